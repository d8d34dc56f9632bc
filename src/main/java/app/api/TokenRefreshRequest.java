package app.api;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

/**
 * The token refresh answers with a login reply, so it is read as one.
 */
public class TokenRefreshRequest extends ThirdAuthRequest {

    public TokenRefreshRequest(OMHttpResponseCallback callback) {
        super(callback);
    }
}
