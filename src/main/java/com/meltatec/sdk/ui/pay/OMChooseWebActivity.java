/*
 * Lets the player pick an H5 payment channel from the game config's list, laid out in a 120-span
 * grid, and pays through an embedded browser. Picking a channel calls createOrder, which sets the
 * paying flag and asks the server to open a pay order; on success it stores payOrder and loads the
 * returned pay URL into the browser. Returning from WeChat (onResume) or from request 1000 posts
 * query tasks. Every cancel path ends in cancelOrder, which reports the failure while a payOrder
 * exists, clears paying and posts CancelOrderTask. The static helpers take the activity
 * explicitly, so the task and callback classes can drive it.
 */
package com.meltatec.sdk.ui.pay;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayItemBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.browser.OMBrowser;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.base.OMBaseActivity;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;

import app.webview.browser.UrlLoader;
import app.api.SdkApiClient;
import omsdk.core.impl.api.ApiH5VerifyCallback;
import omsdk.core.impl.ui.pay.H5VerifyCallback;
import omsdk.core.impl.ui.pay.BrowserCallback;
import omsdk.core.impl.ui.pay.CancelConfirmListener;
import omsdk.core.impl.ui.pay.CancelOrderTask;
import omsdk.core.impl.ui.pay.DelayedQueryTask;
import omsdk.core.impl.ui.pay.OrderQueryTask;
import app.pay.callback.PayChooseHost;
import omsdk.core.impl.ui.pay.PreparePayTask;
import app.sdk.flow.WebNavigator;
import app.tracking.SdkEventReporter;
import app.hybrid.core.thread.ThreadPools;
import core.log.Logger;
import app.device.DeviceUtils;
import app.device.StringUtils;
import pay.adapter.PayChannelAdapter;
import app.hybrid.core.net.HttpCode;
import base.common.view.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OMChooseWebActivity extends OMBaseActivity implements View.OnClickListener {

    public OMOrderBean order;
    public ProgressBar progressBar;
    /**
     * Set by createOrder and cleared only by cancelOrder; while true, further createOrder calls
     * are ignored and backing out asks for confirmation once payOrder exists.
     */
    public boolean paying;
    public OMBrowser browser;

    /**
     * Null until the server's openPay call succeeds; cancelOrder and verifyH5Payment read the pay
     * order number from it.
     */
    public OMPayOrderBean.DataBean payOrder;
    public List<OMPayItemBean> payItems;
    public OMPayItemBean selectedPayItem;
    public String payTitle, payMessage;
    /**
     * wxPayLaunched is set by onResume while a WeChat order is paying; a later onPause then sets
     * wxPayReturned, and onResume clears it again before posting the delayed task.
     */
    public boolean wxPayReturned = false, wxPayLaunched = false;

    public static void queryOrderStatus(OMChooseWebActivity activity) {
        ThreadPools.getInstance().getMainExecutor().execute(new OrderQueryTask(activity));
    }

    /**
     * Needs payOrder to be set, since its pay order number is read without a null check; the
     * signed POST's response reaches the activity through H5VerifyCallback, wrapped in
     * ApiH5VerifyCallback.
     */
    public static void verifyH5Payment(OMChooseWebActivity activity) {
        Logger.log("开始H5服支付结果验证");
        SdkApiClient apiClient = SdkApiClient.getInstance();
        String payOrderNumber = activity.payOrder.getPay_order_number();
        H5VerifyCallback callback = new H5VerifyCallback(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("pay_order_number", payOrderNumber);
        apiClient.postSigned("/sdk/pay/user/h5_verify_payV2", apiClient.params.withParams(params),
                apiClient.params.headers(), new ApiH5VerifyCallback(callback));
    }

    public static void choosePayItem(OMChooseWebActivity activity, OMPayItemBean item) {
        // Only the two H5 types are handled, and any other type string does nothing; each creates
        // an order only when the matching app is installed, otherwise it shows a toast.
        switch (item.getType()) {
            case "h5_wx": // 微信
                if (DeviceUtils.isWeChatInstalled()) {
                    activity.createOrder(item);
                } else {
                    ToastUtils.showToast("设备未安装微信");
                }
                break;
            case "h5_zfb": // 支付宝
                if (DeviceUtils.isAlipayInstalled()) {
                    activity.createOrder(item);
                } else {
                    ToastUtils.showToast("设备未安装支付宝");
                }
                break;
        }
    }

    /**
     * 取消支付
     */
    public final void cancelOrder(@Nullable String cpCallbackMsg, @Nullable String userMessage, boolean isCancel) {
        // The server is told about the failure only once an order was opened. It sends status 8
        // when isCancel is true and 9 otherwise, with userMessage, or cpCallbackMsg when
        // userMessage is null or empty.
        if (payOrder != null) {
            SdkApiClient.getInstance().payFail(payOrder.getPay_order_number(), isCancel ? 8 : 9,
                    TextUtils.isEmpty(userMessage) ? cpCallbackMsg : userMessage);
        }
        // Cleared before the task is posted so that a new createOrder call is accepted again.
        paying = false;
        ThreadPools.getInstance().getMainExecutor().execute(new CancelOrderTask(this, cpCallbackMsg));
    }

    public final void confirmCancelPay() {
        // With no server order yet there is nothing to abandon, so it cancels at once as a user
        // cancel (isCancel true). Once an order exists, a two-button dialog decides through
        // CancelConfirmListener.
        if (!paying || payOrder == null) {
            cancelOrder(StringUtils.getString(R.string.m_pay_verify_cancel), "支付被取消", true);
            return;
        }
        SdkEventReporter.showTwoButtonDialog(this, StringUtils.getString(R.string.m_confirm_title),
                StringUtils.getString(R.string.m_pay_verify_cancel_tip), StringUtils.getString(R.string.m_pay_verify_cancel_wait),
                StringUtils.getString(R.string.m_pay_verify_cancel_confirm), null, new CancelConfirmListener(this));
    }

    /**
     * Insets the outer columns of each row so the row sits centred; position 0 gets no offsets and
     * columns are counted from position 1.
     */
    public static class PayItemDecoration extends RecyclerView.ItemDecoration {

        public final int columnCount;

        public PayItemDecoration(int columnCount) {
            this.columnCount = columnCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) return;
            // Uses the same column index as PayGridSpanLookup. With 4 columns and width 1000, the
            // outer margin is (1000 - 800) / 2 = 100, and an edge item's 36 spans (300) minus 100
            // leave 200.
            int column = (pos - 1) % columnCount;
            // Every item is a fifth of the width, and the remainder is split between the two outer
            // margins. For width 1000 and 3 columns: itemWidth 200, outerMargin 200. An edge item
            // spans 48/120 = 400 and keeps 200 after its inset, the same as a middle item's 24 spans.
            float itemWidth = parent.getMeasuredWidth() / 5f;
            int outerMargin = (int) ((parent.getMeasuredWidth() - itemWidth * columnCount) / 2);
            // A single column gets the margin on both sides; 120 spans of 1000 minus 200 leaves
            // 600, so the one item is not a fifth wide.
            if (columnCount == 1) {
                outRect.left = outerMargin;
                outRect.right = outerMargin;
            } else if (column == 0) {
                outRect.left = outerMargin;
                outRect.right = 0;
            } else {
                outRect.left = 0;
                if (column != columnCount - 1) {
                    outRect.right = 0;
                } else {
                    outRect.right = outerMargin;
                }
            }
        }
    }

    /**
     * Each row of spanTable adds up to 120, the span count given to GridLayoutManager, so every
     * row of payment items fills the grid exactly. spanCount must be 1 to 5, because it indexes
     * spanTable's rows.
     */
    public static class PayGridSpanLookup extends GridLayoutManager.SpanSizeLookup {

        public final int[][] spanTable = new int[][]{
                {120, 0, 0, 0, 0},
                {60, 60, 0, 0, 0},
                {48, 24, 48, 0, 0},
                {36, 24, 24, 36, 0},
                {24, 24, 24, 24, 24}
        };

        public final int spanCount;

        public PayGridSpanLookup(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public int getSpanSize(int position) {
            if (position == 0) return 120;
            // Example: with 3 columns, positions 1, 2, 3 map to columns 0, 1, 2 and get spans 48,
            // 24, 48; position 4 wraps back to column 0.
            int column = (position - 1) % spanCount;
            return spanTable[spanCount - 1][column];
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 triggers an order query; every other result is ignored.
        if (requestCode == 1000) {
            ThreadPools.getInstance().getMainExecutor().execute(new OrderQueryTask(this));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_choose_pay_web);
        payItems = new ArrayList<>();
        // The config list is copied, so later changes to it do not reach the adapter.
        if (OMGameConfig.getInstance().getH5PayList() != null) {
            payItems.addAll(OMGameConfig.getInstance().getH5PayList());
        }
        order = getIntent().getParcelableExtra("order");
        // A missing order ends the screen without reporting anything, because cancelOrder needs no
        // order but there is nothing to pay for.
        if (order == null) {
            finish();
            return;
        }
        // An empty list is reported as a failure (isCancel false); returning early skips the view
        // setup, which PayGridSpanLookup needs, since 0 columns would not index spanTable.
        if (payItems.isEmpty()) {
            cancelOrder(StringUtils.getString(R.string.m_pay_fail_tip), "pay list is zero", false);
            return;
        }

        findViewById(R.id.btn_back).setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        RecyclerView rvPayList = findViewById(R.id.rv_pay_list);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 120);
        // At most 5 columns, matching the 5 rows of PayGridSpanLookup's span table.
        final int columnCount = Math.min(payItems.size(), 5);
        gridLayoutManager.setSpanSizeLookup(new PayGridSpanLookup(columnCount));
        rvPayList.setLayoutManager(gridLayoutManager);
        rvPayList.setNestedScrollingEnabled(false);
        rvPayList.addItemDecoration(new PayItemDecoration(columnCount));
        rvPayList.setAdapter(new PayChannelAdapter(payItems, order, new PayChooseHost(this)));

        // init browser
        OMBrowser.Builder browserBuilder = OMBrowser.newBuilder(this);
        browserBuilder.container = findViewById(R.id.layout_web);
        browserBuilder.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        browserBuilder.callback = new BrowserCallback(this);
        browserBuilder.showProgress = false;
        browser = new OMBrowser(browserBuilder);

        // with only one pay item, create the order directly
        if (payItems.size() == 1) {
            // Goes straight to createOrder, so the app-installed checks in choosePayItem are not
            // applied to this single item.
            createOrder(payItems.get(0));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("web pay onResume()");
        // A query is scheduled only when a WeChat order is open. On the first resume payOrder is
        // still null, so nothing is posted; selectedPayItem is always set once paying is true,
        // because createOrder sets both together.
        if (!paying || payOrder == null || !selectedPayItem.getType().equals("h5_wx")) {
            return;
        }
        wxPayLaunched = true;
        wxPayReturned = false;
        // Posted with a 1000 ms delay rather than run at once.
        ThreadPools.getInstance().getMainExecutor().postDelayed(new DelayedQueryTask(this), 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wxPayLaunched) {
            wxPayReturned = true;
        }
        Logger.log("web pay onPause()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("web pay onStart()");
    }

    public final void createOrder(OMPayItemBean payItem) {
        // Prevents a second order while one is in progress, for example a double tap or the
        // automatic single-item order.
        if (paying) return;
        // Set before the network call, so a fast second tap is already blocked.
        paying = true;
        selectedPayItem = payItem;
        ThreadPools.getInstance().getMainExecutor().execute(new PreparePayTask(this));
        SdkEventReporter.reportOrderStart(order.getExtend(), order.getPurchaseId(), order.getPayAmount(), order.getPayCurrency());
        SdkApiClient.getInstance().openPay(order.getServerId(), order.getPlayerId(), order.getPurchaseName(), order.getPurchaseId(),
                payItem.getType(), order.getPayAmount(), order.getPayCurrency(), order.getExtend(), new OMHttpResponseCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        Logger.log("下单失败:code" + code + "  message:" + msg);
                        SdkEventReporter.reportRechargeResult(order.getExtend(), order.getPurchaseId(), "", "failure",
                                order.getPayAmount(), order.getPayCurrency());
                        String uiMsg = StringUtils.getString(R.string.m_pay_fail_tip);
                        // Codes 40009 and 30029 show a dialog whose confirm cancels, closes the
                        // WebNavigator flow and finishes the activity. Until the user confirms,
                        // paying stays true.
                        if (code == 40009 || code == 30029) {
                            SdkEventReporter.showConfirmDialog(OMChooseWebActivity.this, StringUtils.getString(R.string.m_confirm_title),
                                    msg, StringUtils.getString(R.string.m_verified_tip9), new OMConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            cancelOrder(null, null, false);
                                            WebNavigator.close(OMChooseWebActivity.this);
                                            OMChooseWebActivity.this.finish();
                                        }
                                    });
                            return;
                        } else if (code == 30023 || code == 30024 ||
                                code == 30025 || code == 30026 ||
                                code == 30027 || code == 30028) {
                            SdkEventReporter.showConfirmDialog(OMChooseWebActivity.this, StringUtils.getString(R.string.m_confirm_title),
                                    msg, StringUtils.getString(R.string.m_verified_tip13), new OMConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            cancelOrder(null, null, false);
                                        }
                                    });
                            return;
                        } else if (code == HttpCode.Unknown.code) {
                            uiMsg = "支付异常，请稍后再试";
                        }
                        cancelOrder(uiMsg, uiMsg, false);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        OMPayOrderBean.DataBean res = (OMPayOrderBean.DataBean) result;
                        Logger.log("下单成功，等待支付");
                        Logger.log(res.toString());
                        // Stored before the page loads, so cancel and verification can use its pay
                        // order number as soon as payment starts.
                        payOrder = res;
                        SdkEventReporter.reportRechargeResult(order.getExtend(), order.getPurchaseId(), res.getPay_order_number(),
                                "success", order.getPayAmount(), order.getPayCurrency());
                        // start pay
                        String payWebUrl = res.getPayWebUrl();
                        // The cast assumes the browser was built with a UrlLoader; a new loader
                        // with the same holder and the pay URL is run on the main executor.
                        UrlLoader urlLoader = (UrlLoader) browser.urlLoader;
                        ThreadPools.getInstance().getMainExecutor().execute(new UrlLoader(urlLoader.holder, payWebUrl));
                    }
                });
    }

    /**
     * Does not call super, so Back never closes the screen directly and always goes through the
     * cancel confirmation.
     */
    @Override
    public void onBackPressed() {
        confirmCancelPay();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener in onCreate.
        if (v.getId() == R.id.btn_back) {
            confirmCancelPay();
        }
    }
}
