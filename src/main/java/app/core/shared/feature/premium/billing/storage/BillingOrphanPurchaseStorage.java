package app.core.shared.feature.premium.billing.storage;

/**
 * Keeps the SKU of a purchase that is still waiting to be retrieved, and the retrieval attempts
 * made for it.
 */
public interface BillingOrphanPurchaseStorage {
    String getPendingSku();

    void clearPendingPurchase();

    boolean hasPendingSku();

    void savePendingSku(String sku);

    boolean hasRetryAttempts();

    void incrementRetrieveAttempts();
}
