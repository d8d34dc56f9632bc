package app.core.callback;

/**
 * Marks a listener the analytics state hands out.
 */
public interface SdkCallback {
}
