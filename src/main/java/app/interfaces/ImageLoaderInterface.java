package app.interfaces;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * The image viewer's loader contract under the SDK's own name.
 */
public interface ImageLoaderInterface extends XPopupImageLoader {
}
