/*
 * Reads app resources through the application Context from AppContext: drawables, strings, string
 * ids looked up by name, and raw files decoded as text. readRawText is readRawTextWithCharset
 * fixed to UTF-8, and that method reads all bytes with FormatUtils.readBytes before decoding them.
 */
package app.device;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * 资源工具类
 */
public class ResourceUtils {
    public static Drawable getDrawable(@DrawableRes int drawableId){
       return  ContextCompat.getDrawable(AppContext.get(),drawableId);
    }

    public static String getString(int stringId) {
        // Throws Resources.NotFoundException for an id that does not exist, such as the 0 that
        // getStringId returns for an unknown name.
        return AppContext.get().getString(stringId);
    }

    public static int getStringId(String key) {
        Resources resources = AppContext.get().getResources();
        // Looks the name up among the app package's string resources at runtime. getIdentifier
        // returns 0 when no such string exists, so check for 0 before passing the id on.
        return resources.getIdentifier(key, "string",AppContext.get().getPackageName());
    }
    /**
     * 读取res/raw中的文件
     *
     * @param resId res id
     */
    public static String readRawText(@RawRes int resId) {
        return readRawTextWithCharset(resId, StandardCharsets.UTF_8.name());
    }

    /**
     * 读取res/raw中的文件
     *
     * @param resId   res id
     * @param charset 字符编码
     */
    public static String readRawTextWithCharset(@RawRes int resId, String charset) {
        Resources resources = AppContext.get().getResources();
        InputStream is = resources.openRawResource(resId);
        byte[] bytes = FormatUtils.readBytes(is);
        // A null from FormatUtils.readBytes is passed on as null, unlike an unknown charset below.
        if (bytes == null) {
            return null;
        }
        if (StringUtils.isEmpty(charset)) {
            // With no charset named, the bytes are decoded with the platform default charset.
            return new String(bytes);
        } else {
            try {
                return new String(bytes, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
