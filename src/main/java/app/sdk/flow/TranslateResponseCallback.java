/*
 * Delivers the server's translate response to the game on the main executor. A result is tagged
 * "server" and wrapped in TranslateResultRunnable, and a failure is wrapped in
 * TranslateFailRunnable.
 */
package app.sdk.flow;

import com.meltatec.sdk.open.bean.MTransLateResultBean;
import com.meltatec.sdk.open.callback.MTranslateCallback;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.thread.ThreadPools;

/**
 * 翻译响应回调
 * 处理服务器翻译请求的响应
 */
public final class TranslateResponseCallback implements OMHttpResponseCallback {
    public final MTranslateCallback callback;

    public TranslateResponseCallback(MTranslateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        // The error code is dropped, and the game receives only the message.
        ThreadPools.getInstance().getMainExecutor()
                .execute(new TranslateFailRunnable(callback, errorMessage));
    }

    @Override
    public void onSuccess(Object o) {
        MTransLateResultBean resultBean = (MTransLateResultBean) o;
        // The parsed bean is tagged in place before it is handed over.
        resultBean.setTranslateType("server");
        ThreadPools.getInstance().getMainExecutor()
                .execute(new TranslateResultRunnable(callback, resultBean));
    }
}
