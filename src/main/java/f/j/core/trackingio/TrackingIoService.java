package f.j.core.trackingio;

import android.app.Application;

/**
 * The TrackingIO analytics plugin the game may hand in.
 */
public interface TrackingIoService {
    void init(Application application, boolean isDebug);

    void reportDuration(long duration);

    void onRegister(String userId);

    void onLogin(String userId);

    void onOrder(String orderId, String currency, String amount);

    void onPayment(String currency, String payType, String amount, String orderId);
}
