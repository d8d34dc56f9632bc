/*
 * Reads facts about the running app from the shared application context: its version name and the
 * name of the current process. getCurrentProcessName finds the process whose pid matches this one,
 * and isMainProcess compares that name with the package name. Lookup failures give an empty string
 * instead of an exception.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.List;

public class AppUtils {

    @NonNull
    public static String getAppVersion() {
        return getVersionName(AppContext.getApplication().getPackageName());
    }

    @NonNull
    public static String getVersionName(String pkgName) {
        String versionName = "";
        try {
            PackageInfo packageInfo =
                    AppContext.getApplication().getPackageManager().getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Name of the process this code runs in, or "" when it cannot be found.
     */
    public static String getCurrentProcessName() {
        String currentProcessName = "";
        try {
            Context app = AppContext.getApplication();
            ActivityManager manager =
                    (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return "";
            }
            // Any failure, including a missing ActivityManager or an empty process list, falls
            // through to "", so callers cannot tell a failed lookup from a process with no name.
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            if (runningAppProcesses == null || runningAppProcesses.size() == 0) {
                return "";
            }
            int currentPid = android.os.Process.myPid();
            // Only the entry with this process's pid and a non-null name is taken; the loop stops
            // at the first such entry.
            for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
                if (procInfo.pid == currentPid && procInfo.processName != null) {
                    currentProcessName = procInfo.processName;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return currentProcessName;
    }

    public static boolean isMainProcess() {
        Context app = AppContext.getApplication();
        // Android's default main process is named after the package, so a secondary process such
        // as "pkg:remote" gives false. An empty name from a failed lookup also gives false.
        return app.getPackageName().equals(AppUtils.getCurrentProcessName());
    }
}
