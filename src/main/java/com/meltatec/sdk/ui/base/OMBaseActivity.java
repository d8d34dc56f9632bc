/*
 * Base activity for the SDK's screens that keeps them full-screen, awake and fade-animated, and
 * works around the Android 8.0 orientation restriction on translucent or floating windows.
 * onCreate, onWindowFocusChanged and volume-key releases all funnel into hideNavigationBar, which
 * subclasses can switch off through isImmersiveEnabled. Every finish, startActivity and
 * startActivityForResult call made through this class is followed by a fade transition.
 * startInputDialog and onActivityResult form a round trip: a dialog activity edits text for a
 * given view id, and the returned text is written back into that EditText.
 */
package com.meltatec.sdk.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meltatec.sdk.R;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.widget.MInputDialogActivity;

import app.device.InputMethodUtil;
import app.device.NetworkUtils;
import app.device.SystemUiUtil;
import core.log.Logger;
import base.common.view.widget.toast.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OMBaseActivity extends AppCompatActivity {
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        // On Oreo, clear the fixed orientation of translucent or floating activities
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucentOrFloating()) {
            // Stays false if reflection fails, and the log line then records that the orientation
            // was left as declared.
            boolean result = false;
            try {
                // The private ActivityInfo is patched before super.onCreate, so the orientation is
                // already unspecified when Activity.onCreate checks it.
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                ActivityInfo activityInfo = (ActivityInfo) field.get(this);
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                field.setAccessible(false);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.log("onCreate fixOrientation when Oreo, result = " + result);
        }

        // Navigation hiding and the keep-screen-on flag need the window that super.onCreate
        // prepares.
        super.onCreate(savedInstanceState);
        hideNavigationBar();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public boolean checkNetwork(){


         // Returns the result whether or not the toast is shown, so callers can simply stop when
         // it is false.
         boolean isConnected = NetworkUtils.isNetworkConnected();

        if(!isConnected){
            ToastUtils.showToast(R.string.m_net_error);
        }
        return isConnected;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the fade replaces the default close animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 输入框的选择输入结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the dialog's own request/result pair is handled; other results just go to super.
        if (requestCode == OMContants.REQUEST_INPUT_CODE &&
                resultCode == OMContants.RESULT_INPUT_CODE) {
            String inputMessage = data.getStringExtra(OMContants.ARGS_INPUT_MESSAGE) ;
            // The id is the inputID given to startInputDialog, and it is looked up in this
            // activity's layout.
            int id = data.getIntExtra(OMContants.ARGS_INPUT_ID, 0) ;
            Logger.debug("input message：" + inputMessage);
            ((EditText)findViewById(id)).setText(inputMessage) ;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The super result is discarded; this method reports false for every key.
        super.onKeyUp(keyCode, event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys re-apply the hidden navigation bar.
                hideNavigationBar();
                return false;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("onResume:" + getLocalClassName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on both gaining and losing focus, so the bar is hidden again whenever focus
        // returns.
        hideNavigationBar();
    }

    public void startInputDialog(Activity preActivity, int inputID, int type, String inputHint,
                                    String message) {
        // The result goes to preActivity, so its onActivityResult must handle it; for an
        // OMBaseActivity the handler above fills in the EditText.
        Intent intent = new Intent(preActivity, MInputDialogActivity.class);
        intent.putExtra(OMContants.ARGS_INPUT_ID, inputID) ;
        intent.putExtra(OMContants.ARGS_INPUT_TPYT, type) ;
        intent.putExtra(OMContants.ARGS_INPUT_HINT, inputHint) ;
        intent.putExtra(OMContants.ARGS_INPUT_MESSAGE, message) ;
        preActivity.startActivityForResult(intent, OMContants.REQUEST_INPUT_CODE) ;
    }

    @Override
    public void setContentView( View contentView) {
        super.setContentView(contentView);
        // The layout adjustment is applied right after the view is installed, for content set
        // through this View overload.
        InputMethodUtil.adjustLayout(this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Uses the same check as onCreate; on Android 8.0 the request is dropped instead of
        // reaching the platform.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucentOrFloating()) {
            Logger.debug("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void startActivity( Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void startActivityForResult( Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    public void hideNavigationBar() {
        // Subclasses that return false from isImmersiveEnabled keep the system navigation bar.
        if (!isImmersiveEnabled()) {
            return;
        }
        SystemUiUtil.hideNavigationBar(this);
    }

    public boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * Checks whether the current Activity's theme is translucent or floating.
     */
    public final boolean isWindowTranslucentOrFloating() {
        // Any reflection failure leaves this false, which turns both Oreo workarounds off.
        boolean result = false;
        try {
            // Reads the internal Window styleable through reflection and resolves it against this
            // activity's theme.
            TypedArray array = obtainStyledAttributes((int[])Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            // Static method, hence the null receiver; the array is passed as its only argument.
            result = (Boolean)method.invoke(null, array);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
