/*
 * Hides the submit form and shows the loading view in its place; SubmitLoadingHideRunnable
 * reverses these two changes.
 */
package app.person.question;

import android.view.View;

import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;

public class SubmitLoadingShowRunnable implements Runnable {
    public final OMSubmitQuestionActivity activity;

    public SubmitLoadingShowRunnable(OMSubmitQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.submitLayout.setVisibility(View.GONE);
    }
}
