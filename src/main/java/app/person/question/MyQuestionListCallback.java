/*
 * Receives the user's question list and posts MyQuestionListUpdateRunnable to the main executor to
 * display it; a failed request does nothing.
 */
package app.person.question;

import app.hybrid.core.thread.ThreadPools;
import com.meltatec.sdk.bean.OMMyQuestionListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMMyQuestionListActivity;

import java.util.List;

public class MyQuestionListCallback implements OMHttpResponseCallback {

    public final OMMyQuestionListActivity activity;

    public MyQuestionListCallback(OMMyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        List<OMMyQuestionListBean.DataBean> questions = (List<OMMyQuestionListBean.DataBean>) response;
        // The runnable receives this callback, not the activity, and reaches the activity through
        // the callback's field.
        ThreadPools.getInstance().getMainExecutor().execute(new MyQuestionListUpdateRunnable(this, questions));
    }

    @Override
    public void onFail(int code, String message) {

    }
}
