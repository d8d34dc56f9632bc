package framework.base.common.log;

import core.log.Logger;

/**
 * The SDK's Logger under the name the device-login screen uses.
 */
public class LogHelper extends Logger {
}
