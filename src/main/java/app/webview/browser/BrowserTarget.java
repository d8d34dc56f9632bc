/*
 * Marker type with no members; BrowserHolder is the implementation shown here.
 */
package app.webview.browser;

public interface BrowserTarget {
}
