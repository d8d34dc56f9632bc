/*
 * Installs a new adapter over the user's questions on the list screen and shows the list in place
 * of the progress bar. MyQuestionListCallback posts it to the main executor.
 */
package app.person.question;

import android.view.View;

import com.meltatec.sdk.bean.OMMyQuestionListBean;
import question.adapter.MyQuestionListAdapter;

import java.util.List;

public class MyQuestionListUpdateRunnable implements Runnable {
    public final MyQuestionListCallback presenter;
    public final List<OMMyQuestionListBean.DataBean> questions;

    public MyQuestionListUpdateRunnable(MyQuestionListCallback presenter, List<OMMyQuestionListBean.DataBean> questions) {
        this.presenter = presenter;
        this.questions = questions;
    }

    @Override
    public void run() {

        // Each run replaces the adapter, so the list shows only the latest response.
        presenter.activity.adapter = new MyQuestionListAdapter(questions, presenter.activity);
        presenter.activity.recyclerView.setAdapter(presenter.activity.adapter);
        presenter.activity.progressBar.setVisibility(View.GONE);
        presenter.activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
