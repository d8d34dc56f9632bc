/*
 * Converts a question's server messages into chat entries and appends them to the detail screen's
 * message list, then refreshes the list and scrolls to the bottom. Each server message can yield
 * one text entry plus one entry per non-empty picture, all tagged with that message's type. The
 * progress bar is hidden and the content shown even when there are no messages.
 */
package app.person.question;

import android.text.TextUtils;
import android.view.View;

import com.meltatec.sdk.bean.OMChatBean;
import com.meltatec.sdk.bean.OMQuestionInfoListBean;
import com.meltatec.sdk.ui.person.OMMyQuestionInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowChatMessagesRunnable implements Runnable {
    public final OMMyQuestionInfoActivity activity;
    public final List<OMQuestionInfoListBean.DataBean> messages;

    public ShowChatMessagesRunnable(OMMyQuestionInfoActivity activity, List<OMQuestionInfoListBean.DataBean> messages) {
        this.activity = activity;
        this.messages = messages;
    }



    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);

        // For null or empty input, the only changes are the two visibility changes above; the list
        // and adapter are left as they are.
        if (messages != null && messages.size() > 0) {
            List<OMChatBean> chatBeans = new ArrayList<>();
            for (OMQuestionInfoListBean.DataBean dataBean: messages) {
                // A message whose text is empty or exactly "image" gets no text entry, but its
                // pictures are still added; for example, text "image" with two picture strings
                // yields two picture entries.
                if (!"image".equals(dataBean.getMessage()) && !TextUtils.isEmpty(dataBean.getMessage())) {
                    OMChatBean chatBean = new OMChatBean();
                    chatBean.setMessage(dataBean.getMessage());
                    chatBean.setUserType(dataBean.getMessage_type());
                    chatBeans.add(chatBean);
                }
                if (dataBean.getPics() != null && dataBean.getPics().size() > 0) {
                    for (String picString: dataBean.getPics()) {
                        if (!TextUtils.isEmpty(picString)) {
                            OMChatBean chatBean = new OMChatBean();
                            chatBean.setUserType(dataBean.getMessage_type());
                            chatBean.setPic(picString);
                            chatBeans.add(chatBean);
                        }
                    }
                }
            }
            // New entries are appended after any already in activity.messages.
            activity.messages.addAll(chatBeans);
            // With more than seven entries the list stacks from the end, keeping the latest
            // entries at the bottom; with seven or fewer, the stacking setting is not changed.
            if (activity.messages.size() > 7) {
                activity.layoutManager.setStackFromEnd(true);
            }
            activity.adapter.notifyDataSetChanged();
            activity.scrollToBottom();
        }
    }
}
