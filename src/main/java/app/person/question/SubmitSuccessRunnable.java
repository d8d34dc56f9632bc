/*
 * Handles a successful question submission. When the response carries a question id, it opens that
 * question's detail screen and closes the form. Otherwise it resets the form for a new entry. A
 * null response or null data counts as id 0.
 */
package app.person.question;

import android.content.Intent;
import android.view.View;

import app.hybrid.core.thread.ThreadPools;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.MSubmitQuestionBean;
import com.meltatec.sdk.ui.person.OMMyQuestionInfoActivity;
import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;
import base.common.view.widget.toast.ToastUtils;

public class SubmitSuccessRunnable implements Runnable {
    public final OMSubmitQuestionActivity activity;
    public final MSubmitQuestionBean response;

    public SubmitSuccessRunnable(OMSubmitQuestionActivity activity, MSubmitQuestionBean response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.m_feedback_submit_question_success);

        // 0 means no id was returned, so a returned id of 0 also takes the reset path.
        int questionId = 0;
        if (response != null && response.getData() != null){
            questionId = response.getData().getQiestionId();
        }

        // The reset path re-enables submit, clears both text fields and the chosen image, and
        // shows the add-image button again before hiding the loading view.
        if(questionId == 0) {
            activity.submitButton.setEnabled(true);
            //清除内容
            activity.contentEdit.setText("");
            activity.titleEdit.setText("");
            activity.imagePath = null;
            activity.imagePreview.setVisibility(View.GONE);
            activity.addImageButton.setVisibility(View.VISIBLE);
            ThreadPools.getInstance().getMainExecutor().execute(new SubmitLoadingHideRunnable(activity));
        }else {
            //跳转到问题详情
            Intent intent = new Intent(activity, OMMyQuestionInfoActivity.class);
            intent.putExtra("question_id", questionId);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // The form is finished after the detail screen starts, so leaving the detail screen
            // does not return to the submitted form.
            activity.finish();
        }
    }
}
