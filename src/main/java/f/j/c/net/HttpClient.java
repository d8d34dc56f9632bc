package f.j.c.net;

import app.hybrid.core.net.callback.ResponseCallback;
import app.hybrid.core.net.interceptor.RequestInterceptor;
import app.device.AppContext;

import i.a0;
import i.b0;
import i.c0;
import i.e0;
import i.f0;
import i.v;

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

    public static volatile HttpClient instance;
    public c0 okHttpClient;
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

    public final HashMap<String, String> mergeParams(Map<String, String> headers) {
        HashMap<String, String> finalParams = new HashMap<>();
        if (commonParams != null) {
            finalParams.putAll(commonParams);
        }
        if (headers != null) {
            finalParams.putAll(headers);
        }
        return finalParams;
    }

    public final String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params != null && params.size() > 0) {
            StringBuilder sb = new StringBuilder(url);
            try {
                if (!url.contains("?")) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                for (Map.Entry<String, String> i : params.entrySet()) {
                    sb.append(URLEncoder.encode(i.getKey(), "utf-8")).append("=")
                            .append(URLEncoder.encode(i.getValue(), "utf-8")).append("&");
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


    public void get(String url, Map<String, String> params, Map<String, String> headers, ResponseCallback requestCallback) {
        try {
            HashMap<String, String> querys = mergeParams(params);
            HashMap<String, String> headers2 = mergeHeaders(headers);
            String url2 = appendQuery(resolveUrl(url), querys);
            e0.a_2 builder = new e0.a_2();
            builder.i(url2);
            builder.c();
            if (headers2 != null) {
                for (Map.Entry<String, String> i : headers2.entrySet()) {
                    builder.a(i.getKey(), i.getValue());
                }
            }
            okHttpClient.b(builder.b()).a(requestCallback);
        } catch (Exception e) {
            requestCallback.onError(HttpCode.BadRequest.code, "");
        }
    }

    public final String resolveUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        return String.format("", baseUrl, url);
    }

    /**
     * 初始化网络模块
     *
     * @param withCache 是否启动缓存
     */
    public void initClient(boolean withCache) {
        if (withCache) {
            //设置缓存
            RequestInterceptor interceptor = new RequestInterceptor();
            f.k.a.a_2 cacheInterceptor = new f.k.a.a_2(AppContext.getContext(), new f.k.a.b() {
            });
            cacheInterceptor.c(false);
            cacheInterceptor.b(f.k.a.a_2.a_3.ONE_DAY);
            c0.a_2 builder = new c0.a_2();
            builder.c(20, TimeUnit.SECONDS);
            builder.H(20, TimeUnit.SECONDS);
            builder.a(interceptor);
            builder.a(cacheInterceptor);
            okHttpClient = builder.b();
        } else {
            c0.a_2 builder = new c0.a_2();
            builder.c(20, TimeUnit.SECONDS);
            builder.H(20, TimeUnit.SECONDS);
            okHttpClient = builder.b();
        }

    }

    /**
     * @param url      请求的url
     * @param data     text/plain 请求体
     * @param params   请求头
     * @param callback 回调处理类
     */
    public void post(String url, String data, Map<String, String> params, ResponseCallback callback) {
        String url2 = null;
        try {
            url2 = resolveUrl(url);
            e0.a_2 builder = new e0.a_2();
            builder.i(url2);
            builder.g(f0.d(a0.f("text/plain"), data));
            for (Map.Entry<String, String> i : params.entrySet()) {
                builder.a(i.getKey(), i.getValue());
            }
            okHttpClient.b(builder.b()).a(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(HttpCode.BadRequest.code, "post 请求编码出错");
        }

    }

    public void postForm(String url, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        try {
            HashMap<String, String> params2 = mergeParams(params);
            HashMap<String, String> headers2 = mergeHeaders(headers);
            String url2 = url;
            url2 = resolveUrl(url2);
            e0.a_2 builder = new e0.a_2();
            v.a_2 postBuilder = new v.a_2();
            for (Map.Entry<String, String> i : params2.entrySet()) {
                postBuilder.a(i.getKey(), i.getValue());
            }
            builder.i(url2);
            builder.g(postBuilder.b());
            for (Map.Entry<String, String> i : headers2.entrySet()) {
                builder.a(i.getKey(), i.getValue());
            }
            okHttpClient.b(builder.b()).a(callback);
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
            HashMap<String, String> params2 = mergeParams(params);
            HashMap<String, String> headers2 = mergeHeaders(headers);
            String url2 = url;
            url2 = resolveUrl(url2);
            e0.a_2 builder = new e0.a_2();
            b0.a_2 postBuilder = new b0.a_2();
            postBuilder.e(b0.h_5);
            for (Map.Entry<String, String> i : params2.entrySet()) {
                postBuilder.a(i.getKey(), i.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                postBuilder.b(entry.getKey(), entry.getValue().getName(), f0.c(null, entry.getValue()));
            }
            builder.i(url2);
            builder.g(postBuilder.d());
            for (Map.Entry<String, String> i : headers2.entrySet()) {
                builder.a(i.getKey(), i.getValue());
            }
            okHttpClient.b(builder.b()).a(callback);
        } catch (Exception e) {
            callback.onError(HttpCode.BadRequest.code, "upload 请求编码出错");
        }
    }


}
