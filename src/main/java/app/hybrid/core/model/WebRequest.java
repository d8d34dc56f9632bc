package app.hybrid.core.model;

/**
 * Result of a pay page opened in the SDK's browser.
 */
public interface WebRequest {
    void onSuccess();

    void onCancel();

    void showMessage(String message);
}
