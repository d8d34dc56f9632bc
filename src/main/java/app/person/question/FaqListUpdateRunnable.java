/*
 * Installs a fresh adapter over the received FAQ questions and swaps the progress bar for the
 * list. FaqListCallback posts it to the main executor, and it reaches the activity through that
 * callback's field.
 */
package app.person.question;

import android.view.View;

import com.meltatec.sdk.bean.OMFaqListBean;
import question.adapter.FaqListAdapter;

import java.util.List;

public class FaqListUpdateRunnable implements Runnable {

    public final FaqListCallback presenter;
    public final List<OMFaqListBean.DataBean> questions;

    public FaqListUpdateRunnable(FaqListCallback presenter, List<OMFaqListBean.DataBean> questions) {
        this.presenter = presenter;
        this.questions = questions;
    }

    @Override
    public void run() {
        // A new adapter is built on each run, so a second response replaces the list rather than
        // adding to it.
        presenter.activity.adapter = new FaqListAdapter(questions, presenter.activity);
        presenter.activity.recyclerView.setAdapter(presenter.activity.adapter);
        presenter.activity.progressBar.setVisibility(View.GONE);
        presenter.activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
