package app.director.database;

/**
 * A simple data holder for two related name strings.
 */
public class NamePair {

    /**
     * Either name may be null; neither the constructor nor the setters check their arguments.
     */
    private String first;
    private String second;

    /**
     * Constructs a {@code NamePair} with the specified names.
     *
     * @param first The first name.
     * @param second The second name.
     */
    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Returns the second name.
     *
     * @return The second name.
     */
    public String getSecond() {
        return second;
    }

    /**
     * Returns the first name.
     *
     * @return The first name.
     */
    public String getFirst() {
        return first;
    }

    /**
     * Sets the second name.
     *
     * @param second The new second name.
     */
    public void setSecond(String second) {
        this.second = second;
    }

    /**
     * Sets the first name.
     *
     * @param first The new first name.
     */
    public void setFirst(String first) {
        this.first = first;
    }

}
