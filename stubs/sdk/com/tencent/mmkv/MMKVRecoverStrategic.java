package com.tencent.mmkv;

/**
 * Stand-in for MMKV's recovery choices after a damaged file.
 */
public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
