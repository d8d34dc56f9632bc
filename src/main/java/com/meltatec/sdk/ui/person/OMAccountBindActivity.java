/*
 * Shows which sign-in methods are linked to the current user, and lets the user link or unlink
 * each one. On creation it gets the provider plugins from ServiceRegistry, wires the views, then
 * requests the bind list. The response sets one bound flag and one status text per type, and
 * decides which rows are visible. Tapping an unbound row starts that provider's sign-in with this
 * activity as the Callback, and onAuthorized posts the returned open id for binding; tapping a
 * bound row asks for confirmation and then posts an unbind request. Email and phone binding run in
 * child activities whose results arrive in onActivityResult, and the list is reloaded afterwards.
 */
package com.meltatec.sdk.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMBindStatusBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.base.OMBaseActivity;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;
import com.meltatec.sdk.ui.login.OMSetAccountActivity;

import core.base.app.api.BindListResponseCallback;
import app.api.SdkApiClient;
import core.base.app.api.UnbindResponseCallback;
import app.person.question.BindAccountCallback;
import app.person.question.BindUserCallback;
import app.tracking.SdkEventReporter;

import app.services.ServiceRegistry;
import f.j.c.activity.ActivityPlugin;
import app.hybrid.core.model.Callback;
import app.device.ClickUtils;
import app.device.StringUtils;
import f.j.c.dialog.DialogPlugin;
import app.sdk.lifecycle.AppPlugin;
import f.j.core.line.LineLoginHelper;
import core.log.Logger;
import f.j.core.wx.WxLoginHelper;
import base.common.view.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Implements Callback so that each provider plugin reports sign-in success or failure back here,
 * tagged with the short type code it was started with.
 */
public class OMAccountBindActivity extends OMBaseActivity implements View.OnClickListener, Callback {

    /**
     * Three of these panels (progress, error and list) are switched together by showProgress,
     * showBindList and the request's onFail, so each switch leaves only one of them visible.
     */
    public LinearLayout backLayout, bindListLayout, progressBarLayout, errorLayout;
    public LinearLayout facebookBindItem, googleBindItem, twitterBindItem, lineBindItem, accountBindItem;
    public TextView facebookBindStatus, googleBindStatus, twitterBindStatus, lineBindStatus, accountBindStatus;
    /**
     * Filled from the bind list response and read by onClick to choose between binding and
     * unbinding. A type missing from a later response keeps the value from the previous load,
     * because the flags are only written for entries that are present.
     */
    public boolean googleBound = false, facebookBound = false, twitterBound = false, lineBound = false, accountBound = false;

    /**
     * Any of these helpers may be null when ServiceRegistry returns no service; every use below
     * checks for null first, and a null helper also hides its row.
     */
    public DialogPlugin googleLoginHelper;
    public ActivityPlugin facebookLoginHelper;
    public AppPlugin twitterLoginHelper;
    public LineLoginHelper lineLoginHelper;

    public LinearLayout wxBindItem;
    public WxLoginHelper wxLoginHelper;
    public TextView wxBindStatus;
    public boolean wxBound = false;
    /**
     * Holds the last successful bind list response and is replaced whole on each successful load.
     */
    public List<OMBindStatusBean> bindStatusList;

