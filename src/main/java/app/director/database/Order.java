package app.director.database;

/**
 * Data holder for an order record: reference, tag, quantity, region, SKU,
 * placement timestamp and status.
 */
public class Order {

    private String ref;
    private String tag;
    private int qty;
    private String region;
    private String sku;
    /**
     * placedAt is kept as a plain long with no range check.
     */
    private long placedAt;
    /**
     * status is free text, so any string, including null, is accepted.
     */
    private String status;

    /**
     * Constructs a new {@code Order} with the specified details.
     *
     * @param ref The reference of the order.
     * @param tag The tag of the order.
     * @param qty The quantity.
     * @param region The region.
     * @param sku The SKU.
     * @param placedAt The timestamp when the order was placed.
     * @param status The status of the order.
     */
    public Order(String ref, String tag, int qty, String region, String sku, long placedAt, String status) {
        // All values are stored as given: qty may be zero or negative, and any string may be null.
        this.ref = ref;
        this.tag = tag;
        this.qty = qty;
        this.region = region;
        this.sku = sku;
        this.placedAt = placedAt;
        this.status = status;
    }

    /**
     * Gets the region of the order.
     *
     * @return The region.
     */
    public String getRegion() {
        return region;
    }

    /**
     * Gets the timestamp when the order was placed.
     *
     * @return The placed-at timestamp.
     */
    public long getPlacedAt() {
        return placedAt;
    }

    /**
     * Gets the tag associated with the order.
     *
     * @return The tag.
     */
    public String getTag() {
        return tag;
    }

    /**
     * Gets the SKU of the ordered product.
     *
     * @return The SKU.
     */
    public String getSku() {
        return sku;
    }

    /**
     * Gets the reference of the order.
     *
     * @return The reference string.
     */
    public String getRef() {
        return ref;
    }

    /**
     * Gets the quantity of the order.
     *
     * @return The quantity.
     */
    public int getQty() {
        return qty;
    }

    /**
     * Gets the status of the order.
     *
     * @return The status string.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the region for the order.
     *
     * @param region The new region.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Sets the placement timestamp for the order.
     *
     * @param placedAt The new timestamp.
     */
    public void setPlacedAt(long placedAt) {
        this.placedAt = placedAt;
    }

    /**
     * Sets the tag for the order.
     *
     * @param tag The new tag.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Sets the SKU for the order.
     *
     * @param sku The new SKU.
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Sets the reference for the order.
     *
     * @param ref The new reference.
     */
    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * Sets the quantity for the order.
     *
     * @param qty The new quantity.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Sets the status for the order.
     *
     * @param status The new status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
