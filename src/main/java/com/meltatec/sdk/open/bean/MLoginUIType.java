package com.meltatec.sdk.open.bean;

/**
 * Which login screen the SDK opens: the default one, the one asking for an invite code, or the
 * device auto-login screen.
 */
public enum MLoginUIType {
    DEFAULT,
    INVITECODE,
    DEVICEIDAUTO
}
