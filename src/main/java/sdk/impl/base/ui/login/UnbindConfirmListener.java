package sdk.impl.base.ui.login;

import android.content.Intent;

import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

/**
 * "Bind now" in the visitor bind prompt: opens the bind screen with request code 2000, whose
 * result resumes the login at the real-name check.
 */
public class UnbindConfirmListener implements OMConfirmDialog.ConfirmListener {
    public final OMLoginActivity activity;

    public UnbindConfirmListener(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivityForResult(new Intent(activity, OMAccountBindActivity.class), 2000);
    }
}
