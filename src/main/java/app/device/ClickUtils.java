/*
 * Offers two ways to drop repeated clicks. isRapidClick times calls per call site: the key is the
 * caller's file name plus line number, taken from a stack trace. DebouncedClickListener instead
 * shares one static flag across all its instances. After any one of them handles a click, every
 * listener ignores clicks until a task posted on the view sets the flag back.
 */
package app.device;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ClickUtils {

    private static final int FILTER_INTERVAL = 500; // milliseconds
    public static final Map<String, Long> lastClickTimes = new HashMap<>();

    //Button cannot be clicked twice in a short time
    public static boolean isRapidClick() {
        // The map never removes stale keys, so it is emptied once it passes 1,000 call sites to
        // bound its growth.
        if (lastClickTimes.size() > 1_000) {
            lastClickTimes.clear();
        }
        // Index 1 of the stack trace is the method that called this one. Different buttons
        // therefore get separate timers only when they call from different lines.
        StackTraceElement ste = new Throwable().getStackTrace()[1];
        String key =  ste.getFileName() + ste.getLineNumber();
        Long lastClickTime = lastClickTimes.get(key);
        long thisClickTime = System.currentTimeMillis();
        lastClickTimes.put(key, thisClickTime);
        // The time is stored even when the click is reported as rapid, so a click every 400 ms
        // keeps being reported. Example: calls at 1000 ms and 1300 ms give a diff of 300, which is
        // rapid. The first call compares with 0 and is never rapid, and a diff of 0 is also not
        // rapid.
        long diff = thisClickTime - (lastClickTime == null ? 0 : lastClickTime);
        return 0 < diff && diff < FILTER_INTERVAL;
    }

    public static boolean isFastDoubleClick() {
        // The caller frame seen by isRapidClick is this line, so all callers of this method share
        // one timer.
        return isRapidClick();
    }

    public static abstract class DebouncedClickListener implements View.OnClickListener {

        public static boolean enabled = true;
        public static final Runnable resetEnabledTask = new Runnable() {
            @Override
            public void run() {
                DebouncedClickListener.setEnabled(true);
            }
        };
        public final long intervalMillis;

        public DebouncedClickListener(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public DebouncedClickListener() {
            this(1_000);
        }

        public static boolean setEnabled(boolean enabled) {
            DebouncedClickListener.enabled = enabled;
            return enabled;
        }

        public abstract void onDebouncedClick(View view);

        @Override
        public final void onClick(View view) {
            // The flag is static. A click on one listener blocks clicks on every other
            // DebouncedClickListener for intervalMillis, which is 1,000 ms by default.
            if (enabled) {
                enabled = false;
                view.postDelayed(resetEnabledTask, intervalMillis);
                onDebouncedClick(view);
            }
        }
    }

}
