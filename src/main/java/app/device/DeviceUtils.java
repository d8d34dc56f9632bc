/*
 * Reports device facts such as ABIs, locale, hardware, memory, IP and MAC addresses, and a device
 * id. It reads them from Build fields, system services, network interfaces and shell commands
 * through ShellUtils. MAC lookup tries four sources in a fixed order, and isValidMac accepts the
 * first usable result. The failing sources return "02:00:00:00:00:00", which isValidMac always
 * rejects. getMacAddress may switch Wi-Fi on and off once before trying again.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import app.services.ShellUtils;
import app.services.ShellUtils.ShellResult;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceUtils {

    /**
     * wifi Open state
     */
    @RequiresPermission("android.permission.CHANGE_WIFI_STATE")
    public static void setWifiEnabled(final boolean enabled) {
        WifiManager manager =
                (WifiManager) AppContext.getApplication().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return;
        }
        // The system call is skipped when Wi-Fi is already in the requested state.
        if (enabled == manager.isWifiEnabled()) {
            return;
        }
        manager.setWifiEnabled(enabled);
    }

    public static boolean isAlipayInstalled() {
        try {
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo info = AppContext.getApplication().getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_SIGNATURES);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled() {
        try {
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo info = AppContext.getApplication().getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * CPU support the app on ABI
     */
    public static String[] getCpuAbis() {
        // From API 21 the full ABI list is used. Older builds expose one or two legacy fields, and
        // the second one is added only when it is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS;
        }
        if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
            return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        return new String[]{Build.CPU_ABI};
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getCountry() {
        return getLocale().getCountry();
    }

    public static String getHardware() {
        ShellResult result = ShellUtils.execute("cat /proc/cpuinfo | grep Hardware", false);
        if (result.exitCode == 0) {
            try {
                // Example: a line "Hardware : Vendor Chip X1" splits on the first colon and its
                // spaces, then the last space-separated word, "X1", is kept. A failed command or a
                // parse error falls back to Build.HARDWARE.
                String[] pieces = result.output.split(":\\s+", 2);
                String[] values = pieces[pieces.length - 1].split(" ");
                return values[values.length - 1];
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return Build.HARDWARE;
    }

    public static String getPrimaryCpuAbi() {
        // The first entry is the ABI the device prefers.
        return getCpuAbis()[0];
    }

    /**
     * First non-loopback IPv4 address of an interface that is up
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress address = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                if (!nif.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    address = inet.nextElement();
                    // An address whose text contains ':' is treated as IPv6 and skipped, as are
                    // loopback addresses. Interfaces that are down are skipped entirely, and null
                    // is returned when nothing matches.
                    if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(':') < 0) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getLanguage() {
        return getLocale().getLanguage();
    }

    /**
     * Language code of each country
     */
    public static int getLanguageCode() {
        Locale locale = getLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        switch (language) {
            case "zh":
                // Chinese is split by region: TW or HK give 2 and other regions give 1. English
                // and any language not listed fall to 0.
                return (country.equals("TW") || country.equals("HK")) ? 2 : 1;
            case "ja": //Japanese
                return 3;
            case "ko": //Korean
                return 4;
            case "ru": //Russian
                return 5;
            case "de": //German
                return 8;
            case "th": //Thai
                return 13;
            case "ar": //Arabic
                return 11;
            case "fr"://French
                return 9;
            case "vi"://vietnamese
                return 7;
            case "en":
            default:
                return 0;
        }
    }

    /**
     * The language contains the language and region
     */
    public static Locale getLocale() {
        // The system resources give the device locale, not any override set by the app. From API
        // 24 the first entry of the locale list is used.
        Resources res = Resources.getSystem();
        Configuration config = res.getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        return locale;
    }

    public static String getLocaleString() {
        Locale locale = DeviceUtils.getLocale();
        // Example: "en-US". A locale with no country gives "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * MAC address; when none is found and Wi-Fi is off, Wi-Fi is switched on and off once and the lookup retried.
     */
    @RequiresPermission(allOf = {"android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE"})
    public static String getMacAddress() {
        String macAddress = getMacAddressExcluding((String[]) null);
        // Only an empty result while Wi-Fi is off triggers the toggle. The retry uses the same
        // lookup chain, and the result may still be "".
        if (TextUtils.isEmpty(macAddress) && !isWifiEnabled()) {
            setWifiEnabled(true);
            setWifiEnabled(false);
            macAddress = getMacAddressExcluding((String[]) null);
        }
        return macAddress;
    }

    @RequiresPermission(allOf = "android.permission.ACCESS_WIFI_STATE")
    public static String getMacAddressExcluding(String... exceptions) {
        String macAddress;

        // Sources are tried in order: the wlan0 interface, the interface holding the local IPv4
        // address, WifiInfo, then sysfs through the shell. The first value that passes isValidMac
        // and is not in exceptions wins.
        macAddress = getMacAddressFromWlan0();
        if (isValidMac(macAddress, exceptions)) {
            return macAddress;
        }

        macAddress = getMacAddressByInetAddress();
        if (isValidMac(macAddress, exceptions)) {
            return macAddress;
        }

        macAddress = getMacAddressFromWifiInfo();
        if (isValidMac(macAddress, exceptions)) {
            return macAddress;
        }

        macAddress = getMacAddressFromShell();
        if (isValidMac(macAddress, exceptions)) {
            return macAddress;
        }

        return "";
    }

    public static String getMacAddressFromShell() {
        // The Wi-Fi interface name is read from a system property and then used to build the sysfs
        // path of its address file.
        ShellResult result = ShellUtils.execute("getprop wifi.interface", false);

        if (result.exitCode == 0 && result.output != null) {
            String wifiInterface = result.output;

            result = ShellUtils.execute("cat /sys/class/net/" + wifiInterface + "/address", false);
            if (result.exitCode == 0 && result.output != null && result.output.length() > 0) {
                return result.output;
            }
        }

        return "02:00:00:00:00:00";
    }

    /**
     * Get MAC address via InetAddress
     */
    public static String getMacAddressByInetAddress() {
        try {
            InetAddress inetAddress = getLocalInetAddress();
            if (inetAddress == null) {
                return "02:00:00:00:00:00";
            }
            // This source depends on getLocalInetAddress finding an address that is up,
            // non-loopback and IPv4, so it fails when there is no such network.
            NetworkInterface ne = NetworkInterface.getByInetAddress(inetAddress);
            if (ne == null) {
                return "02:00:00:00:00:00";
            }
            byte[] mac = ne.getHardwareAddress();
            if (mac == null || mac.length <= 0) {
                return "02:00:00:00:00:00";
            } else {
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lowercase hex digits and a colon, and the substring
                    // removes the final colon. Example: {0x0A, 0xFF} gives "0a:ff".
                    buf.append(String.format("%02x:", b));
                }
                return buf.substring(0, buf.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public static String getMacAddressFromWlan0() {
        Enumeration<NetworkInterface> interfaces;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface tem = interfaces.nextElement();
                if (tem == null) {
                    continue;
                }
                // Names are compared ignoring case. A wlan0 entry with no hardware address is
                // skipped, and the search goes on.
                if (tem.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = tem.getHardwareAddress();
                    if (mac == null || mac.length <= 0) {
                        continue;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : mac) {
                        buf.append(String.format("%02x:", b));
                    }
                    return buf.substring(0, buf.length() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "02:00:00:00:00:00";
    }

    @RequiresPermission("android.permission.ACCESS_WIFI_STATE")
    public static String getMacAddressFromWifiInfo() {
        try {
            WifiManager wifiManager = (WifiManager) AppContext.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    String macAddress = info.getMacAddress();
                    if (!TextUtils.isEmpty(macAddress)) {
                        return macAddress;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "02:00:00:00:00:00";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // All whitespace is removed, not just the ends. Example: "Model X 2" gives "ModelX2".
            // A null model gives "".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static Long getTotalMemory() {
        Long kb = 0L;
        ShellResult result = ShellUtils.execute("cat /proc/meminfo | grep MemTotal", false);
        if (result.exitCode == 0) {
            // Example: the line "MemTotal:  3915372 kB" splits into pieces[1] = "3915372", which
            // is multiplied by 1024 to get bytes. A failed command returns 0.
            String[] pieces = result.output.split("\\s+");
            return Long.parseLong(pieces[1]) * 1024;
        }
        return kb;
    }

    @SuppressLint("HardwareIds")
    public static String getUniqueId() {
        String androidId = Settings.Secure.getString(AppContext.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // An empty id, or that one listed value, gives a new random UUID on every call. Any other
        // id gives the same string every time, built from its hashCode.
        if (StringUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            return UUID.randomUUID().toString();
        } else {
            return new UUID(androidId.hashCode(), ((long) androidId.hashCode() << 32)).toString();
        }
    }

    /**
     * Wi - Fi is on?
     */
    public static boolean isWifiEnabled() {
        WifiManager manager =
                (WifiManager) AppContext.getApplication().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isWifiEnabled();
    }

    public static boolean isValidMac(String mac, String... exceptions) {
        if (TextUtils.isEmpty(mac)) return false;
        if ("02:00:00:00:00:00".equals(mac)) return false;
        // A null or empty exceptions list accepts any non-empty MAC except the fixed fallback
        // value. Null entries inside the list are ignored.
        if (exceptions == null || exceptions.length == 0) return true;
        for (String e : exceptions) {
            if (e != null && e.equals(mac)) return false;
        }
        return true;
    }
}
