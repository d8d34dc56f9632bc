/*
 * Hides the submit screen's loading view and shows the form again, reversing
 * SubmitLoadingShowRunnable; it runs after a failed submission and after a successful one that
 * returns no question id.
 */
package app.person.question;

import android.view.View;

import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;

public class SubmitLoadingHideRunnable implements Runnable {
    public final OMSubmitQuestionActivity activity;

    public SubmitLoadingHideRunnable(OMSubmitQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.GONE);
        activity.submitLayout.setVisibility(View.VISIBLE);
    }
}
