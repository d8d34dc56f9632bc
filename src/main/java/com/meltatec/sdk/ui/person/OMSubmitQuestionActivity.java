/*
 * Lets the user pick a question type, enter a title and content, and attach an optional picture.
 * onClick validates the form and posts the question with its type, title and content. If a
 * compressed picture is held and the server returned a non-zero question id, postPicture uploads
 * it to push_question_ask. The spinner, loading, success and failure views are updated by
 * runnables posted to the main executor. Picking a picture needs OMMyQuestionInfoActivity's image
 * permission: EasyPermissions runs selectImageTask again on grant, and onActivityResult compresses
 * the first picked photo before storing it in imagePath.
 */
package com.meltatec.sdk.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.MSubmitQuestionBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.CommonResponseCallback;
import app.api.SdkApiClient;
import app.api.SubmitQuestionCallback;
import app.device.StringUtils;
import app.hybrid.core.thread.ThreadPools;
import app.person.question.FeedbackTypeSpinnerRunnable;
import app.person.question.SubmitFailRunnable;
import app.person.question.SubmitLoadingShowRunnable;
import app.person.question.SubmitSuccessRunnable;
import base.common.view.widget.toast.ToastUtils;
import core.log.Logger;
import lib.core.util.FileUtils;
import lib.core.util.compress.CompressListener;
import lib.core.util.compress.ImageCompressor;
import lib.ui.common.helper.ImageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * New support question: a type (the FAQ categories, sent as type 1 game, 2 pay, 3 account), a
 * title, a content and an optional picture. The question is posted first; its picture then goes
 * to the new question like a chat reply, and the question's chat opens.
 */