    public LinearLayout phoneItem;
    public TextView aliyunPhoneBindStatus;
    /**
     * Covers two server type names, ali_phone and phone_code, which both write to this one flag.
     */
    public boolean phoneBound = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_account_bind);
        // Helpers are fetched before loadBindStatus runs, because its success handler checks them
        // to decide which rows to show.
        googleLoginHelper = ServiceRegistry.getInstance().getGoogleService();
        facebookLoginHelper = ServiceRegistry.getInstance().getFacebookService();
        twitterLoginHelper = ServiceRegistry.getInstance().getTwitterService();
        lineLoginHelper = ServiceRegistry.getInstance().getLineService();
        wxLoginHelper = ServiceRegistry.getInstance().getWxService();
        initViews();
        initListeners();
        // Runs last because its callbacks write into the views found by initViews.
        loadBindStatus();
    }

    private void initViews() {
        backLayout = findViewById(R.id.back_layout);
        bindListLayout = findViewById(R.id.bind_list_layout);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        facebookBindItem = findViewById(R.id.facebook_bind_item_layout);
        googleBindItem = findViewById(R.id.google_bind_item_layout);
        facebookBindStatus = findViewById(R.id.facebook_bind_status_text);
        googleBindStatus = findViewById(R.id.google_bind_status_text);
        twitterBindItem = findViewById(R.id.twitter_bind_item_layout);
        lineBindItem = findViewById(R.id.line_bind_item_layout);
        accountBindItem = findViewById(R.id.account_bind_item_layout);
        twitterBindStatus = findViewById(R.id.twitter_bind_status_text);
        lineBindStatus = findViewById(R.id.line_bind_status_text);
        accountBindStatus = findViewById(R.id.account_bind_status_text);
        errorLayout = findViewById(R.id.error_layout);
        wxBindItem = findViewById(R.id.wx_bind_item_layout);
        wxBindStatus = findViewById(R.id.wx_bind_status_text);
        phoneItem = findViewById(R.id.phone_item_layout);
        aliyunPhoneBindStatus = findViewById(R.id.aliyun_phone_bind_status_text);

    }

    private void initListeners() {
        errorLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        facebookBindItem.setOnClickListener(this);
        googleBindItem.setOnClickListener(this);
        twitterBindItem.setOnClickListener(this);
        lineBindItem.setOnClickListener(this);
        accountBindItem.setOnClickListener(this);
        wxBindItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);

    }

    /**
     * Used before every network call or sign-in launch, so the user cannot tap rows while a
     * request is pending.
     */
    public final void showProgress() {
        progressBarLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        bindListLayout.setVisibility(View.GONE);
    }

    public final void showBindList() {
        progressBarLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        bindListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        // The debounce comes before the back check, so even a rapid second tap on back is ignored.
        if (ClickUtils.isRapidClick()) {
            Logger.log("重复点击不处理");
            return;
        }

        if (view.getId() == R.id.back_layout) {
            finish(); // 返回按钮
            return;
        }

        // Network is checked only after the back branch, so the screen can still be closed while
        // offline; the error-layout retry also needs the network.
        if (!checkNetwork()) {
            Logger.log("网络异常");
            return;
        }

        // Each provider row uses a short type code (gp, fc, tw, ln, wx) that matches the type name
        // in the bind list and the login_type sent on unbind.
        if (view.getId() == R.id.google_bind_item_layout) {
            if (googleBound) {
                Logger.log("Google已经绑定，解除绑定状态");
                showUnbindConfirm("gp");
            } else {
                // Progress stays up until a callback restores the list; onAuthorizeFailed, for
                // example, calls showBindList.
                showProgress();
                Logger.log("Google未绑定，开始绑定操作");
                if (googleLoginHelper != null) {
                    googleLoginHelper.showDialog(this,
                            OMGameConfig.getInstance().getGoogleClientId(),
                            "gp",
                            this);
                }
            }
        } else if (view.getId() == R.id.facebook_bind_item_layout) {
            if (facebookBound) {
                Logger.log("Facebook已经绑定，解除绑定状态");
                showUnbindConfirm("fc");
            } else {
                showProgress();
                Logger.log("Facebook未绑定，开始绑定操作");
                if (facebookLoginHelper != null) {
                    facebookLoginHelper.startActivity(this, "fc", this);
                }
            }
        } else if (view.getId() == R.id.twitter_bind_item_layout) {
            if (twitterBound) {
                Logger.log("Twitter已经绑定，解除绑定状态");
                showUnbindConfirm("tw");
            } else {
                showProgress();
                Logger.log("Twitter未绑定，开始绑定操作");
                if (twitterLoginHelper != null) {
                    twitterLoginHelper.launch(this,
                            OMGameConfig.getInstance().getTwitterKey(),
                            OMGameConfig.getInstance().getTwitterSecret(),
                            "tw",
                            this);
                }
            }
        } else if (view.getId() == R.id.line_bind_item_layout) {
            if (lineBound) {
                Logger.log("Line 已经绑定，解除绑定状态");
                showUnbindConfirm("ln");
            } else {
                showProgress();
                Logger.log("Line 未绑定，开始绑定操作");
                if (lineLoginHelper != null) {
                    lineLoginHelper.login(this,
                            OMGameConfig.getInstance().getLineChannelId(),
                            "ln",
                            this);
                }
            }
        } else if (view.getId() == R.id.error_layout) {
            // Retry path: tapping the error layout repeats the whole bind list request.
            loadBindStatus();
        } else if (view.getId() == R.id.account_bind_item_layout) {
            // A bound email account cannot be unlinked from here; the tap only shows a toast and
            // the list stays visible.
            if (accountBound) {
                Logger.log("邮箱账户 已经绑定，解除绑定状态");
                ToastUtils.showToast(R.string.m_account_set_tip4);
            } else {
                showProgress();
                Logger.log("邮箱账户 未绑定，开始绑定操作");
                Intent intent = new Intent(this, OMSetAccountActivity.class);
                // The outcome comes back through onActivityResult under REQUEST_CODE_ACCOUNT_BIND,
                // which reloads the list whatever the result code.
                startActivityForResult(intent, OMContants.REQUEST_CODE_ACCOUNT_BIND);
            }
        } else if (view.getId() == R.id.wx_bind_item_layout) {
            if (wxBound) {
                Logger.log("微信已经绑定，解除绑定状态");
                showUnbindConfirm("wx");
            } else {
                showProgress();
                Logger.log("微信未绑定，开始绑定操作");
                if (wxLoginHelper != null) {
                    wxLoginHelper.login(this,
                            OMGameConfig.getInstance().getWxAppId(),
                            "wx",
                            this);
                }
            }
        } else if (view.getId() == R.id.phone_item_layout) {
            // As with email, a bound phone number is not unlinked here; only a toast is shown.
            if (phoneBound) {
                Logger.log("手机号已经绑定，解除绑定状态");
                ToastUtils.showToast(R.string.m_phone_unbind_tip);
            } else {
                showProgress();
                Logger.log("手机号未绑定，开始绑定操作");
                Intent intent = new Intent(this, OMPhoneLoginActivity.class);
                intent.putExtra("isLogin", false);
                // Handled in onActivityResult, where only RESPONSE_CODE_PHONE_BIND_SUCCESS
                // notifies OMSdkCallbackManager before the reload.
                startActivityForResult(intent, OMContants.REQUEST_CODE_PHONE_BIND);
            }
        }
    }


    /**
     * 加载绑定状态
     */
    public final void loadBindStatus() {
        // Shows progress first; the request's callback then leaves either the error panel or the
        // list visible.
        showProgress();

        // 获取SDK API客户端实例
        SdkApiClient apiClient = SdkApiClient.getInstance();

        // 创建回调处理响应
        OMHttpResponseCallback callback = new OMHttpResponseCallback() {
            // 请求失败回调
            @Override
            public void onFail(int code, String error) {
                // The numeric code is not used; only the message is logged before the error panel
                // is shown.
                Logger.log(error);
                progressBarLayout.setVisibility(View.GONE);  // 隐藏加载进度
                errorLayout.setVisibility(View.VISIBLE);     // 显示错误布局
                bindListLayout.setVisibility(View.GONE);     // 隐藏绑定列表
            }

            // 请求成功回调
            @Override
            public void onSuccess(Object o) {
                // 初始化各种账号信息变量
                String googleUserName = null, facebookUserName = null,
                        twitterUserName = null, lineUserName = null,
                        accountUserName = null, wxUserName = null,
                        phoneUserName = null;

                // 将响应数据转换为绑定状态列表并保存
                bindStatusList = (List<OMBindStatusBean>) o;

                // 遍历所有绑定状态信息
                for (OMBindStatusBean bean : bindStatusList) {
                    // 处理Google账号绑定状态
                    if (bean.getTypeName().equals("gp")) {
                        // Only status 1 counts as bound. For example, an entry gp with status 0
                        // sets googleBound to false even if it was true after an earlier load.
                        googleBound = (bean.getReportStatus() == 1);  // 1表示已绑定
                        // The string number becomes the row text; the local name variables start
                        // as null on each success, so a bound entry with an empty number falls
                        // back to the generic bound text.
                        googleUserName = bean.getStringNumber();
                    }
                    // 处理Facebook账号绑定状态
                    if (bean.getTypeName().equals("fc")) {
                        facebookBound = (bean.getReportStatus() == 1);
                        facebookUserName = bean.getStringNumber();
                    }
                    // 处理Twitter账号绑定状态
                    if (bean.getTypeName().equals("tw")) {
                        twitterBound = (bean.getReportStatus() == 1);
                        twitterUserName = bean.getStringNumber();
                    }
                    // 处理Line账号绑定状态
                    if (bean.getTypeName().equals("ln")) {
                        lineBound = (bean.getReportStatus() == 1);
                        lineUserName = bean.getStringNumber();
                    }
                    // 处理普通账号(邮箱)绑定状态
                    if (bean.getTypeName().equals("account")) {
                        accountBound = (bean.getReportStatus() == 1);
                        accountUserName = bean.getStringNumber();
                    }
                    // 处理微信账号绑定状态
                    if (bean.getTypeName().equals("wx")) {
                        wxBound = (bean.getReportStatus() == 1);
                        wxUserName = bean.getStringNumber();
                    }
                    // Both phone type names share one flag, so the later entry in the list wins.
                    // For example, [ali_phone status 1, phone_code status 0] leaves phoneBound
                    // false.
                    if (bean.getTypeName().equals("ali_phone")
                            || bean.getTypeName().equals("phone_code")) {
                        phoneBound = (bean.getReportStatus() == 1);
                        phoneUserName = bean.getStringNumber();
                    }
                }

                // 更新Google账号绑定状态UI
                if (googleBound) {
                    // 已绑定：显示账号信息或"已绑定"文字
                    googleBindStatus.setText(TextUtils.isEmpty(googleUserName) ?
                            StringUtils.getString(R.string.m_already_bind_status) :
                            googleUserName);
                } else {
                    // 未绑定：显示"未绑定"
                    googleBindStatus.setText(StringUtils.getString(R.string.m_unbind_status));
                }

                // 更新Facebook账号绑定状态UI
                if (facebookBound) {
                    // Same rule as the Google row: a bound type shows its number when one is
                    // present, otherwise the generic bound text.
                    if (!TextUtils.isEmpty(facebookUserName)) {
                        facebookBindStatus.setText(facebookUserName);
                    } else {
                        facebookBindStatus.setText(StringUtils.getString(R.string.m_already_bind_status));
                    }
                } else {
                    facebookBindStatus.setText(StringUtils.getString(R.string.m_unbind_status));
                }

                // 更新Line账号绑定状态UI
                if (lineBound) {
                    if (!TextUtils.isEmpty(lineUserName)) {
                        lineBindStatus.setText(lineUserName);
                    } else {
                        lineBindStatus.setText(StringUtils.getString(R.string.m_already_bind_status));
                    }
                } else {
                    lineBindStatus.setText(StringUtils.getString(R.string.m_unbind_status));
                }

                // 更新Twitter账号绑定状态UI
                if (twitterBound) {
                    if (!TextUtils.isEmpty(twitterUserName)) {
                        twitterBindStatus.setText(twitterUserName);
                    } else {
                        twitterBindStatus.setText(StringUtils.getString(R.string.m_already_bind_status));
                    }
                } else {
                    twitterBindStatus.setText(StringUtils.getString(R.string.m_unbind_status));
                }

                // 更新邮箱账号绑定状态UI
                if (accountBound) {
                    if (!TextUtils.isEmpty(accountUserName)) {
                        accountBindStatus.setText(accountUserName);
                    } else {
                        accountBindStatus.setText(StringUtils.getString(R.string.m_already_bind_status));
                    }
                } else {
                    accountBindStatus.setText(StringUtils.getString(R.string.m_unbind_status));
                }

                // 更新微信账号绑定状态UI
                if (wxBound) {
                    if (!TextUtils.isEmpty(wxUserName)) {
                        wxBindStatus.setText(wxUserName);
                    } else {
                        wxBindStatus.setText(StringUtils.getString(R.string.m_already_bind_status));
                    }
                } else {
                    wxBindStatus.setText(StringUtils.getString(R.string.m_unbind_status));
                }

                // The phone row text comes from whichever phone entry was processed last in the
                // loop above.
                if (phoneBound) {
                    if (!TextUtils.isEmpty(phoneUserName)) {
                        aliyunPhoneBindStatus.setText(phoneUserName);
                    } else {
                        aliyunPhoneBindStatus.setText(StringUtils.getString(R.string.m_already_bind_status));
                    }
                } else {
                    aliyunPhoneBindStatus.setText(StringUtils.getString(R.string.m_unbind_status));
                }

                // 控制Facebook登录入口可见性
                if (OMGameConfig.getInstance().isFacebookLogin() && facebookLoginHelper != null) {
                    // A row is shown only when the config enables that login and its plugin
                    // exists. Bound state is still computed for hidden rows, but those rows cannot
                    // be tapped.
                    facebookBindItem.setVisibility(View.VISIBLE);
                } else {
                    facebookBindItem.setVisibility(View.GONE);
                }

                // 控制Twitter登录入口可见性
                if (OMGameConfig.getInstance().isTwitterLogin() && twitterLoginHelper != null) {
                    twitterBindItem.setVisibility(View.VISIBLE);
                } else {
                    twitterBindItem.setVisibility(View.GONE);
                }

                // 控制Line登录入口可见性
                if (OMGameConfig.getInstance().isLineLogin() && lineLoginHelper != null) {
                    lineBindItem.setVisibility(View.VISIBLE);
                } else {
                    lineBindItem.setVisibility(View.GONE);
                }

                // 控制Google登录入口可见性
                if (OMGameConfig.getInstance().isGoogleLogin() && googleLoginHelper != null) {
                    googleBindItem.setVisibility(View.VISIBLE);
                } else {
                    googleBindItem.setVisibility(View.GONE);
                }

                // WeChat follows the same rule: the config flag and a non-null helper are both
                // required.
                if (OMGameConfig.getInstance().isWxLogin() && wxLoginHelper != null) {
                    wxBindItem.setVisibility(View.VISIBLE);
                } else {
                    wxBindItem.setVisibility(View.GONE);
                }

                // The phone row depends only on the config, because phone binding opens an
                // activity instead of a plugin.
                if (OMGameConfig.getInstance().isPhoneLogin()) {
                    phoneItem.setVisibility(View.VISIBLE);
                } else {
                    phoneItem.setVisibility(View.GONE);
                }

                // 邮箱账号绑定入口始终显示
                accountBindItem.setVisibility(View.VISIBLE);

                // 显示绑定列表界面
                showBindList();
            }
        };

        // 请求绑定列表
        apiClient.postSigned("/sdk/auth/user/bind_third_list_v2",
                apiClient.params.withParams(null),     // 使用空参数
                apiClient.params.headers(),
                new BindListResponseCallback(callback));
    }

    /**
     * 执行解绑操作
     */
    public static void unbindThirdLogin(OMAccountBindActivity accountBindActivity, String thirdLoginType) {
        // Static, and takes the activity explicitly; the BindUserCallback built below is given the
        // same activity to act on when the unbind request returns.
        accountBindActivity.showProgress();
        SdkApiClient apiClient = SdkApiClient.getInstance();
        BindUserCallback bindUserCallback = new BindUserCallback(accountBindActivity);
        HashMap<String, String> postData = new HashMap<>();
        // The only posted field is the type code from the tapped row, e.g. "fc" when unlinking
        // Facebook.
        postData.put("login_type", thirdLoginType);
        apiClient.postSigned("/sdk/auth/user/unbind_third_login",
                apiClient.params.withParams(postData),
                apiClient.params.headers(),
                new UnbindResponseCallback(bindUserCallback));
    }


    /**
     * 显示解绑确认对话框
     * @param loginType 第三方登录类型(gp/fc/tw/ln等)
     */
    public void showUnbindConfirm(final String loginType) {
        // Only the confirm action sends the unbind request; cancel just logs it, and the list
        // stays as it is.
        SdkEventReporter.showTwoButtonDialog(
                this,
                StringUtils.getString(R.string.m_confirm_title),    // 标题
                StringUtils.getString(R.string.m_unbind_tip),       // 提示内容
                StringUtils.getString(R.string.m_dialog_button_ok),  // 确定按钮文本
                StringUtils.getString(R.string.m_dialog_button_cancel), // 取消按钮文本
                () -> {
                    unbindThirdLogin(OMAccountBindActivity.this, loginType); // 确定回调
                },
                () -> {
                    Logger.log("取消解除绑定操作"); // 取消回调
                }
        );
    }


    /**
     * 第三方登录授权成功回调
     */
    @Override
    public void onAuthorized(String loginType, OMAccountBean info) {
        // The plugin passes the login type first; the account's open id, the same one its login
        // sends, is bound to the user id currently held in OMGameConfig.
        String openId = info.getOpenId();
        // The open id from the plugin is bound to the user currently held in OMGameConfig, so a
        // logged-in user must be present there.
        Logger.log("获取第三方授权成功");
        String userId = OMGameConfig.getInstance().getUser().getUser_id();
        // The type code the plugin reported is sent along, so the server links the open id under
        // the same type that later appears in the bind list.
        SdkApiClient.getInstance().ykBindUser(userId, openId, loginType, new BindAccountCallback(this));
    }

    /**
     * 授权失败回调
     */
    @Override
    public void onAuthorizeFailed(String error) {
        // Failed or cancelled sign-in only shows a toast and restores the list; the flags and
        // texts are not changed.
        Logger.log("获取第三方授权失败");
        ToastUtils.showToast(R.string.m_bind_fail);
        showBindList();
    }

    /**
     * 解除绑定成功回调
     */
    public static void onUnbindSuccess(OMAccountBindActivity accountBindActivity) {
        // Reloading re-shows progress and refreshes every flag, so the unlinked row switches to
        // the unbound text once the new list arrives.
        accountBindActivity.loadBindStatus();
        ToastUtils.showToast(R.string.m_unbind_success);
    }

    /**
     * 解除绑定失败回调
     */
    public static void onUnbindFailed(OMAccountBindActivity accountBindActivity, int errorCode) {
        Logger.log("解除绑定失败");

        // Error code 20017 selects the m_unbind_tip1 message; any other code shows the generic
        // unbind failure.
        ToastUtils.showToast(errorCode == 20017 ? R.string.m_unbind_tip1 : R.string.m_unbind_fail);
        // Unlike success, failure does not reload the list; the flags from the last load stay in
        // place.
        accountBindActivity.showBindList();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Calls the base class first so it also sees every result before the bind-specific
        // handling below.
        super.onActivityResult(requestCode, resultCode, intent);
        // For the email request, both outcomes reload the list; only a success result also reports
        // the bound user to OMSdkCallbackManager.
        if (requestCode == OMContants.REQUEST_CODE_ACCOUNT_BIND) {
            if (resultCode == OMContants.RESPONSE_CODE_ACCOUNT_BIND_SUCCESS) {
                Logger.log("邮箱账户绑定成功");
                OMSdkCallbackManager.getInstance().bindAccount(SdkEventReporter.toOMUser(OMGameConfig.getInstance().getUser()));
            } else {
                Logger.log("邮箱账户绑定失败");
            }
            loadBindStatus();
        }
        // The phone request uses the same pattern: success notifies OMSdkCallbackManager, then the
        // list is reloaded in both cases.
        if (requestCode == OMContants.REQUEST_CODE_PHONE_BIND) {
            if (resultCode == OMContants.RESPONSE_CODE_PHONE_BIND_SUCCESS) {
                Logger.log("手机账户绑定成功");
                OMSdkCallbackManager.getInstance().bindAccount(SdkEventReporter.toOMUser(OMGameConfig.getInstance().getUser()));
            } else {
                Logger.log("手机账户绑定失败");
            }
            loadBindStatus();
        } else {
            // 处理各第三方登录结果
            if (googleLoginHelper != null) {
                // Any result not matched by the phone request is offered to every non-null
                // provider helper. Google and Line also receive their type code and this Callback,
                // so they can report through onAuthorized.
                googleLoginHelper.handleResult(requestCode, resultCode, intent, "gp", this);
            }
            if (facebookLoginHelper != null) {
                facebookLoginHelper.onActivityResult(requestCode, resultCode, intent);
            }
            if (twitterLoginHelper != null) {
                twitterLoginHelper.onActivityResult(requestCode, resultCode, intent);
            }
            if (lineLoginHelper != null) {
                lineLoginHelper.handleActivityResult(requestCode, resultCode, intent, "ln", this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper references are dropped in onDestroy so that the finished activity no longer
        // holds the plugin objects.
        if (googleLoginHelper != null) {
            googleLoginHelper = null;
        }
        if (twitterLoginHelper != null) {
            twitterLoginHelper = null;
        }
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onStart();
            facebookLoginHelper = null;
        }
        if (lineLoginHelper != null) {
            lineLoginHelper = null;
        }
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }
}
