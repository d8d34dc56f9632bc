/*
 * Reads the SIM state and the SIM's operator code through TelephonyManager, and getSimCarrier maps
 * known codes to fixed strings. getSimCarrier reads the code only after isSimReady reports
 * SIM_STATE_READY.
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机的sim卡相关的工具类
 */
public class SimUtils {
    /**
     * 获取手机运营商
     *
     * @return 运营商信息
     */
    public static String getSimCarrier() {
        // Stays unknown when the SIM is not ready, or when an exception is thrown before the code
        // is read; the catch then returns this value.
        String operator = "unknown";
        try {
            TelephonyManager teleManager = getTelephonyManager();
            operator = isSimReady() ? teleManager.getSimOperator() : "unknown";
            if (operator == null) {
                return "unknown";
            }
            // Each of the three groups of codes returns its own fixed string; any other code is
            // returned unchanged.
            switch (operator) {
                case "46000":
                case "46002":
                case "46007":
                case "46020":
                    return "";
                case "46001":
                case "46006":
                case "46009":
                    return "";
                case "46003":
                case "46005":
                case "46011":
                    return "";
                default:
                    return operator;
            }
        } catch (Exception e) {

        }
        return operator;
    }

    /**
     * 获取TelephonyManager
     */
    public static TelephonyManager getTelephonyManager() {
        // If getSystemService returns null, isSimReady throws NullPointerException; getSimCarrier
        // catches that, but other callers do not.
        return (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 返回sim卡是否已就绪
     */
    public static boolean isSimReady() {
        return getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
