/*
 * Shows the user's questions as rows of title plus status text, one row per element of the
 * supplied list. Binding maps the numeric status to a localized string and installs a
 * MyQuestionItemClickListener that receives this adapter and the row's question.
 */
package question.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.person.question.MyQuestionItemClickListener;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMMyQuestionListBean;

import app.device.StringUtils;

import java.util.List;

public class MyQuestionListAdapter extends RecyclerView.Adapter {

    public List<OMMyQuestionListBean.DataBean> questions;
    public OnQuestionClickListener listener;

    public MyQuestionListAdapter(List<OMMyQuestionListBean.DataBean> questions, OnQuestionClickListener listener) {
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null when the RecyclerView asks for a
        // count.
        return questions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.m_view_my_question_list_item, parent, false);
        holder = new QuestionViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        final OMMyQuestionListBean.DataBean question = questions.get(position);
        viewHolder.titleText.setText(question.getTitle());
        // Status 0 selects the open string and 1 the end string; any other value, negatives
        // included, falls to the processed string, so statuses 2 and 7 show the same text.
        String status;
        if (question.getStatus() == 0) {
            status = StringUtils.getString(R.string.m_my_question_status_open);
        } else if (question.getStatus() == 1) {
            status = StringUtils.getString(R.string.m_my_question_status_end);
        } else {
            status = StringUtils.getString(R.string.m_my_question_status_processed);
        }
        viewHolder.statusText.setText(status);

        // Set on each bind so a recycled row's listener is replaced by one tied to the question
        // now shown.
        viewHolder.itemView.setOnClickListener(new MyQuestionItemClickListener(this,question));
    }

    public interface OnQuestionClickListener {
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView statusText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.question_title);
            statusText = itemView.findViewById(R.id.question_status);
        }
    }

}
