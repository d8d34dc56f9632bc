/*
 * An OkHttp interceptor that logs each request's method and URL, then the reply's status with the
 * URL.
 */
package app.hybrid.core.net.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import core.log.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug only: logs each request and the status of its reply.
 */
public class RequestInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Logger.debug(request.method() + " " + request.url());
        // If the call fails with an IOException, the status line is not logged and the exception
        // goes on to the caller.
        Response response = chain.proceed(request);
        Logger.debug(response.code() + " " + request.url());
        return response;
    }
}
