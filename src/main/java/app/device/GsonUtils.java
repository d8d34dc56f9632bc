package app.device;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gson helpers backed by a cached instance; a Gson stored under "delegateGson"
 * takes precedence over the default one.
 */
public class GsonUtils {

    public static final Map<String, Gson> gsonCache = new ConcurrentHashMap<>();

    public static Gson createGson() {
        // serializeNulls writes null fields out; disableHtmlEscaping keeps <, > and & literal.
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    }

    public static <T> T fromJson(@NonNull Gson gson, String json, @NonNull Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJsonType(@NonNull Gson gson, String json, @NonNull Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, @NonNull Class<T> clazz) {
        return fromJson(getGson(), json, clazz);
    }

    public static <T> T fromJsonType(String json, @NonNull Type type) {
        return fromJsonType(getGson(), json, type);
    }

    public static Gson getGson() {
        // A Gson stored under "delegateGson" wins on every call. The default is built lazily;
        // concurrent first calls may each build one, and the last put is kept.
        Gson gson = gsonCache.get("delegateGson");
        if (gson != null) {
            return gson;
        }

        gson = gsonCache.get("defaultGson");
        if (gson == null) {
            gson = createGson();
            gsonCache.put("defaultGson", gson);
        }
        return gson;
    }

    public static boolean isJson(String data) {
        try {
            // Gson reads null, blank and plain text leniently without an error, so only an
            // object or an array counts as JSON; other exceptions propagate to the caller.
            Object parsed = fromJson(getGson(), data, Object.class);
            return parsed instanceof Map || parsed instanceof List;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

}
