package f.l.b;

/**
 * Stand-in for MMKV's log levels.
 */
public enum c_2 {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
