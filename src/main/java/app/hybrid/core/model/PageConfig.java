package app.hybrid.core.model;

/**
 * Result of a pay page a plugin opens: the keys and pages of success, or the failure.
 */
public interface PageConfig {
    void onSuccess(String successKey, String result, String successPageUrl, String failKey, String failPageUrl);

    void onFailure(String failPageUrl, String result, boolean cancelled);
}
