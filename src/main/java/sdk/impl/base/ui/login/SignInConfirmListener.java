package sdk.impl.base.ui.login;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * Confirm of the failed-signature dialog: the SDK cannot be used, so every activity closes.
 */
public class SignInConfirmListener implements OMConfirmDialog.ConfirmListener {
    public final OMLoginActivity activity;

    public SignInConfirmListener(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MeltatecGameSdk.getInstance().finishAllActivity();
    }
}
