/*
 * Receives the FAQ list and posts FaqListUpdateRunnable to the main executor, which builds and
 * shows the list; the failure callback does nothing.
 */
package app.person.question;

import app.hybrid.core.thread.ThreadPools;
import com.meltatec.sdk.bean.OMFaqListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMQuestionListActivity;

import java.util.List;

public class FaqListCallback implements OMHttpResponseCallback {

    public final OMQuestionListActivity activity;

    public FaqListCallback(OMQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        List<OMFaqListBean.DataBean> questions = (List<OMFaqListBean.DataBean>) response;
        // Views are touched only inside the posted runnable, on the main executor, not in this
        // callback.
        ThreadPools.getInstance().getMainExecutor().execute(new FaqListUpdateRunnable(this, questions));
    }

    @Override
    public void onFail(int code, String message) {

    }

}
