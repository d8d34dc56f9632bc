package f.j.c.callback;

/**
 * Told how a rewarded video the plugin showed ended.
 */
public interface Observer {
    void onRewarded();

    void onFailed(int code, String message);
}
