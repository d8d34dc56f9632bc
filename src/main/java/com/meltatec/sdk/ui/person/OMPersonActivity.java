/*
 * Account screen that shows the signed-in user's id, nickname and verification status. Taps lead
 * to account change, binding, copying the id, password change, feedback and verification. onCreate
 * binds views and hides rows based on game config, and onStart refills the user fields and the
 * feedback red dot each time the screen becomes visible. onClick handles the hidden title-tap
 * counter first, then drops rapid repeat clicks, then puts every action except back through a
 * network check. The user is read again from OMGameConfig on each use.
 */
package com.meltatec.sdk.ui.person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.ui.base.OMBaseActivity;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.login.OMAccountModifyPasswdActivity;

import app.tracking.SdkEventReporter;
import app.sdk.flow.WebNavigator;

import app.services.ServiceRegistry;
import core.log.Logger;
import app.device.ClickUtils;
import app.device.StringUtils;
import base.common.view.widget.toast.ToastUtils;

public class OMPersonActivity extends OMBaseActivity implements View.OnClickListener {

    public LinearLayout backLayout, contentLayout, progressBarLayout, verifiedUserLayout,
            accountBandLayout, copyLayout, accountChangeLayout, playerFeedbackLayout, modifyPasswdLayout;
    public TextView userIdText, userNameText, verifiedUserStatusText;
    public RelativeLayout personTitleLayout;
    public View feedbackRedView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_person);

        backLayout = findViewById(R.id.back_layout);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        contentLayout = findViewById(R.id.content_layout);
        verifiedUserLayout = findViewById(R.id.verified_user_layout);
        accountBandLayout = findViewById(R.id.account_band_layout);
        accountChangeLayout = findViewById(R.id.account_change_layout);
        playerFeedbackLayout = findViewById(R.id.player_feedback_layout);
        modifyPasswdLayout = findViewById(R.id.modify_passwd_layout);
        copyLayout = findViewById(R.id.copy_layout);
        userIdText = findViewById(R.id.user_id_text);
        userNameText = findViewById(R.id.user_name_text);
        verifiedUserStatusText = findViewById(R.id.verified_user_status_text);
        personTitleLayout = findViewById(R.id.person_title_layout);
        feedbackRedView = findViewById(R.id.feedback_red_view);

        personTitleLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        accountChangeLayout.setOnClickListener(this);
        accountBandLayout.setOnClickListener(this);
        verifiedUserLayout.setOnClickListener(this);
        playerFeedbackLayout.setOnClickListener(this);
        modifyPasswdLayout.setOnClickListener(this);

        // The verification row appears only when isAutiAddiction is true.
        if (OMGameConfig.getInstance().isAutiAddiction()) {
            verifiedUserLayout.setVisibility(View.VISIBLE);
        } else {
            verifiedUserLayout.setVisibility(View.GONE);
        }

        // Account change is hidden under the INVITECODE login UI and shown for every other type.
        if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.INVITECODE) {
            accountChangeLayout.setVisibility(View.GONE);
        } else {
            accountChangeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time and count for the title-tap counter in onClick. lastClickTime starts at 0, so the first
     * tap after launch falls outside the window whenever uptime exceeds 600 ms, and it resets the
     * count.
     */
    public long lastClickTime;
    public int clickCount = 0;

    @Override
    public void onClick(View v) {
        // Seven quick taps on the title open the test page in debug mode
        if (v.getId() == R.id.person_title_layout) {
            // uptimeMillis does not follow wall-clock changes, so setting the clock cannot fake or
            // break a gap.
            long thisTime = SystemClock.uptimeMillis();
            long deltaTime = thisTime - lastClickTime;
            lastClickTime = thisTime;
            // A gap under 600 ms adds one; a longer gap resets the count to 0, and that tap does
            // not count. So the count reaches 7 on the eighth tap of an unbroken run, for example
            // eight taps 100 ms apart after a pause. At 7 the screen always finishes, and only in
            // debug does the test screen open first.
            if (deltaTime < 600) {
                clickCount++;
                if (7 == clickCount) {
                    if (OMGameConfig.getInstance().isDebug()) {
                        Intent testIntent = new Intent();
                        testIntent.setClass(this, MTestActivity.class);
                        startActivity(testIntent);
                    }
                    finish();
                }
            } else {
                clickCount = 0;
            }
            // Title taps return here, before the rapid-click guard, so that guard never filters
            // them.
            return;
        }

        if (ClickUtils.isRapidClick()) {
            Logger.log("重复点击不处理");
            return;
        }

        if (v.getId() == R.id.back_layout) {
            finish();
        } else if (checkNetwork()) {
            if (v.getId() == R.id.account_change_layout) {
                OMUserBean user = OMGameConfig.getInstance().getUser();
                // Users with isYk true get a two-button dialog whose confirm opens the
                // bind-account page. Cancel does nothing, and account change is not opened.
                if (user != null && user.isYk()) {
                    Logger.log("当前用户类型为游客");
                    SdkEventReporter.showTwoButtonDialog(this, StringUtils.getString(R.string.m_confirm_title), StringUtils.getString(R.string.m_pay_unbind_tip),
                            StringUtils.getString(R.string.m_pay_unbind_tip_ok), StringUtils.getString(R.string.m_pay_unbind_tip_cancel), new OMConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Logger.log("提示绑定信息，点击立即绑定，打开绑定页面");
                                    WebNavigator.openBindAccount(OMPersonActivity.this);
                                }
                            }, new OMConfirmDialog.CancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    // Every other case goes straight to account change, including the case where
                    // no user is set.
                    WebNavigator.openAccountChange(this, true, false);
                }

            } else if (v.getId() == R.id.account_band_layout) {
                WebNavigator.openBindAccount(this);
            } else if (v.getId() == R.id.copy_layout) {

                OMUserBean user = OMGameConfig.getInstance().getUser();
                // With no user signed in there is no id to copy.
                if (user == null) {
                    return;
                }

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", user.getUser_id());
                clipboard.setPrimaryClip(clipData);
                ToastUtils.showToast(R.string.m_copy_success);

            } else if (v.getId() == R.id.modify_passwd_layout) {
                Logger.log("修改密码");
                Intent intent = new Intent(this, OMAccountModifyPasswdActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.player_feedback_layout) {
                WebNavigator.openPlayerFeedback(this);
            } else if (v.getId() == R.id.verified_user_layout) {
                OMUserBean user = OMGameConfig.getInstance().getUser();
                // Status 1 is treated as verified, matching onStart's status text, so the tap is
                // ignored. Any other status, or no user at all, opens verification.
                if (user != null && user.getAuthentication_status() == 1) {
                    return;
                }

                WebNavigator.openVerifiedUser(this);
            }
        } else {
            Logger.log("网络异常");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from screens opened here, so the fields below are
        // read again from OMGameConfig each time.
        contentLayout.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.VISIBLE);
        OMUserBean user = OMGameConfig.getInstance().getUser();
        // With no user, the text fields and rows keep whatever they held before.
        if (user != null) {
            userIdText.setText(user.getUser_id());
            userNameText.setText(user.getNick_name());
            if (user.isAccount()) {
                modifyPasswdLayout.setVisibility(View.VISIBLE);
            } else {
                modifyPasswdLayout.setVisibility(View.GONE);
            }
            if (user.getAuthentication_status() == 1) {
                verifiedUserStatusText.setText(R.string.m_verified_tip3);
            } else {
                verifiedUserStatusText.setText(R.string.m_verified_tip4);
            }
        }

        // The red dot shows only when the support service exists and reports a new reply for
        // OMGameConfig's unique id.
        if (ServiceRegistry.getInstance().getZendeskService() != null && ServiceRegistry.getInstance().getZendeskService().hasNewReply(OMGameConfig.getInstance().getUniqueID())) {
            feedbackRedView.setVisibility(View.VISIBLE);
        } else {
            feedbackRedView.setVisibility(View.GONE);
        }

        // The content is shown again within the same call, so the loading state lasts only while
        // this method runs.
        contentLayout.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.GONE);

    }
}
