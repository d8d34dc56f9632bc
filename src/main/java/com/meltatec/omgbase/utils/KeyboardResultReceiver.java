/*
 * Receives the input method's answer to a keyboard request and, when the keyboard ended up hidden,
 * notifies InputMethodUtil.
 */
package com.meltatec.omgbase.utils;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import app.device.InputMethodUtil;

public final class KeyboardResultReceiver extends ResultReceiver {

    protected KeyboardResultReceiver() {
        // A null Handler means onReceiveResult runs on the delivering thread instead of being
        // posted to a looper.
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Both "was already hidden" and "has just been hidden" count as hidden, and every other
        // result code is ignored.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            InputMethodUtil.onSoftInputHidden();
        }
    }
}
