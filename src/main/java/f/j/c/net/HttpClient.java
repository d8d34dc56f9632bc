/*
 * Process-wide OkHttp wrapper: callers configure it through initClient and optionally setBaseUrl,
 * then send GET, plain-text, form and multipart requests whose results arrive at a
 * ResponseCallback. Each request method resolves the URL against baseUrl, merges shared headers or
 * parameters with the call's own, builds an OkHttp Request and enqueues it. Exceptions raised
 * while building the request are caught and reported straight to the callback's onError on the
 * calling thread. Network and parse outcomes go through ResponseCallback's main-thread delivery
 * instead.
 */
package f.j.c.net;

import app.hybrid.core.net.callback.ResponseCallback;
import app.hybrid.core.net.interceptor.RequestInterceptor;
import app.device.AppContext;
import app.hybrid.core.net.HttpCode;

import com.readystatesoftware.chuck.ChuckInterceptor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * okhttp统一封装
 */
public class HttpClient {

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    public static volatile HttpClient instance;
    /**
     * Stays null until initClient runs. A request made before that fails inside the request
     * method's try block and goes to onError.
     */
    public OkHttpClient okHttpClient;
    /**
     * Sent with get, postForm and upload requests but not with post. This class never assigns
     * these maps, and the merge methods skip them when null.
     */
    public HashMap<String, String> commonHeaders;
    public HashMap<String, String> commonParams;
    public String baseUrl;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh map from the common entries and then the call's own, so a per-call key wins.
     * For example, common {a=1} with call {a=2, b=3} gives {a=2, b=3}. Either input may be null;
     * mergeParams follows the same rule.
     */
    public final HashMap<String, String> mergeHeaders(Map<String, String> headers) {
        HashMap<String, String> finalHeaders = new HashMap<>();
        if (commonHeaders != null) {
            finalHeaders.putAll(commonHeaders);
        }
        if (headers != null) {
            finalHeaders.putAll(headers);
        }
        return finalHeaders;
    }

    public final HashMap<String, String> mergeParams(Map<String, String> params) {
        HashMap<String, String> finalParams = new HashMap<>();
        if (commonParams != null) {
            finalParams.putAll(commonParams);
        }
        if (params != null) {
            finalParams.putAll(params);
        }
        return finalParams;
    }

