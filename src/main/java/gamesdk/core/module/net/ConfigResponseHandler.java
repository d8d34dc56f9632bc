package gamesdk.core.module.net;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.api.ConfigRequest;

/**
 * The system-config reply, read as the login screen reads it.
 */
public class ConfigResponseHandler extends ConfigRequest {

    public ConfigResponseHandler(OMHttpResponseCallback callback) {
        super(callback);
    }
}
