/*
 * Drives the customer-service screens end to end under Robolectric against the SDK's test backend:
 * the help hub, the FAQ list, a user's own questions, the question chat and the new-question form,
 * plus the feedback red dot that a registered plugin feeds. Each test first calls
 * SdkTestSupport.initSdk and logs a guest in through PersonCentreTest's helpers, so the question
 * requests run as a logged-in user. Questions are seeded over the API with ask. Screens are then
 * built from the intents the previous screen started. Results are checked on screen and also by
 * reading back what the backend recorded (pushes, requests) or returns (messages).
 */
package com.meltatec.sdk.ui.person;

import static com.meltatec.sdk.ui.person.PersonCentreTest.awaitToast;
import static com.meltatec.sdk.ui.person.PersonCentreTest.call;
import static com.meltatec.sdk.ui.person.PersonCentreTest.click;
import static com.meltatec.sdk.ui.person.PersonCentreTest.guest;
import static com.meltatec.sdk.ui.person.PersonCentreTest.next;
import static com.meltatec.sdk.ui.person.PersonCentreTest.shown;
import static com.meltatec.sdk.ui.person.PersonCentreTest.text;
import static com.meltatec.sdk.ui.person.PersonCentreTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;
import com.meltatec.sdk.R;
import com.meltatec.sdk.SdkTestSupport;
import com.meltatec.sdk.bean.MSubmitQuestionBean;
import com.meltatec.sdk.bean.OMQuestionInfoListBean;
import com.meltatec.sdk.browser.OMBrowserActivity;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecSdKApi;
import com.meltatec.sdk.open.contants.OMContants;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.api.QuestionListCallback;
import app.api.SdkApiClient;
import app.api.SubmitQuestionCallback;
import app.services.ServiceRegistry;
import backend.SdkBackendServer;
import f.j.c.plugin.PluginBridge;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    /**
     * Path of the reply endpoint. Tests take a pushes count before a send and compare against it,
     * because the backend keeps requests from earlier steps and tests.
     */
    static final String PUSH = "/sdk/auth/question/push_question_ask";

    /**
     * Measures and lays out the view at a fixed 1080 by 1920 size, because views built by
     * Robolectric are not laid out on their own. A RecyclerView binds no view holders until it is
     * laid out, and the spinner test lays out before idling for its selection callback.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The recycler's row at the position once its list has loaded. */
    static View row(RecyclerView list, int position) {
        // Waits until the adapter exists and holds more than position items, so position 2 needs
        // at least three rows. Laying out is what binds the holders; without it
        // findViewHolderForAdapterPosition returns null and itemView throws.
        SdkTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of the TextView with this id inside the row, after row has waited for the
     * list to load.
     */
    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Creates a question through the signed submit endpoint as the current user, with type fixed
     * to "1", and returns the id the server assigned. An error answer fails the test through
     * call's onFail.
     */
    static int ask(String title, String content) {
        SdkApiClient api = SdkApiClient.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("title", title);
        params.put("content", content);
        MSubmitQuestionBean bean = call(cb -> api.postSigned("/sdk/auth/question/submit_question", params, null,
                new SubmitQuestionCallback(cb)));
        return bean.getData().getQiestionId();
    }

    /**
     * Reads back the backend's messages for the question in the order the list callback returns
     * them. Tests treat element 0 as the question's opening content and the last element as the
     * newest reply.
     */
    static List<OMQuestionInfoListBean.DataBean> messages(int questionId) {
        SdkApiClient api = SdkApiClient.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("question_id", String.valueOf(questionId));
        return call(cb -> api.postSigned("/sdk/auth/question/get_question_ask_list", params, null,
                new QuestionListCallback(cb)));
    }

    /**
     * Opens the chat for a question id the way a list row would, through the question_id extra. It
     * then waits until content_layout is visible, which the tests take as the first load having
     * finished.
     */
    static OMMyQuestionInfoActivity openChat(int questionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OMMyQuestionInfoActivity.class).putExtra("question_id", questionId);
        OMMyQuestionInfoActivity chat = Robolectric.buildActivity(OMMyQuestionInfoActivity.class, intent).setup().get();
        SdkTestSupport.idleUntil(() -> shown(chat, R.id.content_layout));
        return chat;
    }

    static int pushes() {
        return SdkTestSupport.backend().requests(PUSH).size();
    }

    /** Goes through the picker the screen opened: the system chooser answers with a PNG. */
    static void pickPicture(Activity screen) throws Exception {
        // Takes the album request the screen started and builds the picker from that same intent,
        // so the picker sees its extras.
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup().get();
        // The picker in turn asks the system for content, and the test answers that request
        // itself.
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // Encodes a blank 64 by 48 RGB image as PNG bytes and serves them from a content URI. The
        // nanoTime suffix keeps the URI different on each call, so repeated picks do not collide
        // in the shadow content resolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://com.example.gallery/picked/" + System.nanoTime());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivering the chooser result makes the picker finish with a result of its own. That
        // result is then handed to the screen under the album request, as the system would do when
        // the picker returns.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Grants the image permission that the chat screen declares to the whole application, so a
     * later permission check passes in both the chat and the form.
     */
    static void grantPictures() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(OMMyQuestionInfoActivity.IMAGE_PERMISSION);
    }

    @Test
    public void hubOpensTheFaqOfATypeAndAnEntryOpensItsPage() {
        SdkTestSupport.initSdk();
        guest();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MeltatecSdKApi.setGameActivity(game);
        MeltatecSdKApi.startFeedback();
        // Runs whatever startFeedback posted to the main looper, so the hub's start intent is on
        // the game activity before next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        OMQuestionActivity hub = next(game, OMQuestionActivity.class);

        click(hub, R.id.feedback_pay_layout);
        OMQuestionListActivity faq = next(hub, OMQuestionListActivity.class);
        assertEquals(text(R.string.m_feedback_pay_question), ((TextView) faq.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Payment question 1", rowText(faq.recyclerView, 0, R.id.question_title));

        // Tapping the first FAQ entry starts the in-app browser rather than an SDK screen. The URL
        // and title travel as extras, and the URL is built on the backend's BASE_URL.
        row(faq.recyclerView, 0).performClick();
        Intent page = shadowOf(faq).getNextStartedActivity();
        assertEquals(OMBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SdkBackendServer.BASE_URL + "/page/faq-2-1", page.getStringExtra(OMBrowserActivity.EXTRA_URL));
        assertEquals(text(R.string.m_feedback_question_detail), page.getStringExtra(OMBrowserActivity.EXTRA_TITLE));
    }

    @Test
    public void myQuestionsShowTheirStatusAndTheChatOpensAPictureInTheViewer() {
        SdkTestSupport.initSdk();
        guest();
        // The seeded question is the guest's only one, so it is row 0 of the my-questions list,
        // and the backend reports it as processed.
        int id = ask("Lost items", "My sword is gone");
        OMQuestionActivity hub = Robolectric.buildActivity(OMQuestionActivity.class).setup().get();
        click(hub, R.id.my_question_layout);
        OMMyQuestionListActivity list = next(hub, OMMyQuestionListActivity.class);
        assertEquals("Lost items", rowText(list.recyclerView, 0, R.id.question_title));
        assertEquals(text(R.string.m_my_question_status_processed), rowText(list.recyclerView, 0, R.id.question_status));

        row(list.recyclerView, 0).performClick();
        OMMyQuestionInfoActivity chat = next(list, OMMyQuestionInfoActivity.class);
        assertEquals(id, chat.questionId);
        assertEquals("My sword is gone", rowText(chat.recyclerView, 0, R.id.question_message_text));
        // The test expects the third message of a seeded question to carry a picture URL. That URL
        // is what the image viewer must receive.
        String pic = chat.messages.get(2).getPic();
        assertNotNull(pic);

        row(chat.recyclerView, 2).findViewById(R.id.question_image).performClick();
        // Tapping the image shows the viewer as a dialog. The popup is the first child of the
        // dialog's content view, and tapping its page view dismisses the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageViewerPopupView viewer = (ImageViewerPopupView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(pic, viewer.url);
        assertTrue(viewer.pageView instanceof PhotoView);
        viewer.pageView.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTextReplyComesFromTheInputDialogAndAnEmptyOneIsRefused() {
        SdkTestSupport.initSdk();
        guest();
        int id = ask("Pay", "Charged twice");
        OMMyQuestionInfoActivity chat = openChat(id);
        // Counted after the chat has loaded, so only replies sent from here on are compared.
        int before = pushes();

        // Sending with nothing typed only shows the tip3 toast.
        click(chat, R.id.send_message_layout);
        awaitToast(text(R.string.m_feedback_submit_question_tip3));

        // Tapping the edit field starts a separate input screen for a result. The test answers
        // with RESULT_INPUT_CODE, the field id and the text, and that fills messageEdit.
        click(chat, R.id.message_edittext);
        ShadowActivity.IntentForResult input = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(input.intent, OMContants.RESULT_INPUT_CODE, new Intent()
                .putExtra(OMContants.ARGS_INPUT_ID, R.id.message_edittext)
                .putExtra(OMContants.ARGS_INPUT_MESSAGE, "Still charged twice"));
        // A successful send appends the message to the local list at once, clears the field, and
        // later records exactly one push on the backend.
        click(chat, R.id.send_message_layout);
        assertEquals("Still charged twice", chat.messages.get(chat.messages.size() - 1).getMessage());
        assertEquals("", chat.messageEdit.getText().toString());
        SdkTestSupport.idleUntil(() -> pushes() == before + 1);
        List<OMQuestionInfoListBean.DataBean> server = messages(id);
        assertEquals("Still charged twice", server.get(server.size() - 1).getMessage());

        // A reply the server refuses (another user's question) is not shown as sent.
        guest();
        // Typing into messageEdit directly is also sent. Because guest() has just made a new user
        // current, the push is for a question this user does not own and ends in the fail toast.
        chat.messageEdit.setText("Anyone?");
        click(chat, R.id.send_message_layout);
        awaitToast(text(R.string.m_feedback_submit_question_fail));
    }

    @Test
    public void aPictureReplyIsPickedCompressedAndUploaded() throws Exception {
        SdkTestSupport.initSdk();
        guest();
        int id = ask("Bug", "See the picture");
        OMMyQuestionInfoActivity chat = openChat(id);
        // Message count before the picture, so the new picture reply is expected at index shown.
        int shown = chat.messages.size();

        // The first tap asks for the permission; once granted, the picker opens once.
        click(chat, R.id.send_image_layout);
        // The first tap starts an activity for result with request code 1000. The test answers it
        // through onRequestPermissionsResult with the same code.
        assertEquals(1000, shadowOf(chat).getNextStartedActivityForResult().requestCode);
        grantPictures();
        chat.onRequestPermissionsResult(1000, new String[]{OMMyQuestionInfoActivity.IMAGE_PERMISSION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        pickPicture(chat);
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
        // Waits for a push that carries a pic field, since the upload only begins after the pick
        // has returned.
        SdkTestSupport.idleUntil(() -> SdkTestSupport.backend().requests(PUSH).stream().anyMatch(r -> r.containsKey("pic")));
        assertEquals(shown + 1, chat.messages.size());
        assertNotNull(chat.messages.get(shown).getImageUri());
        // The last recorded push is the picture reply. Its message text is "image" and its pic
        // field names a .jpg file, although the picked picture was a PNG.
        Map<String, String> upload = SdkTestSupport.backend().requests(PUSH).get(pushes() - 1);
        assertEquals("image", upload.get("message"));
        assertTrue(upload.get("pic").endsWith(".jpg"));
        // The stand-in takes it only with the user's token, into that user's question.
        List<OMQuestionInfoListBean.DataBean> server = messages(id);
        assertEquals("image", server.get(server.size() - 1).getMessage());
        assertEquals(1, server.get(server.size() - 1).getPics().size());
    }

    @Test
    public void aNewQuestionNeedsTitleAndContentAndOpensItsChatWithThePicture() throws Exception {
        SdkTestSupport.initSdk();
        guest();
        OMQuestionActivity hub = Robolectric.buildActivity(OMQuestionActivity.class).setup().get();
        click(hub, R.id.submit_question_layout);
        OMSubmitQuestionActivity form = next(hub, OMSubmitQuestionActivity.class);
        // Idles so the question types the form loads are in the spinner before its count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner types = form.findViewById(R.id.question_spinner);
        assertEquals(3, types.getAdapter().getCount());
        // Submissions counted before, so the form's own request is the one found at index before.
        int before = SdkTestSupport.backend().requests("/sdk/auth/question/submit_question").size();

        // An empty title gives tip1 and a title without content gives tip2. Neither reaches the
        // backend, as the unchanged count below checks.
        click(form, R.id.submit_button);
        awaitToast(text(R.string.m_feedback_submit_question_tip1));
        type(form, R.id.title_text, "Refund");
        click(form, R.id.submit_button);
        awaitToast(text(R.string.m_feedback_submit_question_tip2));
        assertEquals(before, SdkTestSupport.backend().requests("/sdk/auth/question/submit_question").size());

        type(form, R.id.message_edittext, "Please refund order 7");
        // Selection index 1 is sent as type "2", so the index and the sent type differ by one.
        types.setSelection(1);
        // The spinner reports a selection only once it is laid out, and idling the looper runs
        // that callback so selectedType is set.
        layout(types);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, form.selectedType);
        grantPictures();
        click(form, R.id.select_image_layout);
        pickPicture(form);
        // The picked image is processed after the pick returns, so the test waits for imagePath
        // before checking the preview.
        SdkTestSupport.idleUntil(() -> form.imagePath != null);
        assertTrue(shown(form, R.id.select_image));

        // Submitting finishes the form, shows the success toast and starts the new question's
        // chat. The server then holds the content as message 0 and the picture as a separate last
        // message with one pic.
        click(form, R.id.submit_button);
        SdkTestSupport.idleUntil(form::isFinishing);
        awaitToast(text(R.string.m_feedback_submit_question_success));
        Map<String, String> sent = SdkTestSupport.backend().requests("/sdk/auth/question/submit_question").get(before);
        assertEquals("2", sent.get("type"));
        assertEquals("Refund", sent.get("title"));
        OMMyQuestionInfoActivity chat = next(form, OMMyQuestionInfoActivity.class);
        List<OMQuestionInfoListBean.DataBean> server = messages(chat.questionId);
        assertEquals("Please refund order 7", server.get(0).getMessage());
        assertEquals("image", server.get(server.size() - 1).getMessage());
        assertEquals(1, server.get(server.size() - 1).getPics().size());
    }

    @Test
    public void redDotFollowsTheGamesZendeskPlugin() {
        SdkTestSupport.initSdk();
        guest();
        // No plugin is registered yet for the feedback service, so there is no red dot.
        assertFalse(MeltatecSdKApi.checkFeedbackRedDot());

        // A one-element array, so the anonymous plugin reads a flag that the test flips later.
        boolean[] reply = {true};
        List<String> opened = new ArrayList<>();
        // The plugin reports a new reply only for the current user's unique id and only while the
        // flag is set, and it records each page request it is asked to open.
        ServiceRegistry.getInstance().register("zendesk_service", new PluginBridge() {
            public void init(Application context, boolean isDebug) {
            }

            public boolean isSupported(String actionName) {
                return true;
            }

            public void sendEvent(String functionName, String jsonString) {
            }

            public void openPage(Activity activity, String request, HashMap<Long, String> variables) {
                opened.add(request);
            }

            public boolean isUserRegistered(String uniqueId) {
                return true;
            }

            public void registerUser(String userId, String uniqueId) {
            }

            public boolean hasNewReply(String uniqueId) {
                return reply[0] && uniqueId.equals(OMGameConfig.getInstance().getUniqueID());
            }
        });
        assertTrue(MeltatecSdKApi.checkFeedbackRedDot());
        OMPersonActivity centre = PersonCentreTest.openCentre();
        assertTrue(shown(centre, R.id.feedback_red_view));
        // With the plugin present, the feedback row passes the user's unique id to the plugin's
        // openPage, and no SDK screen is started.
        click(centre, R.id.player_feedback_layout);
        assertEquals(OMGameConfig.getInstance().getUniqueID(), opened.get(0));
        assertNull(shadowOf(centre).getNextStartedActivity());

        // Clearing the flag turns the dot off, so checkFeedbackRedDot asks the plugin again on
        // each call.
        reply[0] = false;
        assertFalse(MeltatecSdKApi.checkFeedbackRedDot());
    }
}
