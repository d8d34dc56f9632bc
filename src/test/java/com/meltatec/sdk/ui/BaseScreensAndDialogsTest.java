/*
 * Robolectric tests for the SDK's base screen helpers. They cover the choice dialog, the input
 * dialog's round trip back into a field, the browser screen's loading, title, error overlay and
 * retry, certificate-error handling, and the ID-card and email checks. Each UI test initialises
 * the SDK through SdkTestSupport, builds real activities, clicks their views and reads results
 * from their shadows.
 */
package com.meltatec.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.EditText;
import android.widget.TextView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.SdkTestSupport;
import com.meltatec.sdk.browser.OMBrowser;
import com.meltatec.sdk.browser.OMBrowserActivity;
import com.meltatec.sdk.ui.base.OMBaseActivity;
import com.meltatec.sdk.ui.widget.MInputDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.device.ValidateUtil;
import app.tracking.SdkEventReporter;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensAndDialogsTest {

    @Test
    public void confirmDialogCallsTheListenerOfTheButtonPressed() {
        SdkTestSupport.initSdk();
        OMBaseActivity screen = Robolectric.buildActivity(OMBaseActivity.class).setup().get();
        List<String> pressed = new ArrayList<>();
        // The fourth argument labels the confirm button and the fifth labels the cancel button.
        // The two runnables are mapped to those buttons in the same order.
        SdkEventReporter.showChoiceDialog(screen, "Title", "Try again?", "Retry", "Relogin",
                () -> pressed.add("confirm"), () -> pressed.add("cancel"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        assertEquals("Retry", confirm.getText().toString());
        ((TextView) dialog.findViewById(R.id.tv_cancel)).performClick();
        assertEquals(List.of("cancel"), pressed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputDialogRoundTripFillsTheCallingField() {
        SdkTestSupport.initSdk();
        ActivityController<OMBaseActivity> host = Robolectric.buildActivity(OMBaseActivity.class);
        // The theme is applied to the activity before setup, so it is in place when the activity
        // is created.
        host.get().setTheme(R.style.OMSdkTheme);
        OMBaseActivity screen = host.setup().get();
        EditText field = new EditText(screen);
        // The field needs an id, because startInputDialog is given only that id and the result is
        // written back to the view with it.
        field.setId(View.generateViewId());
        screen.setContentView(field);

        screen.startInputDialog(screen, field.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, "hint", "old");
        // The dialog activity is built from the captured request intent, so it receives the id,
        // input type, hint and current text that the host sent.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        MInputDialogActivity dialog = Robolectric.buildActivity(MInputDialogActivity.class, request.intent).setup().get();
        EditText input = dialog.findViewById(R.id.input_edittext);
        assertEquals("old", input.getText().toString());
        assertEquals("hint", input.getHint().toString());
        // The dialog is expected to combine the text class with the variation passed in.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());

        input.setText("s3cret!");
        dialog.findViewById(R.id.confirm_button).performClick();
        assertTrue(dialog.isFinishing());
        // The dialog's recorded result code and intent are fed to the host through receiveResult.
        // The host must then put the typed text into the original field.
        shadowOf(screen).receiveResult(request.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals("s3cret!", field.getText().toString());
    }

    @Test
    public void browserScreenLoadsTheUrlShowsTheTitleAndRetriesAfterAnError() {
        SdkTestSupport.initSdk();
        // Plain http address on the local test server port.
        String url = "http://127.0.0.1:18080/page/x";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OMBrowserActivity.class)
                .putExtra(OMBrowserActivity.EXTRA_URL, url)
                .putExtra(OMBrowserActivity.EXTRA_TITLE, "Survey")
                .putExtra(OMBrowserActivity.EXTRA_USE_ACTION_BAR, true);
        OMBrowserActivity screen = Robolectric.buildActivity(OMBrowserActivity.class, intent).setup().get();
        OMBrowser browser = screen.browser;
        ShadowWebView web = shadowOf(browser.webView);
        // The screen is expected to load the URL from the extra straight away. With the action-bar
        // extra set, the bar shows the title.
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("Survey", screen.getSupportActionBar().getTitle().toString());
        assertTrue(screen.getSupportActionBar().isShowing());

        // A main-frame error covers the page; tapping the error view reloads, and the page comes
        // back once the load completes.
        browser.onLoadError();
        // Only the page content is made INVISIBLE, so the overlay shows in its place.
        assertEquals(View.VISIBLE, browser.overlayView.getVisibility());
        assertEquals(View.INVISIBLE, browser.contentView.getVisibility());
        browser.overlayView.performClick();
        assertEquals(View.GONE, browser.overlayView.getVisibility());
        // One tap hides the overlay entirely and triggers exactly one reload.
        assertEquals(1, web.getReloadInvocations());
        // Progress reaching 100 stands in for the reload completing and brings the content back.
        browser.chromeClient.onProgressChanged(browser.webView, 100);
        assertEquals(View.VISIBLE, browser.contentView.getVisibility());
    }

    @Test
    public void aCertificateErrorCancelsThePageWhicheverWayItsDialogCloses() {
        SdkTestSupport.initSdk();
        String url = "https://127.0.0.1:18080/page/x";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OMBrowserActivity.class)
                .putExtra(OMBrowserActivity.EXTRA_URL, url);
        OMBrowser browser = Robolectric.buildActivity(OMBrowserActivity.class, intent).setup().get().browser;
        List<String> answers = new ArrayList<>();
        // Records which choice the browser makes, so the test can check that both ways of closing
        // the dialog end in cancel.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // Builds an untrusted-certificate error for the same https URL.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("127.0.0.1", "Unknown CA", "", ""), url);

        browser.webClient.onReceivedSslError(browser.webView, handler, error);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        browser.webClient.onReceivedSslError(browser.webView, handler, error);
        ShadowDialog.getLatestDialog().cancel();   // a touch outside the dialog
        // Idled before asserting, because Dialog.cancel hands the cancel listener's work to the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel", "cancel"), answers);
    }

    @Test
    public void idCardAndEmailRules() {
        // Both 18-character checks are exercised, one with an upper-case final X and the other
        // with a lower-case x.
        assertTrue(ValidateUtil.isIdCard18("11010519491231002X"));
        assertTrue(ValidateUtil.isValidIdCard18("11010519491231002x"));
        assertFalse(ValidateUtil.isIdCard18("110105194912310021"));   // wrong check character
        assertFalse(ValidateUtil.isIdCard18("110105194902300024"));   // 30 February
        assertTrue(ValidateUtil.isIdCard15("110105491231002"));
        assertFalse(ValidateUtil.isValidIdCard15("110105491331002"));  // month 13
        // An address whose domain has no dot is expected to be rejected, as is one containing a
        // space.
        assertTrue(ValidateUtil.isEmail("player.one@mail.example.com"));
        assertFalse(ValidateUtil.isValidEmail("player@example"));
        assertFalse(ValidateUtil.isEmail("pla yer@example.com"));
    }
}
