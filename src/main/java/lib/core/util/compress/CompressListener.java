package lib.core.util.compress;

import java.io.File;

/**
 * Progress of one ImageCompressor run, told on the main thread.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
