package f.k.a;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the debug HTTP inspector the client adds in debug builds: a pass-through
 * interceptor, under the member names the SDK calls.
 */
public class a_2 implements Interceptor {
    /** How long the inspector keeps what it recorded. */
    public enum a_3 {
        ONE_HOUR, ONE_DAY, ONE_WEEK, FOREVER
    }

    public a_2(Context context, b collector) {
    }

    /** showNotification */
    public a_2 c(boolean show) {
        return this;
    }

    /** retainDataFor */
    public a_2 b(a_3 period) {
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
