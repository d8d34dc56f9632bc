/*
 * Opens the detail screen for one of the user's own questions when its row is tapped, passing the
 * question's id as the "question_id" extra with a fade transition. The adapter's listener must be
 * an OMMyQuestionListActivity for the cast to succeed, and a null listener makes the tap do
 * nothing.
 */
package app.person.question;

import android.content.Intent;
import android.view.View;

import com.meltatec.sdk.bean.OMMyQuestionListBean;
import com.meltatec.sdk.ui.person.OMMyQuestionInfoActivity;
import com.meltatec.sdk.ui.person.OMMyQuestionListActivity;
import question.adapter.MyQuestionListAdapter;

public class MyQuestionItemClickListener implements View.OnClickListener {
    public final MyQuestionListAdapter adapter;
    public final OMMyQuestionListBean.DataBean item;

    public MyQuestionItemClickListener(MyQuestionListAdapter adapter, OMMyQuestionListBean.DataBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            int questionId = item.getId();
            OMMyQuestionListActivity activity = (OMMyQuestionListActivity) adapter.listener;
            Intent intent = new Intent(activity, OMMyQuestionInfoActivity.class);
            // SubmitSuccessRunnable uses the same "question_id" key when it opens this screen.
            intent.putExtra("question_id", questionId);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
