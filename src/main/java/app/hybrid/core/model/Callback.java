package app.hybrid.core.model;

import com.meltatec.omgbase.bean.OMAccountBean;

/**
 * Result of a third-party login plugin: the account it authorized, or the login type that failed.
 */
public interface Callback {
    void onAuthorized(String loginType, OMAccountBean accountBean);

    void onAuthorizeFailed(String loginType);
}
