package com.meltatec.sdk;

/**
 * 2131951616 is 0x7F130000, type 0x13. Entries 0 to 4 run without gaps.
 */
public final class R$xml {
    public static final int standalone_badge = 2131951616;
    public static final int standalone_badge_gravity_bottom_end = 2131951617;
    public static final int standalone_badge_gravity_bottom_start = 2131951618;
    public static final int standalone_badge_gravity_top_start = 2131951619;
    public static final int standalone_badge_offset = 2131951620;
}
