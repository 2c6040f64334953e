package app.director.database;

/**
 * A simple POJO holding a start value, an end value and a label.
 */
public final class Reading {

    /**
     * The constructor takes start, label, end, which differs from the field order.
     */
    private Long start;
    private String label;
    private Long end;

    /**
     * Constructs a new {@code Reading} with the specified details.
     *
     * @param start The start value.
     * @param label A descriptive label for the reading.
     * @param end The end value.
     */
    public Reading(Long start, String label, Long end) {
        // Both bounds are boxed and stored unchecked: either may be null, and start may exceed
        // end.
        this.start = start;
        this.label = label;
        this.end = end;
    }

    /**
     * Gets the end value of the reading.
     *
     * @return The end value.
     */
    public Long getEnd() {
        return end;
    }

    /**
     * Gets the start value of the reading.
     *
     * @return The start value.
     */
    public Long getStart() {
        return start;
    }

    /**
     * Gets the descriptive label for the reading.
     *
     * @return The label string.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the end value for the reading.
     *
     * @param end The new end value.
     */
    public void setEnd(Long end) {
        this.end = end;
    }

    /**
     * Sets the start value for the reading.
     *
     * @param start The new start value.
     */
    public void setStart(Long start) {
        this.start = start;
    }

    /**
     * Sets the descriptive label for the reading.
     *
     * @param label The new label.
     */
    public void setLabel(String label) {
        this.label = label;
    }
}
