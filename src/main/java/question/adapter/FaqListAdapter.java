/*
 * Lists FAQ entries by title in a RecyclerView, one row per element of the list given to the
 * constructor. Each bound row gets a new FaqItemClickListener built from this adapter and that
 * row's entry, so click handling receives both.
 */
package question.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.person.question.FaqItemClickListener;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMFaqListBean;

import java.util.List;

public class FaqListAdapter extends RecyclerView.Adapter {

    public List<OMFaqListBean.DataBean> faqs;
    public OnFaqClickListener listener;

    public FaqListAdapter(List<OMFaqListBean.DataBean> faqs, OnFaqClickListener listener) {
        this.faqs = faqs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is read as given, so it must be non-null before the RecyclerView asks for a
        // count, and changes to it show only after a notify call.
        return faqs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.m_question_list_item, parent, false);
        holder = new FaqViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqViewHolder viewHolder = (FaqViewHolder) holder;
        final OMFaqListBean.DataBean question = faqs.get(position);
        viewHolder.titleText.setText(question.getTitle());

        // Setting the listener on every bind replaces the one a recycled row carried, so a tap
        // refers to the entry now shown.
        viewHolder.itemView.setOnClickListener(new FaqItemClickListener(this, question));
    }

    public interface OnFaqClickListener {
    }

    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public FaqViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.question_title);
        }
    }

}
