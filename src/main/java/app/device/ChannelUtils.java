/*
 * Finds and caches the install channel as a name and an id, split from one string of the form
 * "<name>_<id>". The raw string comes from the first of three sources that is not empty: the
 * channel reader, the Toutiao service, then a bundled string resource. Both static fields are
 * filled together the first time either getter finds its field null.
 */
package app.device;

import com.meltatec.sdk.R;

import app.lib.channel.reader.ChannelReader;
import app.services.ServiceRegistry;
import core.log.Logger;
import f.j.core.toutiao.ToutiaoService;

import java.util.regex.Pattern;

public class ChannelUtils {

    public static String channelId;
    public static String channelName;

    public static String getChannelId() {
        if (channelId == null) {
            parseChannelInfo();
        }
        return channelId;
    }

    public static String getChannelName() {
        if (channelName == null) {
            parseChannelInfo();
        }
        return channelName;
    }

    public static String readChannelInfo() {
        // The string resource is the last fallback, so the result is not empty as long as that
        // resource is set.
        String result = ChannelReader.read(AppContext.getApplication());

        if (StringUtils.isEmpty(result)) {
            ToutiaoService toutiaoService = ServiceRegistry.getInstance().getToutiaoService();
            if (toutiaoService != null) {
                result = toutiaoService.getChannel();
            }
        }

        if (StringUtils.isEmpty(result)) {
            result = StringUtils.getString(R.string.ace_channel_info);
        }
        Logger.log("load channel info is: " + result);
        return result;
    }

    // Channel info has the form "<name>_<id>"
    public static void parseChannelInfo() {
        try {
            String channelInfo = readChannelInfo();
            // Example: "store_123" gives name "store" and id "123". For "a_b_c" the third piece is
            // ignored. A string with no "_" throws ArrayIndexOutOfBoundsException, which sends
            // control to the resource fallback below.
            String[] channelArray = channelInfo.split(Pattern.quote("_"));
            channelName = channelArray[0];
            channelId = channelArray[1];
        } catch (Exception e) {
            // The resource value is parsed with the same split, so both fields are still filled
            // when the reader or the service returns a malformed value.
            String[] channelArray = StringUtils.getString(R.string.ace_channel_info).split(Pattern.quote("_"));
            channelName = channelArray[0];
            channelId = channelArray[1];
            e.printStackTrace();
        }
    }
}
