/*
 * Adapts OkHttp's asynchronous Callback into two outcomes: onSuccess with a parsed value, or
 * onError with a code and message. OkHttp calls onResponse or onFailure on its own thread.
 * onResponse checks for a 2xx status and asks the subclass's parseResponse to build the value,
 * usually through readBody. Exceptions and non-2xx statuses are mapped to a code from the HttpCode
 * enum. Results pass through notifySuccess or notifyFailure, which post the handlers to the main
 * executor of ThreadPools, so handlers reached this way run on the main looper.
 */
package app.hybrid.core.net.callback;

import android.net.ParseException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;

import app.services.NativeToolkit;
import core.log.Logger;
import app.hybrid.core.net.HttpCode;
import app.hybrid.core.net.exception.ApiException;
import app.hybrid.core.thread.ThreadPools;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Ok返回回调
 */
public abstract class ResponseCallback<T> implements Callback {

    public abstract void onSuccess(T result);

    public abstract void onError(int code, String message);

    public abstract T parseResponse(Call call, Response response) throws JSONException;

    /**
     * 处理返回失败情况回调处理, 已放在主线程当中处理回调.
     *
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     */
    public final void notifyFailure(final int errorCode, final String errorMessage) {

        Logger.warn("HTTP", "http failure ! statusCode is "
                + errorCode + " and errorMessage is " + errorMessage);

        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        int errorCode = -1;
        String errorMessage = "";
        // Resolved before any branch, so every error path reports the enum constant's code rather
        // than the raw status. An unlisted status becomes HttpCode.Unknown.
        HttpCode errorCodeEnum = resolveStatus(response);
        ResponseBody responseBody = response.body();
        if (isSuccessCode(response.code())) {
            try {
                if (responseBody == null) {
                    // A 2xx response without a body is turned into an exception so it goes through
                    // the error handling below instead of reaching parseResponse.
                    throw new ApiException(errorCodeEnum.code);
                }
                T data = parseResponse(call, response);
                notifySuccess(data);
                return;
            } catch (JsonParseException e) {
                // Parse failures report the status's enum code with an empty message. For example,
                // a 200 whose body is not valid JSON in a JsonObjectCallback gives onError(200,
                // "") if HttpCode lists 200, otherwise Unknown's code.
                errorCode = errorCodeEnum.code;
            } catch (JSONException e) {
                errorCode = errorCodeEnum.code;
            } catch (ParseException e) {
                errorCode = errorCodeEnum.code;
            } catch (Exception e) {
                notifyFailure(errorCodeEnum.code, e.getMessage());
                return;
            }
        } else {
            // For a non-2xx status the message is the code as text: a 404 listed in HttpCode gives
            // onError(404, "404").
            errorCode = errorCodeEnum.code;
            errorMessage += errorCode;
        }
        notifyFailure(errorCode, errorMessage);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Timeouts, refused connections, unknown hosts and any other IOException all end with
        // Unknown's code and an empty message. The exception itself is not passed on.
        int errorCode = -1;
        String errorMessage = "";
        if (e instanceof SocketTimeoutException) {
            //判断超时异常
            errorCode = HttpCode.Unknown.code;
        } else if (e instanceof ConnectException) {
            //判断连接异常
            errorCode = HttpCode.Unknown.code;
        } else if (e instanceof UnknownHostException) {
            errorCode = HttpCode.Unknown.code;
        } else {
            errorCode = HttpCode.Unknown.code;
        }
        notifyFailure(errorCode, errorMessage);
    }

    /**
     * 处理成功返回结果，通过在主线程当中处理回调.
     *
     * @param result 返回结果
     */
    public final void notifySuccess(final T result) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    /**
     * Reads the whole body as a string, which OkHttp allows only once per response. When the
     * request, not the response, carried a security_sign header exactly equal to base64, the text
     * is passed through NativeToolkit.decodeString. On IOException it logs and returns an empty
     * string.
     */
    public String readBody(Response response) {
        String body = "";
        try {
            body = response.body().string();
            String securitySign = response.request().headers().get("security_sign");
            if (!TextUtils.isEmpty(securitySign) && TextUtils.equals(securitySign, "base64")) {
                body = NativeToolkit.decodeString(body);
                Logger.debug(body);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error("Http get response error", e);
        }
        return body;
    }

    public final HttpCode resolveStatus(Response response) {
        for (HttpCode s : HttpCode.values()) {
            if (s.code == response.code()) {
                return s;
            }
        }
        return HttpCode.Unknown;
    }

    /**
     * Inclusive range: 200 and 299 count as success, 199 and 300 do not.
     */
    public final boolean isSuccessCode(int code) {
        return 200 <= code && code <= 299;
    }

}
