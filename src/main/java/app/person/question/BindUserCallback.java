/*
 * Handles an unbind request's result: success stores the returned user and then calls the
 * activity's unbind-success handler; failure passes the code to its unbind-failed handler.
 */
package app.person.question;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

public class BindUserCallback implements OMHttpResponseCallback {

    public final OMAccountBindActivity activity;

    public BindUserCallback(OMAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMUserBean data = (OMUserBean) result;
        // Stored before onUnbindSuccess runs.
        OMGameConfig.getInstance().setUser(data);
        OMAccountBindActivity.onUnbindSuccess(activity);
    }

    @Override
    public void onFail(int code, String message) {
        OMAccountBindActivity.onUnbindFailed(activity, code);
    }
}