    /**
     * Returns url unchanged when params is null or empty. Otherwise it adds ? or &, depending on
     * whether url already contains ?, then the key=value pairs encoded as UTF-8 form text, and
     * trims the final &. For example, "/list" with {q="a b"} gives "/list?q=a+b", and "/list?x=1"
     * gives "/list?x=1&q=a+b". Pair order follows the map's iteration order.
     */
    public final String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params != null && params.size() > 0) {
            StringBuilder sb = new StringBuilder(url);
            try {
                if (!url.contains("?")) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    sb.append(URLEncoder.encode(entry.getKey(), "utf-8")).append("=")
                            .append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
                }
            } catch (UnsupportedEncodingException e) {
                throw new UnsupportedEncodingException("Encoding not supported: utf-8");
            }
            if (sb.toString().endsWith("&")) {
                return sb.substring(0, sb.length() - 1);
            }
            return sb.toString();
        }
        return url;
    }


    /**
     * The call is enqueued, so the callback's onResponse or onFailure runs later on an OkHttp
     * thread.
     */
    public void get(String url, Map<String, String> params, Map<String, String> headers, ResponseCallback requestCallback) {
        try {
            HashMap<String, String> querys = mergeParams(params);
            HashMap<String, String> mergedHeaders = mergeHeaders(headers);
            String fullUrl = appendQuery(resolveUrl(url), querys);
            Request.Builder builder = new Request.Builder();
            builder.url(fullUrl);
            builder.get();
            if (mergedHeaders != null) {
                for (Map.Entry<String, String> entry : mergedHeaders.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            okHttpClient.newCall(builder.build()).enqueue(requestCallback);
        } catch (Exception e) {
            // A failure while building the request, such as a null parameter value or a client not
            // yet initialized, calls onError synchronously on the caller's thread with an empty
            // message, bypassing the main-thread handoff.
            requestCallback.onError(HttpCode.BadRequest.code, "");
        }
    }

    public final String resolveUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        return String.format("%s%s", baseUrl, url);
    }

    /**
     * 初始化网络模块
     *
     * @param withCache 是否启动缓存
     */
    public void initClient(boolean withCache) {
        // The flag only decides whether the request interceptor and Chuck's inspector are added,
        // in that order. Chuck keeps records for one day without showing a notification. Both
        // branches use 20-second connect and read timeouts. Calling this again replaces the client
        // for later requests.
        if (withCache) {
            //设置缓存
            RequestInterceptor interceptor = new RequestInterceptor();
            ChuckInterceptor chuckInterceptor = new ChuckInterceptor(AppContext.getContext());
            chuckInterceptor.showNotification(false);
            chuckInterceptor.retainDataFor(ChuckInterceptor.Period.ONE_DAY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.addInterceptor(interceptor);
            builder.addInterceptor(chuckInterceptor);
            okHttpClient = builder.build();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            okHttpClient = builder.build();
        }

    }

    /**
     * @param url      请求的url
     * @param data     text/plain 请求体
     * @param headers  请求头
     * @param callback 回调处理类
     */
    public void post(String url, String data, Map<String, String> headers, ResponseCallback callback) {
        try {
            String fullUrl = resolveUrl(url);
            Request.Builder builder = new Request.Builder();
            builder.url(fullUrl);
            // The body is data sent as text/plain. This method merges neither common headers nor
            // common params, and a null headers map fails inside the try and reaches onError.
            builder.post(RequestBody.create(data, MediaType.get("text/plain")));
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            okHttpClient.newCall(builder.build()).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(HttpCode.BadRequest.code, "post 请求编码出错");
        }

    }

    public void postForm(String url, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        try {
            // Merged params become a URL-encoded form body and merged headers are attached. As in
            // get, failures while building go straight to onError.
            HashMap<String, String> mergedParams = mergeParams(params);
            HashMap<String, String> mergedHeaders = mergeHeaders(headers);
            String fullUrl = resolveUrl(url);
            Request.Builder builder = new Request.Builder();
            FormBody.Builder postBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : mergedParams.entrySet()) {
                postBuilder.add(entry.getKey(), entry.getValue());
            }
            builder.url(fullUrl);
            builder.post(postBuilder.build());
            for (Map.Entry<String, String> entry : mergedHeaders.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            okHttpClient.newCall(builder.build()).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(HttpCode.BadRequest.code, "post 请求编码出错");
        }

    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * 上传文件请求
     */
    public void upload(String url, Map<String, String> params, Map<String, String> headers, Map<String, File> files, ResponseCallback callback) {
        try {
            HashMap<String, String> mergedParams = mergeParams(params);
            HashMap<String, String> mergedHeaders = mergeHeaders(headers);
            String fullUrl = resolveUrl(url);
            Request.Builder builder = new Request.Builder();
            // Builds a multipart/form-data body: one text part per merged param, then one file
            // part per entry of files. Each file part is named by its map key, uses the File's own
            // name as filename, and has no media type. A null files map fails into onError.
            MultipartBody.Builder postBuilder = new MultipartBody.Builder();
            postBuilder.setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : mergedParams.entrySet()) {
                postBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                postBuilder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(entry.getValue(), null));
            }
            builder.url(fullUrl);
            builder.post(postBuilder.build());
            for (Map.Entry<String, String> entry : mergedHeaders.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            okHttpClient.newCall(builder.build()).enqueue(callback);
        } catch (Exception e) {
            callback.onError(HttpCode.BadRequest.code, "upload 请求编码出错");
        }
    }


}
