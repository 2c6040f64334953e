/*
 * Wraps a NumberConstraints and lets callers override its precise end, precise start and unit
 * through the three setters, while every other value still comes from the wrapped copy. Each
 * getter and is-set check prefers the override when it is non-null. NumberFormats.toRawString and
 * toFormattedString read only these overridden members, so an override changes what they return.
 */
package app.mapping;

import api.error.NumberValue;

import app.model.NumberConstraints;

/**
 * Number constraints whose precise start, precise end and unit can be overridden locally;
 * an unset override falls back to the wrapped constraints.
 */
public class OverridableRecord extends NumberConstraints {
  /**
   * Backs getPreciseEnd and isSetPreciseEnd. formattedValue backs the precise start and
   * textOverride backs the unit in the same way. Setting any of them back to null restores the
   * wrapped value.
   */
  private NumberValue rawValue;
  private NumberValue formattedValue;
  private String textOverride;

  public OverridableRecord(NumberConstraints constr) {
    super(constr);
  }

  @Override
  public boolean isSetUnit() {
    return textOverride != null || super.isSetUnit();
  }

  @Override
  public boolean isSetPreciseEnd() {
    return rawValue != null || super.isSetPreciseEnd();
  }

  @Override
  public boolean isSetPreciseStart() {
    return formattedValue != null || super.isSetPreciseStart();
  }

  @Override
  public String getUnit() {
    return textOverride != null ? textOverride : super.getUnit();
  }

  public void setRawValue(NumberValue v) {
    this.rawValue = v;
  }

  public void setFormattedValue(NumberValue v) {
    this.formattedValue = v;
  }

  public void setTextOverride(String t) {
    this.textOverride = t;
  }

  @Override
  public NumberValue getPreciseEnd() {
    return this.rawValue != null ? this.rawValue : super.getPreciseEnd();
  }

  @Override
  public NumberValue getPreciseStart() {
    return this.formattedValue != null ? this.formattedValue : super.getPreciseStart();
  }

}