public class OMSubmitQuestionActivity extends OMBaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    public Spinner typeSpinner;
    /**
     * Index of the chosen spinner entry, counted from 0 in the order game, pay, account;
     * submitQuestion sends it plus one.
     */
    public int selectedType;
    public EditText titleEdit, contentEdit;
    public View submitButton, addImageButton, loadingView, submitLayout;
    public ImageView imagePreview;
    /** The compressed picture to attach; null for none. */
    public File imagePath;

    /**
     * Request code for the EasyPhotos album; onActivityResult ignores results that carry any other
     * code.
     */
    private final static int PHOTO_REQUEST_CODE = 10001;

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_submit_question);

        typeSpinner = findViewById(R.id.question_spinner);
        titleEdit = findViewById(R.id.title_text);
        contentEdit = findViewById(R.id.message_edittext);
        submitButton = findViewById(R.id.submit_button);
        addImageButton = findViewById(R.id.select_image_layout);
        imagePreview = findViewById(R.id.select_image);
        loadingView = findViewById(R.id.progress_bar_layout);
        submitLayout = findViewById(R.id.submit_area);

        findViewById(R.id.back_layout).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        imagePreview.setOnClickListener(this);

        List<String> types = Arrays.asList(StringUtils.getString(R.string.m_feedback_game_question),
                StringUtils.getString(R.string.m_feedback_pay_question),
                StringUtils.getString(R.string.m_feedback_account_question));
        // The three labels go to FeedbackTypeSpinnerRunnable on the main executor, and their order
        // here fixes which type number each one sends.
        ThreadPools.getInstance().getMainExecutor().execute(new FeedbackTypeSpinnerRunnable(this, types));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            onBackPressed();
        } else if (v.getId() == R.id.select_image_layout || v.getId() == R.id.select_image) {
            selectImageTask();
        } else if (v.getId() == R.id.submit_button) {
            String title = titleEdit.getText().toString().trim();
            String content = contentEdit.getText().toString().trim();
            // The title is checked before the content, so only the first missing field gets a
            // toast.
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showToast(R.string.m_feedback_submit_question_tip1);
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(R.string.m_feedback_submit_question_tip2);
            } else {
                // Disabling the button keeps a second tap from posting the question again while
                // the first request runs.
                submitButton.setEnabled(false);
                ThreadPools.getInstance().getMainExecutor().execute(new SubmitLoadingShowRunnable(this));
                submitQuestion(title, content);
            }
        }
    }

    public final void submitQuestion(String title, String content) {
        SdkApiClient apiClient = SdkApiClient.getInstance();
        OMHttpResponseCallback callback = new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                MSubmitQuestionBean bean = (MSubmitQuestionBean) o;
                // The picture is sent only when one is held and the answer has a data part with a
                // non-zero question id; otherwise the success view opens at once and the picture
                // is left out.
                if (imagePath != null && bean.getData() != null && bean.getData().getQiestionId() != 0) {
                    postPicture(bean);
                } else {
                    ThreadPools.getInstance().getMainExecutor().execute(new SubmitSuccessRunnable(OMSubmitQuestionActivity.this, bean));
                }
            }

            @Override
            public void onFail(int code, String message) {
                Logger.log("submit question fail: " + code + " " + message);
                ThreadPools.getInstance().getMainExecutor().execute(new SubmitFailRunnable(OMSubmitQuestionActivity.this));
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // Spinner index 0, 1, 2 becomes type "1", "2", "3"; for example the pay entry at index 1
        // is sent as "2".
        params.put("type", String.valueOf(selectedType + 1));
        params.put("title", title);
        params.put("content", content);
        apiClient.postSigned("/sdk/auth/question/submit_question", apiClient.params.withParams(params),
                apiClient.params.headers(), new SubmitQuestionCallback(callback));
    }

    /**
     * Adds the picture to the new question as a picture reply; the question counts as submitted
     * whatever the upload answers, so the chat opens either way.
     */
    public final void postPicture(final MSubmitQuestionBean submitted) {
        SdkApiClient apiClient = SdkApiClient.getInstance();
        OMHttpResponseCallback callback = new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ThreadPools.getInstance().getMainExecutor().execute(new SubmitSuccessRunnable(OMSubmitQuestionActivity.this, submitted));
            }

            @Override
            public void onFail(int code, String message) {
                Logger.log("question picture upload fail: " + code + " " + message);
                // An upload failure is only logged and then handled as a success; the null
                // argument is never read, because the success branch uses submitted.
                onSuccess(null);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // The picture is posted like a chat reply, with the text "image" and the new question's
        // id.
        params.put("message", "image");
        params.put("question_id", String.valueOf(submitted.getData().getQiestionId()));
        IdentityHashMap<String, File> files = new IdentityHashMap<>();
        // IdentityHashMap compares keys by reference, so the new String is a distinct key, and
        // several file parts could all use the name "pic".
        files.put(new String("pic"), imagePath);
        apiClient.client.upload("/sdk/auth/question/push_question_ask", apiClient.params.withParams(params),
                apiClient.params.headers(), files, new CommonResponseCallback(callback));
    }

    /**
     * The 1000 here matches the request code below, so EasyPermissions calls this method again
     * once the permission is granted.
     */
    @AfterPermissionGranted(1000)
    public void selectImageTask() {
        if (EasyPermissions.hasPermissions(this, OMMyQuestionInfoActivity.IMAGE_PERMISSION)) {
            // The pick comes back to onActivityResult under PHOTO_REQUEST_CODE.
            EasyPhotos.createAlbum(this, false, true, ImageConfig.createDefault()).start(PHOTO_REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(this, StringUtils.getString(R.string.m_feedback_submit_question_request_permission), 1000,
                    OMMyQuestionInfoActivity.IMAGE_PERMISSION);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // The picker itself opens from selectImageTask, which @AfterPermissionGranted runs again.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the app-settings dialog; an ordinary denial leaves the
        // form as it was.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.m_confirm_title)
                    .setRationale(R.string.m_feedback_submit_question_request_permission)
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the re-run of selectImageTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result from another request or a missing intent leaves any earlier
        // picture in place.
        if (resultCode != RESULT_OK || requestCode != PHOTO_REQUEST_CODE || data == null) {
            return;
        }
        ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // Only the first selected photo is used, even if several came back.
        final Uri imageUri = photos.get(0).uri;
        File imageFile = FileUtils.uriToFile(imageUri);
        // A uri that cannot be turned into a file is ignored, and the form keeps its earlier
        // state.
        if (imageFile == null) {
            return;
        }
        ImageCompressor.with(this)
                .load(imageFile.getAbsolutePath())
                // GIFs are left uncompressed
                .filter(path -> !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // imagePath changes only when compression succeeds; on an error the
                        // earlier picture, if any, stays attached and the preview is unchanged.
                        imagePath = file;
                        // The preview loads the original picture from its uri, while the
                        // compressed file is what gets uploaded.
                        Glide.with(OMSubmitQuestionActivity.this).load(imageUri).into(imagePreview);
                        imagePreview.setVisibility(View.VISIBLE);
                        addImageButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("File", "compress onError----->>>" + e.getMessage());
                    }
                })
                .launch();
    }
}
