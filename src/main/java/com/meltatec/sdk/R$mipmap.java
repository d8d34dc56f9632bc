package com.meltatec.sdk;

/**
 * 2131558400 is 0x7F0D0000, type 0x0D. Entry 3 is skipped.
 */
public final class R$mipmap {
    public static final int ic_controller_easy_photos = 2131558400;
    public static final int ic_delete_easy_photos = 2131558401;
    public static final int ic_editor_easy_photos = 2131558402;
    public static final int ic_mirror_easy_photos = 2131558404;
    public static final int ic_rotate_easy_photos = 2131558405;
}
