/*
 * Holds one option's label, description, enabled and pinned flags and its FieldType mode, all
 * changeable through setters. ModeConverter maps the mode to and from the integer returned by
 * FieldType.getValue().
 */
package com.wi.director.dao.generated;

import app.model.FieldType;

public class StepOption {

    private String label;
    private String description;
    private boolean enabled;
    private FieldType mode;
	private boolean pinned;

    public StepOption(
		String label,
		String description,
		boolean enabled,
		FieldType mode,
		boolean pinned) {
        this.label = label;
        this.description = description;
        this.enabled = enabled;
        this.mode = mode;
        this.pinned = pinned;
    }

    public String getLabel() {
		return label;
	}

    public boolean getPinned() {
		return pinned;
	}

    public boolean getEnabled() {
		return enabled;
	}

    public String getDescription() {
		return description;
	}

     public void setLabel(String label) {
		this.label = label;
	}

    public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

    public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public FieldType getMode() {
		return mode;
	}
	
	public void setMode(FieldType mode) {
		this.mode = mode;
	}
	
	public static class ModeConverter {

		public Integer toInteger(FieldType mode) {
			return mode == null ? null : mode.getValue();
		}

		/**
		 * Unlike the auth type converter in AccountRecord, there is no fallback here: a null code
		 * and a code matching no constant's getValue() both return null, so an unrecognised stored
		 * mode reads as no mode.
		 */
		public FieldType fromInteger(Integer id) {
			if (id == null) return null;
            for (FieldType type : FieldType.values()) {
                if (type.getValue() == id) {
                    return type;
                }
            }
			return null;
		}
		
	}
	
}
