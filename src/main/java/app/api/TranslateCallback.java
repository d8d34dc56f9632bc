/*
 * Turns a translation response into an MTransLateResultBean for the caller. Only the translated
 * string is read from the response; the source text and target language are the values given at
 * construction, copied into the result. A null bean, a code other than 1, a missing data part or
 * an empty translation all go to onFail.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.MTranslateBean;
import com.meltatec.sdk.open.bean.MTransLateResultBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import app.hybrid.core.net.callback.JsonResponseCallback;

public class TranslateCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;
    public final String sourceText;
    public final String targetLanguage;

    public TranslateCallback(OMHttpResponseCallback callback, String sourceText, String targetLanguage) {
        this.callback = callback;
        this.sourceText = sourceText;
        this.targetLanguage = targetLanguage;
    }

    /**
     * Must match the cast to MTranslateBean in onSuccess.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<MTranslateBean>() {
        }.getType();
    }

    @Override
    public void onSuccess(Object o) {
        MTranslateBean result = (MTranslateBean) o;
        if (result == null) {
            callback.onFail(0, "数据解析异常");
        } else if (result.getCode() != 1 || result.getData() == null || TextUtils.isEmpty(result.getData().getTranResult())) {
            callback.onFail(result.getCode(), result.getMessage());
        } else {
            MTransLateResultBean resultBean = new MTransLateResultBean();
            resultBean.setSource(sourceText);
            resultBean.setTargetLanguageCode(targetLanguage);
            resultBean.setResult(result.getData().getTranResult());
            callback.onSuccess(resultBean);
        }
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }
}
