/*
 * Marker type with no members; WebViewHolder is the implementation shown here.
 */
package app.webview.destroy;

public interface WebViewTarget {
}
