/*
 * Receives a question's message list and forwards it to the detail activity's static
 * showChatMessages; the failure callback does nothing.
 */
package app.person.question;

import com.meltatec.sdk.bean.OMQuestionInfoListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMMyQuestionInfoActivity;

import java.util.List;

/**
 * Passes a question's messages to the activity for display.
 */
public class QuestionInfoCallback implements OMHttpResponseCallback {

    public final OMMyQuestionInfoActivity activity;

    public QuestionInfoCallback(OMMyQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List<OMQuestionInfoListBean.DataBean> data = (List<OMQuestionInfoListBean.DataBean>) result;
        // The list is forwarded unchecked, so it may be null or empty.
        OMMyQuestionInfoActivity.showChatMessages(activity, data);
    }

    @Override
    public void onFail(int code, String message) {

    }
}
