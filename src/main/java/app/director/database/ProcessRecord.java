/*
 * Holds one process row as a plain mutable bean: a boxed id, descriptive strings, two integer
 * positions and two flags, set through the constructor or setters.
 */
package app.director.database;

public class ProcessRecord {

    /**
     * Boxed, so it stays null after the no-argument constructor until setId is called.
     */
    private Long id;

    private String name;

    private String description;

    private String owner;

    private String contact;

    private String location;

    /**
     * ordinal and rank are independent ints; nothing here orders or limits either of them.
     */
    private int ordinal;

    private boolean enabled;

    private boolean visible;

    private int rank;

    /**
     * Argument order follows the field declarations, so positional callers must keep to it.
     */
    public ProcessRecord(Long id, String name, String description, String owner,
            String contact, String location, int ordinal, boolean enabled,
            boolean visible, int rank) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.contact = contact;
        this.location = location;
        this.ordinal = ordinal;
        this.enabled = enabled;
        this.visible = visible;
        this.rank = rank;
    }

    /**
     * Leaves the id and strings null, ordinal and rank at zero and both flags false.
     */
    public ProcessRecord() {
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Long getId() {
        return this.id;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String getName() {
        return this.name;
    }

    public String getContact() {
        return this.contact;
    }

    public String getOwner() {
        return this.owner;
    }

    public int getRank() {
        return this.rank;
    }

    public String getDescription() {
        return this.description;
    }

    public String getLocation() {
        return this.location;
    }

    public int getOrdinal() {
        return this.ordinal;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }
}
