package app.director.database;

/**
 * A simple data holder with a holder name, a balance, an IBAN and a currency.
 */
public class Account {

    /** The name of the account holder. */
    private String holder;
    /** The current balance. */
    Long balance;
    private String iban;
    private String currency;

    /**
     * Constructs a new {@code Account} with the specified details.
     *
     * @param balance The current balance.
     * @param iban The IBAN.
     * @param holder The name of the account holder.
     * @param currency The currency code.
     */
    public Account(Long balance, String iban, String holder, String currency) {
        // balance comes first and holder third, unlike the field order; every value, including a
        // null balance, is stored unchecked.
        this.balance = balance;
        this.iban = iban;
        this.holder = holder;
        this.currency = currency;
    }

    /**
     * Leaves balance null rather than zero, so callers that unbox getBalance must handle null.
     */
    public Account() {

    }

    /**
     * Gets the name of the account holder.
     *
     * @return The account holder's name.
     */
    public String getHolder() {
        return holder;
    }

    /**
     * Gets the current balance of the account.
     *
     * @return The account balance.
     */
    public Long getBalance() {
        return balance;
    }

    /**
     * Gets the IBAN of the account.
     *
     * @return The IBAN.
     */
    public String getIban() {
        return iban;
    }

    /**
     * Gets the currency code of the account.
     *
     * @return The currency code.
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the name of the account holder.
     *
     * @param holder The new account holder's name.
     */
    public void setHolder(String holder) {
        this.holder = holder;
    }

    /**
     * Sets the balance of the account.
     *
     * @param balance The new balance.
     */
    public void setBalance(Long balance) {
        this.balance = balance;
    }

    /**
     * Sets the IBAN of the account.
     *
     * @param iban The new IBAN.
     */
    public void setIban(String iban) {
        this.iban = iban;
    }

    /**
     * Sets the currency of the account.
     *
     * @param currency The new currency code.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }


    /**
     * As a row of JOB_FILTER_LINK: the balance is the row id, the IBAN the job (modular) id, the
     * holder the filter id and the currency the user id.
     */
    public Long getId() {
        return balance;
    }

    public String getModularId() {
        return iban;
    }

    public String getFilterId() {
        return holder;
    }

    public String getUserId() {
        return currency;
    }

    public void setId(Long id) {
        this.balance = id;
    }

    public void setModularId(String modularId) {
        this.iban = modularId;
    }

    public void setFilterId(String filterId) {
        this.holder = filterId;
    }

    public void setUserId(String userId) {
        this.currency = userId;
    }
}
