package lib.ui.common.helper;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to the photo picker.
 */
public class ImageConfig implements ImageEngine {

    public static ImageConfig createDefault() {
        return new ImageConfig();
    }
}
