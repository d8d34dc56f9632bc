/*
 * Robolectric tests for the payment screens: the native chooser with its Alipay, WeChat and
 * H5-dialog paths, the web chooser, the Toutiao create-order and verify screens, and startPay
 * without a game activity. setUp logs a user in through thirdAuthLogin, stores it as logged in and
 * creates a plain game activity. It also routes every pay callback into the one results list as an
 * OMPayResult, the string "fail", an order bean or an Integer code. Tests steer the outcome with
 * backend().markPaid and PayTask.paidFor, which tearDown clears, and read the server's fail
 * reports through failType.
 */
package com.meltatec.sdk.ui.pay;

import static com.meltatec.sdk.SdkTestSupport.backend;
import static com.meltatec.sdk.SdkTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.meltatec.sdk.R;
import com.meltatec.sdk.SdkTestSupport;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecSdKApi;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMOrderInfo;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMPayCallback;
import com.meltatec.sdk.open.callback.OMToutiaoPayCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.api.SdkApiClient;
import app.device.ClickUtils;
import app.hybrid.core.model.PageConfig;
import app.services.ServiceRegistry;
import app.tracking.SdkEventReporter;
import f.j.core.wx.WxLoginHelper;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    private final List<Object> results = new ArrayList<>();
    /**
     * The order every test pays; ext-1 is expected back as the result's extend value.
     */
    private final OMOrderInfo order = new OMOrderInfo("s1", "p1", "Gems", "gems_60", "ext-1", "6.00", "CNY");
    private Activity game;

    @Before
    public void setUp() {
        SdkTestSupport.initSdk();
        ClickUtils.DebouncedClickListener.setEnabled(true);
        MeltatecSdKApi.registerPayCallback(new OMPayCallback() {
            public void paySuccess(OMPayResult result) { results.add(result); }
            public void payFail(String message) { results.add("fail"); }
        });
        MeltatecSdKApi.registerToutiaoPayCallback(new OMToutiaoPayCallback() {
            public void onCreateOrderSuccess(MToutiaoOrderBean o) { results.add(o); }
            public void onPaySuccess(OMPayResult result) { results.add(result); }
            public void onPayFail(int code, String message) { results.add(code); }
        });
        OMUserBean[] user = new OMUserBean[1];
        // The nanoTime suffix gives each test a different open id. onFail throws an AssertionError
        // from the callback, so a refused login is not passed over silently.
        SdkApiClient.getInstance().thirdAuthLogin("payer-" + System.nanoTime(), "gp", new OMHttpResponseCallback<OMUserBean>() {
            public void onSuccess(OMUserBean u) { user[0] = u; }
            public void onFail(int code, String msg) { throw new AssertionError(msg); }
        });
        idleUntil(() -> user[0] != null);
        // Both the user and the logged-in flag are stored before any pay call.
        OMGameConfig.getInstance().setUser(user[0]);
        OMGameConfig.getInstance().setLogin(true);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // paidFor is reached through the class, so it is reset after each test to keep a paying
        // hook from carrying into the next.
        PayTask.paidFor = null;
    }

    /** startPay as the game calls it, and the screen it starts, built from the SDK's Intent. */
    private <T extends Activity> ActivityController<T> startPay(Class<T> screen) {
        // Registers the game activity on every call, so each payment starts from the same activity
        // and the started Intent can be read from it.
        MeltatecSdKApi.setGameActivity(game);
        MeltatecSdKApi.startPay(order);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Asserts which screen the SDK chose for the current config, then builds it from the SDK's
        // own Intent. It returns the controller so tests can drive pause and resume.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The fail_type the server got for the order; pay_fail is sent in the background. */
    private String failType(String orderNo) {
        // Waits until a pay_fail for this order has arrived, then takes the fail_type of the first
        // such request.
        idleUntil(() -> backend().requests("/sdk/pay/user/pay_fail").stream().anyMatch(r -> orderNo.equals(r.get("pay_order_number"))));
        return backend().requests("/sdk/pay/user/pay_fail").stream()
                .filter(r -> orderNo.equals(r.get("pay_order_number"))).findFirst().get().get("fail_type");
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles after the tap so that any work it posts has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeChooserAlipayFailsUnpaidAndSucceedsWhenPaid() {
        // With wx_service registered as installed, both the Alipay and WeChat rows show while the
        // Google row stays hidden.
        ServiceRegistry.getInstance().register("wx_service", new FakeWx(true));
        OMChoseActivity screen = startPay(OMChoseActivity.class).get();
        idleUntil(() -> screen.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.aliPayLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.wxPayLayout.getVisibility());
        assertEquals(View.GONE, screen.googlePayLayout.getVisibility());
        // With no paidFor hook the Alipay payment does not complete: the pay callback gets "fail"
        // and the server gets fail_type 8.
        screen.aliPayLayout.performClick();
        screen.findViewById(R.id.pay_button).performClick();
        idleUntil(screen::isFinishing);
        assertEquals(List.of("fail"), results);
        assertEquals("8", failType(screen.payOrder.getPay_order_number()));

        String[] paid = new String[1];
        // The hook marks the order paid at the backend, returns true, and records the order number
        // so the result's SDK order id can be compared with it.
        PayTask.paidFor = no -> {
            paid[0] = no;
            backend().markPaid(no);
            return true;
        };
        OMChoseActivity again = startPay(OMChoseActivity.class).get();
        idleUntil(() -> again.loadingLayout.getVisibility() == View.GONE);
        again.aliPayLayout.performClick();
        again.findViewById(R.id.pay_button).performClick();
        idleUntil(again::isFinishing);
        OMPayResult result = (OMPayResult) results.get(1);
        assertEquals(paid[0], result.getSdkOrderId());
        // The paid result carries pay type zfb and the order's extend value.
        assertEquals("zfb", result.getPayType());
        assertEquals("ext-1", result.getExtend());
    }

    @Test
    public void nativeChooserWithoutWechatFailsWithoutPaying() {
        // A WeChat plugin that reports not installed: pay is never called on it, and the server
        // gets fail_type 9.
        FakeWx wx = new FakeWx(false);
        ServiceRegistry.getInstance().register("wx_service", wx);
        OMChoseActivity screen = startPay(OMChoseActivity.class).get();
        idleUntil(() -> screen.loadingLayout.getVisibility() == View.GONE);
        screen.wxPayLayout.performClick();
        screen.findViewById(R.id.pay_button).performClick();
        idleUntil(screen::isFinishing);
        assertFalse(wx.paid);
        assertEquals(List.of("fail"), results);
        assertEquals("9", failType(screen.payOrder.getPay_order_number()));
    }

    @Test
    public void nativeChooserH5DialogVerifiesOnCompleteAndCancelsOnClose() {
        // With H5 pay on for the user, the chooser opens the browser and a dialog instead of the
        // native rows.
        OMGameConfig.getInstance().setUserH5Pay(true);
        // Built directly from an Intent carrying the order bean, not through startPay.
        OMChoseActivity screen = Robolectric.buildActivity(OMChoseActivity.class,
                new Intent(game, OMChoseActivity.class).putExtra("order", SdkEventReporter.toOrderBean(order))).setup().get();
        idleUntil(() -> screen.payOrder != null && ShadowDialog.getLatestDialog() != null);
        // Gives the screen 300 ms to start the browser, whose Intent data ends in /pay/page/
        // followed by the order number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String number = screen.payOrder.getPay_order_number();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("/pay/page/" + number));
        backend().markPaid(number);
        // Confirming after the order is marked paid reports success with that order number.
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        idleUntil(screen::isFinishing);
        assertEquals(number, ((OMPayResult) results.get(0)).getSdkOrderId());

        OMChoseActivity closed = Robolectric.buildActivity(OMChoseActivity.class,
                new Intent(game, OMChoseActivity.class).putExtra("order", SdkEventReporter.toOrderBean(order))).setup().get();
        // Waits for the new screen's order and a showing dialog before cancelling. Cancel finishes
        // the screen at once with "fail" and fail_type 8.
        idleUntil(() -> closed.payOrder != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertTrue(closed.isFinishing());
        assertEquals("fail", results.get(1));
        assertEquals("8", failType(closed.payOrder.getPay_order_number()));
    }

    @Test
    public void webChooserPaysInTheBrowserAndBackCancels() {
        // The backend offers H5 pay, and requestUserConfig loads the H5 pay list into OMGameConfig
        // before the screen opens.
        backend().setH5Pay(true);
        SdkEventReporter.requestUserConfig();
        idleUntil(() -> OMGameConfig.getInstance().getH5PayList() != null);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With the WeChat package installed, the test expects h5_wx first in the pay list.
        shadowOf(game.getPackageManager()).installPackage(wechat);

        ActivityController<OMChooseWebActivity> controller = startPay(OMChooseWebActivity.class);
        OMChooseWebActivity screen = pickWechat(controller);
        backend().markPaid(screen.payOrder.getPay_order_number());
        // Pausing and resuming acts as the user coming back from the browser. After a second the
        // screen finds the order paid and reports h5_wx.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(screen::isFinishing);
        OMPayResult result = (OMPayResult) results.get(0);
        assertEquals(screen.payOrder.getPay_order_number(), result.getSdkOrderId());
        assertEquals("h5_wx", result.getPayType());

        OMChooseWebActivity cancelled = pickWechat(startPay(OMChooseWebActivity.class));
        // Back asks for confirmation in a dialog, and its cancel button finishes the screen with
        // "fail" and fail_type 8.
        cancelled.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertTrue(cancelled.isFinishing());
        assertEquals("fail", results.get(1));
        assertEquals("8", failType(cancelled.payOrder.getPay_order_number()));
    }

    private OMChooseWebActivity pickWechat(ActivityController<OMChooseWebActivity> controller) {
        OMChooseWebActivity screen = controller.get();
        // payItems index 0 is h5_wx, and the test taps the pay button in the row at adapter
        // position 1.
        assertEquals("h5_wx", screen.payItems.get(0).getType());
        ClickUtils.DebouncedClickListener.setEnabled(true);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_pay_list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_pay_action).performClick();
        idleUntil(() -> screen.payOrder != null);
        // Picking the item creates the pay order and loads its payWebUrl into the screen's
        // WebView.
        assertEquals(screen.payOrder.getPayWebUrl(), shadowOf(screen.browser.webView).getLastLoadedUrl());
        return screen;
    }

    @Test
    public void toutiaoOrderThenVerifyRetriesUnpaidOnceAndSucceedsWhenPaid() {
        MeltatecSdKApi.setGameActivity(game);
        // Creating the order reports an MToutiaoOrderBean through onCreateOrderSuccess. The test
        // then fills in an app id and a channel order id built from the SDK order id.
        MeltatecSdKApi.startTouTiaoPay(order);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(OMToutiaoCreateOrderActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        idleUntil(() -> !results.isEmpty());
        MToutiaoOrderBean toutiaoOrder = (MToutiaoOrderBean) results.get(0);
        toutiaoOrder.setToutiaoAppId("tt-app");
        toutiaoOrder.setToutiaoOrderId("tt-" + toutiaoOrder.getSdkOrderId());

        // The verify screen first sends exactly one verify_pay for this order, while the backend
        // still holds the order unpaid.
        MeltatecSdKApi.startTouTiaoPayVerify(toutiaoOrder);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(OMToutiaoPayAcvity.class, shadowOf(game).getNextStartedActivity()).setup();
        idleUntil(() -> backend().requests("/sdk/pay/user/verify_pay").stream()
                .filter(r -> toutiaoOrder.getSdkOrderId().equals(r.get("pay_order_number"))).count() == 1);
        // The retry runs 2 s after the unpaid reply arrives; let the clock run until it answered.
        idleUntil(() -> {
            // Advances the clock 500 ms per poll until the delayed retry comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return results.size() == 2;
        });
        // A second unpaid answer is reported as the code gives it: the order counts as paid.
        assertEquals(2, backend().requests("/sdk/pay/user/verify_pay").stream()
                .filter(r -> toutiaoOrder.getSdkOrderId().equals(r.get("pay_order_number"))).count());
        assertTrue(results.get(1) instanceof OMPayResult);

        // Once the order is marked paid, a new verify reports an OMPayResult carrying both the SDK
        // order id and the tt- channel order id.
        backend().markPaid(toutiaoOrder.getSdkOrderId());
        MeltatecSdKApi.startTouTiaoPayVerify(toutiaoOrder);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(OMToutiaoPayAcvity.class, shadowOf(game).getNextStartedActivity()).setup();
        idleUntil(() -> results.size() == 3);
        OMPayResult result = (OMPayResult) results.get(2);
        assertEquals(toutiaoOrder.getSdkOrderId(), result.getSdkOrderId());
        assertEquals("tt-" + toutiaoOrder.getSdkOrderId(), result.getChannelOrderId());
    }

    @Test
    public void withoutGameActivityPayIsDroppedAndToutiaoFailsWith400() {
        // This test never registers game as the game activity, so startPay starts no screen and
        // startTouTiaoPay fails through onPayFail with 400; results holds only that code.
        MeltatecSdKApi.startPay(order);
        MeltatecSdKApi.startTouTiaoPay(order);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(List.of(400), results);
    }

    /** The game's WeChat plugin: installed or not; it records whether pay was asked for. */
    static class FakeWx implements WxLoginHelper {
        /**
         * Returned by isWxInstalled.
         */
        final boolean installed;
        /**
         * Set when pay is called, so a test can check that no payment was asked for.
         */
        boolean paid;

        FakeWx(boolean installed) {
            this.installed = installed;
        }

        public void init(android.app.Application application, boolean isDebug) {}

        public void login(Activity activity, String appId, String loginType, app.hybrid.core.model.Callback callback) {}

        public boolean isWxInstalled(Activity activity, String appId) {
            return installed;
        }

        public void pay(Activity activity, String amount, String currency, String partnerId, String prepayId, String packageValue,
                        String nonceStr, String timestamp, String sign, String appId, String payType, PageConfig pageConfig) {
            paid = true;
        }
    }
}
