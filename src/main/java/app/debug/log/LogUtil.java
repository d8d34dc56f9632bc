package app.debug.log;

import core.log.Logger;

/**
 * The SDK's Logger under the name the base activity uses.
 */
public class LogUtil extends Logger {
}
