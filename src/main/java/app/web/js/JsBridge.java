/*
 * Runs JavaScript in a WebView and, for callJsFunction, builds a call expression from a function
 * name and string arguments.
 */
package app.web.js;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge extends BaseJsBridge {

    public WebView webView;

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    /**
     * From KitKat, evaluateJavascript runs the script and reports its result through the wrapper.
     * Earlier versions load it as a URL, where callback is never invoked.
     */
    public void evaluateJs(String script, ValueCallback<String> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new StringValueCallback(this, callback));
        } else {
            webView.loadUrl(script);
        }
    }

    public void callJsFunction(String functionName, String... args) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:").append(functionName);
        // A null or empty args array both give name().
        if (args == null || args.length == 0) {
            builder.append("()");
        } else {
            builder.append("(");
            StringBuilder params = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                String value = args[i];
                boolean isJSON = false;
                try {
                    // Values that parse as a JSON array (leading [) or object are passed raw, so
                    // the function receives real JS values. Anything else, such as "5", "[1,2" or
                    // an empty string, becomes a quoted string.
                    if (!TextUtils.isEmpty(value)) {
                        if (value.startsWith("[")) {
                            JSONArray array = new JSONArray(value);
                        } else {
                            JSONObject object = new JSONObject(value);
                        }
                        isJSON = true;
                    }
                } catch (JSONException e) {
                }
                if (!isJSON) {
                    // escape characters that would otherwise end the JS string literal
                    String escaped = value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // For fn with args say "hi" and {"k":1} the script is javascript:fn("say
                    // \"hi\"" , {"k":1}). A null arg becomes the quoted string "null".
                    params.append("\"").append(escaped).append("\"");
                } else {
                    params.append(value);
                }
                if (i != args.length - 1) {
                    params.append(" , ");
                }
            }
            builder.append(params.toString());
            builder.append(")");
        }
        String script = builder.toString();
        // No result is wanted, so the callback is null. Subclasses such as ThreadSafeJsBridge
        // intercept the call here.
        evaluateJs(script, null);
    }
}
