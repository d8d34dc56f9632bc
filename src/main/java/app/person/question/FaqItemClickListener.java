/*
 * Opens one FAQ item's web page when its row is tapped, titled with the question-detail string.
 * The tap does nothing while the adapter's listener is null.
 */
package app.person.question;

import android.app.Activity;
import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMFaqListBean;
import com.meltatec.sdk.ui.person.OMQuestionListActivity;

import app.sdk.flow.WebNavigator;
import question.adapter.FaqListAdapter;

public class FaqItemClickListener implements View.OnClickListener {

    public final FaqListAdapter presenter;
    public final OMFaqListBean.DataBean item;

    public FaqItemClickListener(FaqListAdapter presenter, OMFaqListBean.DataBean item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (presenter.listener != null){
            String URL = item.getWeb_url();
            item.getTitle();
            // The listener is cast to OMQuestionListActivity, so any other listener type makes the
            // tap throw ClassCastException.
            Activity activity = (OMQuestionListActivity) presenter.listener;
            WebNavigator.openWeb(activity, URL, activity.getString(R.string.m_feedback_question_detail), true);
        }
    }
}
