/*
 * Shows one support question as a chat thread and lets the user reply with text or a picked image.
 * onCreate starts in a loading state and requests the thread for the "question_id" extra. The
 * reply goes through QuestionListCallback and QuestionInfoCallback, and showChatMessages later
 * hands a list back on the main executor. Each reply is first added to the messages list through
 * appendMessage, then sent by postQuestion, then scrolled into view. Image replies first pass a
 * storage-permission check, the photo picker, onActivityResult and an image compressor, and then
 * the same three steps run.
 */
package com.meltatec.sdk.ui.person;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMChatBean;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.CommonResponseCallback;
import app.api.QuestionListCallback;
import app.api.SdkApiClient;
import app.person.question.QuestionInfoCallback;
import app.person.question.ShowChatMessagesRunnable;

import question.adapter.QuestionChatAdapter;

import pub.devrel.easypermissions.AfterPermissionGranted;

import core.log.Logger;
import app.hybrid.core.thread.ThreadPools;
import lib.core.util.FileUtils;
import app.device.InputMethodUtil;
import app.device.StringUtils;
import lib.core.util.compress.CompressListener;
import lib.core.util.compress.ImageCompressor;
import lib.ui.common.helper.ImageConfig;
import base.common.view.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class OMMyQuestionInfoActivity extends OMBaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    public RecyclerView recyclerView;
    public EditText messageEdit;
    public LinearLayout backLayout, contentLayout, sendMessageLayout, sendImageLayout;
    public LinearLayoutManager layoutManager;
    public QuestionChatAdapter adapter;
    /**
     * Backing list for the chat adapter. appendMessage adds to its end and then tells the adapter
     * about the new last position, so the list and the adapter must change together.
     */
    public List<OMChatBean> messages = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Id of the question shown, read from the "question_id" extra in onCreate. It is 0 when the
     * extra is missing, and every request in this class sends it.
     */
    public int questionId;

    /**
     * Request code passed to the picker so that onActivityResult can tell its result apart from
     * other results.
     */
    private final static int PHOTO_REQUEST_CODE = 10001;
    /** Android 13 grants pictures under READ_MEDIA_IMAGES and never READ_EXTERNAL_STORAGE. */
    public static final String IMAGE_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Hands the list to ShowChatMessagesRunnable on the main executor, since it touches views.
     */
    public static void showChatMessages(OMMyQuestionInfoActivity activity, List list) {
        ThreadPools.getInstance().getMainExecutor().execute(new ShowChatMessagesRunnable(activity, list));
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_my_question_info_list);

        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progress_bar);
        backLayout = findViewById(R.id.back_layout);
        contentLayout = findViewById(R.id.content_layout);
        sendMessageLayout = findViewById(R.id.send_message_layout);
        messageEdit = findViewById(R.id.message_edittext);
        sendImageLayout = findViewById(R.id.send_image_layout);

        messageEdit.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        sendMessageLayout.setOnClickListener(this);
        sendImageLayout.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionChatAdapter(messages);
        recyclerView.setAdapter(adapter);

        // Starts in the loading state. No method in this class makes the content visible again or
        // hides the spinner.
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        questionId = getIntent().getIntExtra("question_id", 0);
        SdkApiClient apiClient = SdkApiClient.getInstance();
        QuestionInfoCallback infoCallback = new QuestionInfoCallback(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("question_id", String.valueOf(questionId));
        // The question id is merged into the common parameters and the request is signed.
        // QuestionListCallback wraps QuestionInfoCallback, which is built with this activity.
        apiClient.postSigned("/sdk/auth/question/get_question_ask_list", apiClient.params.withParams(params),
                apiClient.params.headers(), new QuestionListCallback(infoCallback));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            onBackPressed();
        } else if (v.getId() == R.id.send_message_layout) {
            // The text is trimmed first, so input made only of spaces counts as empty and only
            // shows the tip toast.
            String textString = messageEdit.getText().toString().trim();
            if (TextUtils.isEmpty(textString)) {
                ToastUtils.showToast(R.string.m_feedback_submit_question_tip3);
            } else {
                // The bubble is added and the box cleared before the request starts, so the
                // message shows at once. postQuestion's failure path only shows a toast, so a
                // failed send still leaves the bubble in the list.
                InputMethodUtil.hideSoftInput(OMMyQuestionInfoActivity.this);
                appendMessage(textString, null);
                messageEdit.setText("");
                postQuestion(textString, null);
                scrollToBottom();
            }

        } else if (v.getId() == R.id.message_edittext) {
            Logger.log("打开输入法");
            String contentString = messageEdit.getText().toString();
            // Tapping the field opens the base activity's input dialog. It passes the field's id,
            // plain-text input type, the input-content string and the text the field holds now.
            startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT, StringUtils.getString(R.string.m_feedback_input_content), contentString);
        } else if (v.getId() == R.id.send_image_layout) {
            // Goes through selectImageTask so the permission check always runs before the picker
            // opens.
            selectImageTask();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // A grant for 1000 opens the picker through selectImageTask, which @AfterPermissionGranted
        // runs after this; any other grant opens it here.
        Logger.log("onPermissionsGranted:" + requestCode + ":" + list.size());
        if (requestCode != 1000) {
            EasyPhotos.createAlbum(this, false, true, ImageConfig.createDefault()).start(PHOTO_REQUEST_CODE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.log("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Only a permanent denial opens the app-settings dialog. An ordinary denial does nothing,
        // and the next tap on the image button asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(this).setTitle(R.string.m_confirm_title)
                    .setRationale(R.string.m_feedback_submit_question_request_permission)
                    .build();
            appSettingsDialog.show();
        }
    }

    /**
     * EasyPermissions calls this method again once every permission asked under code 1000 is
     * granted, so a grant from the system prompt leads straight into the picker.
     */
    @AfterPermissionGranted(1000)
    public void selectImageTask() {
        // With the permission already held the picker opens at once. Otherwise the system prompt
        // is shown with the rationale string under code 1000.
        if (EasyPermissions.hasPermissions(this, IMAGE_PERMISSION)) {
            // Have permission, do the thing
            Logger.log("有权限，选择图片");
            EasyPhotos.createAlbum(this, false, true, ImageConfig.createDefault()).start(PHOTO_REQUEST_CODE);
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, StringUtils.getString(R.string.m_feedback_submit_question_request_permission), 1000,
                    IMAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results must be forwarded to EasyPermissions; otherwise onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted re-run never fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns RESULT_CANCELED and is ignored.
        if (resultCode == RESULT_OK && requestCode == PHOTO_REQUEST_CODE) {
            // Picker results arrive under the "keyOfEasyPhotosResult" extra. Only the first photo
            // is used, even if several come back.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && resultPhotos.size() > 0) {
                Photo firstPhoto = resultPhotos.get(0);
                Uri imageUri = firstPhoto.uri;
                File imageFile = FileUtils.uriToFile(imageUri);
                // If the uri cannot be turned into a file, the pick is dropped silently, with no
                // bubble and no request.
                if (imageFile == null) {
                    return;
                }
                ImageCompressor.Builder builder = ImageCompressor.with(this);
                builder.load(imageFile.getAbsolutePath());
                // GIFs are left uncompressed
                builder.filter(path -> !TextUtils.isEmpty(path)
                        && !path.toLowerCase().endsWith(".gif"));
                builder.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The bubble shows the original picked uri, while the upload sends the
                        // compressed file. The text "image" goes along as the message body.
                        appendMessage("image", imageUri);
                        postQuestion("image", file);
                        scrollToBottom();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is only logged: no bubble is added and nothing is
                        // sent.
                        Logger.error("File", "OM Luban onError----->>>" + e.getMessage());
                    }
                });
                builder.launch();
            }
        }
    }

    /**
     * Adds a chat entry with userType 0, the value used for every message added here, along with
     * the text and an optional image uri. Only the inserted last row is notified.
     */
    public final void appendMessage(String message, Uri uri) {
        OMChatBean bean = new OMChatBean();
        bean.setMessage(message);
        bean.setUserType(0);
        bean.setImageUri(uri);
        messages.add(bean);
        adapter.notifyItemInserted(messages.size() - 1);
    }

    /**
     * Sends one reply to questionId. A null file sends text only; a file is attached under the
     * "pic" part. A failed send shows a toast; a success is not acted on.
     */
    public final void postQuestion(String message, File file) {
        SdkApiClient apiClient = SdkApiClient.getInstance();
        OMHttpResponseCallback callback = new OMHttpResponseCallback() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                ToastUtils.showToast(R.string.m_feedback_submit_question_fail);
            }

            @Override
            public void onSuccess(Object object) {
                // The success result is cast to OMCommonBean, but nothing further is done with it.
                OMCommonBean bean = (OMCommonBean) object;
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("message", message);
        params.put("question_id", String.valueOf(questionId));
        // IdentityHashMap keyed by a fresh String instance per file part
        IdentityHashMap<String, File> files = new IdentityHashMap<>();
        if (file != null) {
            // IdentityHashMap compares keys by reference, so a new String instance per part lets
            // several parts share the name "pic". Here at most one is added, and with no file the
            // map stays empty and a text-only request is sent.
            files.put(new String("pic"), file);
        }
        // Sent as a multipart upload through the client instead of postSigned. It carries the same
        // common parameters and headers, the files map, and CommonResponseCallback wrapping the
        // callback above.
        apiClient.client.upload("/sdk/auth/question/push_question_ask", apiClient.params.withParams(params),
                apiClient.params.headers(), files, new CommonResponseCallback(callback));
    }

    public final void scrollToBottom() {
        // Only called right after appendMessage, so the list holds at least one entry and the
        // position is never -1.
        recyclerView.scrollToPosition(messages.size() - 1);
    }
}
