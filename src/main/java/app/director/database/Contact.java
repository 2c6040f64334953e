package app.director.database;

/**
 * A simple data class representing a contact record with a weight, a name and a phone number.
 */
public class Contact {

    private Long weight;
    private String name;
    private String phone;

    /**
     * Constructs a new {@code Contact} with the specified details.
     *
     * @param weight The weight of the contact.
     * @param name The contact's name.
     * @param phone The contact's phone number.
     */
    public Contact(Long weight, String name, String phone) {
        // weight is a boxed Long and may be null; no value is validated.
        this.weight = weight;
        this.name = name;
        this.phone = phone;
    }

    /**
     * Gets the contact's phone number.
     *
     * @return The phone number.
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Gets the contact's weight.
     *
     * @return The weight value.
     */
    public Long getWeight() {
        // Returns null when no weight was given, so callers that unbox it must check first.
        return weight;
    }

    /**
     * Gets the contact's name.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the contact's phone number.
     *
     * @param phone The new phone number.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Sets the contact's weight.
     *
     * @param weight The new weight value.
     */
    public void setWeight(Long weight) {
        this.weight = weight;
    }

    /**
     * Sets the contact's name.
     *
     * @param name The new name.
     */
    public void setName(String name) {
        this.name = name;
    }

}
