package com.meltatec.sdk;

/**
 * 2131689472 is 0x7F0F0000: package 0x7F, type 0x0F, entry 0.
 */
public final class R$raw {
    public static final int omgsdk_device_info = 2131689472;
    public static final int omgsdk_event = 2131689473;
    public static final int sdk_config = 2131689474;
}
