package com.meltatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.api.SdkApiClient;
import app.hybrid.core.net.callback.StringCallback;

@RunWith(RobolectricTestRunner.class)
public class BackendRequestTest {

    @Before
    public void init() {
        SdkTestSupport.initSdk();
    }

    @Test
    public void signedRequestRoundTrip() {
        AtomicReference<OMLoginUserBean> registered = new AtomicReference<>();
        // The nanoTime suffix makes the address new on each run, so the shared backend takes it as
        // a fresh registration and the request can be picked out below.
        String email = "round" + System.nanoTime() + "@example.com";
        SdkApiClient.getInstance().ykRegister("", "", email, "secret12", new OMHttpResponseCallback<OMLoginUserBean>() {
            @Override
            public void onSuccess(OMLoginUserBean bean) {
                registered.set(bean);
            }

            @Override
            public void onFail(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        SdkTestSupport.idleUntil(() -> registered.get() != null);
        assertNotNull(registered.get().getData().getUser_id());
        // Of all recorded yk_register requests, the one carrying this test's email is checked for
        // the app id the SDK was started with.
        Map<String, String> sent = SdkTestSupport.backend().requests("/sdk/user/yk_register").stream()
                .filter(request -> email.equals(request.get("email"))).findFirst().get();
        assertEquals("10001", sent.get("app_id"));
    }

    @Test
    public void errorEnvelopeReachesOnFailWithItsCode() {
        AtomicReference<Integer> failed = new AtomicReference<>();
        SdkApiClient.getInstance().findPassword("nobody@example.com", new OMHttpResponseCallback<OMCommonBean>() {
            @Override
            public void onSuccess(OMCommonBean bean) {
                throw new AssertionError("unknown email accepted");
            }

            @Override
            public void onFail(int code, String message) {
                failed.set(code);
            }
        });
        SdkTestSupport.idleUntil(() -> failed.get() != null);
        // The code is the one in the backend's error envelope, delivered through onFail even
        // though the HTTP exchange itself went through.
        assertEquals(20005, (int) failed.get());
    }

    @Test
    public void httpFailureReachesOnError() {
        AtomicReference<Integer> error = new AtomicReference<>();
        // Calls the underlying client directly with a path the backend doesn't serve; the 404
        // status must arrive at onError, never at onSuccess.
        SdkApiClient.getInstance().client.get("/no/such/path", null, null, new StringCallback() {
            @Override
            public void onSuccess(Object result) {
                throw new AssertionError("404 taken as success");
            }

            @Override
            public void onError(int code, String message) {
                error.set(code);
            }
        });
        SdkTestSupport.idleUntil(() -> error.get() != null);
        assertEquals(404, (int) error.get());
    }
}
