package app.core.tracker;

/**
 * An analytics plugin that records logins, sign-ups and purchases.
 */
public interface EventTracker {
    void logLogin(String type, boolean success);

    void logSignUp(String type, boolean success);

    void setUserId(String userId);

    void logPurchase(String contentType, String contentId, String payType, String currency, boolean success, String orderId);
}
