/*
 * A ConfigurableFieldItem with a long amount, an optional Long extra and four boolean flags. The
 * constructor passes one and two to the parent along with the value 6, and keeps first, amount and
 * extra here. flagOne, flagTwo and flagThree stay false until their setters run.
 */
package app.model.fields;

import java.util.Objects;

public class LongField extends ConfigurableFieldItem {

    /**
     * extra may be null. equals compares it with Objects.equals, so two null values match.
     */
    private Long extra;

    /**
     * first has no getter or setter, so it is fixed at construction, yet it is still compared and
     * hashed.
     */
    private boolean first;
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;

    private long amount;

    public LongField(String code, String text, boolean first, boolean one, boolean two, long amount, Long extra) {
        super(6, code, text, one, two);
        this.first = first;
        this.amount = amount;
        this.extra = extra;
    }

    public void setExtra(Long extra) {
        this.extra = extra;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof LongField)) return false;
        if(!super.equals(o)) return false;
        LongField longField = (LongField) o;
        if(first != longField.first) return false;
        if(flagOne != longField.flagOne) return false;
        if(flagTwo != longField.flagTwo) return false;
        if(amount != longField.amount) return false;
        if(flagThree != longField.flagThree) return false;
        return Objects.equals(extra, longField.extra);
    }

    /**
     * flagThree is compared in equals but left out of the hash. The contract still holds, since
     * equal objects agree on every hashed field.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), first, flagOne, flagTwo, amount, extra);
    }

    public long getAmount() {
        return amount;
    }

    public Long getExtra() {
        return extra;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
