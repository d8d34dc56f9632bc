package app.listeners;

/**
 * The PhotoView matrix listener under the SDK's own name.
 */
public interface OnMatrixChangedListener extends com.lxj.xpopup.photoview.OnMatrixChangedListener {
}
