package app.web.js;

/**
 * Base of the page bridges; the bridges evaluate scripts in their WebView and expose nothing to
 * the page themselves.
 */
public abstract class BaseJsBridge {
}
