package app.director.database;

/**
 * A simple data holder with a code, label, note, street, owner and update timestamp.
 */
public class Transaction {

    /** The code of this record. */
    public String code;

    /** The label of this record. */
    public String label;

    /** The note of this record. */
    public String note;

    /**
     * code, label and note are public fields, so they can change without going through the
     * setters.
     */
    private String street;
    private String owner;

    /** The timestamp of the last update. */
    private long updatedAt;

    /**
     * Constructs a new {@code Transaction} with all its details.
     *
     * @param code The transaction code.
     * @param label The transaction label.
     * @param note The transaction note.
     * @param street The street value.
     * @param updatedAt The timestamp of the last update.
     * @param owner The owner value.
     */
    public Transaction(String code, String label, String note, String street, long updatedAt,
                       String owner) {
        // Parameters put updatedAt before owner, unlike the field order.
        this.code = code;
        this.label = label;
        this.note = note;
        this.street = street;
        // Stored as given; no range is checked.
        this.updatedAt = updatedAt;
        this.owner = owner;
    }

    /**
     * Gets the transaction label.
     *
     * @return The label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets the update timestamp.
     *
     * @return The last update timestamp.
     */
    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Gets the street of the transaction.
     *
     * @return The street of the transaction.
     */
    public String getStreet() {
        return street;
    }

    /**
     * Gets the note associated with the transaction.
     *
     * @return The transaction note.
     */
    public String getNote() {
        return note;
    }

    /**
     * Gets the transaction code.
     *
     * @return The transaction code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the transaction code.
     *
     * @param code The new transaction code.
     */
    public void setCode(String code) {
        this.code = code;
    }


    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /** The materialized step id (MATERIALIZED_STEP_ID, kept as the note). */
    public String getStepId() {
        return note;
    }
}
