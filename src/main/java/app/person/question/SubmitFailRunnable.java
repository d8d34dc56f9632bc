/*
 * Handles a failed question submission: shows the fail toast, re-enables the submit button and
 * posts SubmitLoadingHideRunnable to bring the form back.
 */
package app.person.question;

import app.hybrid.core.thread.ThreadPools;
import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;
import base.common.view.widget.toast.ToastUtils;

public class SubmitFailRunnable implements Runnable {
    public final OMSubmitQuestionActivity activity;

    public SubmitFailRunnable(OMSubmitQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.m_feedback_submit_question_fail);
        activity.submitButton.setEnabled(true);
        // Posted rather than run inline, so the loading view is hidden on a later turn of the main
        // executor.
        ThreadPools.getInstance().getMainExecutor().execute(new SubmitLoadingHideRunnable(activity));
    }
}
