package com.tencent.mmkv;

/**
 * Stand-in for MMKV's log levels.
 */
public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
