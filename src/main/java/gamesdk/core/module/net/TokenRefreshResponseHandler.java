package gamesdk.core.module.net;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.api.ThirdAuthRequest;

/**
 * The token refresh answers with a login reply, so it is read as one.
 */
public class TokenRefreshResponseHandler extends ThirdAuthRequest {

    public TokenRefreshResponseHandler(OMHttpResponseCallback callback) {
        super(callback);
    }
}
