package com.meltatec.sdk;

/**
 * Layout resource IDs in the platform's 0xPPTTEEEE packing: the top byte is the package, the next
 * byte is the resource type, and the low 16 bits are the entry index. Every value in this class
 * carries type byte 0x0C. That keeps it from colliding with the mipmap (0x0D), raw (0x0F) and xml
 * (0x13) IDs. The fields are compile-time constants, so javac copies the numbers into each class
 * that reads them, and they can serve as switch case labels. Changing a value here leaves callers
 * that were already compiled holding the old number. The numbers must match the packaged resource
 * table, or inflating by ID loads a different layout or throws Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * 2131492864 is 0x7F0C0000: package 0x7F, type 0x0C, entry 0. Any field's entry index is its
     * value minus this one.
     */
    public static final int _xpopup_adapter_text = 2131492864;
    public static final int _xpopup_adapter_text_match = 2131492865;
    public static final int _xpopup_attach_impl_list = 2131492866;
    public static final int _xpopup_attach_popup_view = 2131492867;
    public static final int _xpopup_bottom_impl_list = 2131492868;
    public static final int _xpopup_bottom_popup_view = 2131492869;
    public static final int _xpopup_bubble_attach_popup_view = 2131492870;
    public static final int _xpopup_center_impl_confirm = 2131492871;
    public static final int _xpopup_center_impl_list = 2131492872;
    public static final int _xpopup_center_impl_loading = 2131492873;
    public static final int _xpopup_center_popup_view = 2131492874;
    public static final int _xpopup_divider = 2131492875;
    public static final int _xpopup_drawer_popup_view = 2131492876;
    public static final int _xpopup_fullscreen_popup_view = 2131492877;
    public static final int _xpopup_image_viewer_popup_view = 2131492878;
    public static final int _xpopup_partshadow_popup_view = 2131492879;
    public static final int _xpopup_position_popup_view = 2131492880;
    /**
     * Names with a leading underscore sort first because '_' (0x5F) comes before every lowercase
     * letter (0x61 and up). Values here rise in the same order as the names.
     */
    public static final int abc_action_bar_title_item = 2131492881;
    public static final int abc_action_bar_up_container = 2131492882;
    public static final int abc_action_menu_item_layout = 2131492883;
    public static final int abc_action_menu_layout = 2131492884;
    public static final int abc_action_mode_bar = 2131492885;
    public static final int abc_action_mode_close_item_material = 2131492886;
    public static final int abc_activity_chooser_view = 2131492887;
    public static final int abc_activity_chooser_view_list_item = 2131492888;
    public static final int abc_alert_dialog_button_bar_material = 2131492889;
    public static final int abc_alert_dialog_material = 2131492890;
    public static final int abc_alert_dialog_title_material = 2131492891;
    public static final int abc_cascading_menu_item_layout = 2131492892;
    public static final int abc_dialog_title_material = 2131492893;
    public static final int abc_expanded_menu_layout = 2131492894;
    public static final int abc_list_menu_item_checkbox = 2131492895;
    public static final int abc_list_menu_item_icon = 2131492896;
    public static final int abc_list_menu_item_layout = 2131492897;
    public static final int abc_list_menu_item_radio = 2131492898;
    public static final int abc_popup_menu_header_item_layout = 2131492899;
    public static final int abc_popup_menu_item_layout = 2131492900;
    public static final int abc_screen_content_include = 2131492901;
    public static final int abc_screen_simple = 2131492902;
    public static final int abc_screen_simple_overlay_action_mode = 2131492903;
    public static final int abc_screen_toolbar = 2131492904;
    public static final int abc_search_dropdown_item_icons_2line = 2131492905;
    public static final int abc_search_view = 2131492906;
    public static final int abc_select_dialog_material = 2131492907;
    public static final int abc_tooltip = 2131492908;
    public static final int activity_easy_photos = 2131492909;
    /**
     * This is entry 47 (0x7F0C002F). Index 46, value 2131492910, has no field in this class, so a
     * neighbour's ID plus one is not always a declared layout. Refer to fields by name, never by
     * arithmetic on another ID.
     */
    public static final int activity_preview_easy_photos = 2131492911;
    public static final int activity_puzzle_easy_photos = 2131492912;
    public static final int activity_puzzle_selector_easy_photos = 2131492913;
    /**
     * Entry 53 (0x7F0C0035) follows entry 49, so values 2131492914 to 2131492916 belong to no
     * field here.
     */
    public static final int custom_dialog = 2131492917;
    /**
     * Entry 55 (0x7F0C0037) follows entry 53, so 2131492918 is skipped as well.
     */
    public static final int design_bottom_navigation_item = 2131492919;
    public static final int design_bottom_sheet_dialog = 2131492920;
    public static final int design_layout_snackbar = 2131492921;
    public static final int design_layout_snackbar_include = 2131492922;
    public static final int design_layout_tab_icon = 2131492923;
    public static final int design_layout_tab_text = 2131492924;
    public static final int design_menu_item_action_area = 2131492925;
    public static final int design_navigation_item = 2131492926;
    public static final int design_navigation_item_header = 2131492927;
    public static final int design_navigation_item_separator = 2131492928;
    public static final int design_navigation_item_subheader = 2131492929;
    public static final int design_navigation_menu = 2131492930;
    public static final int design_navigation_menu_item = 2131492931;
    public static final int design_text_input_end_icon = 2131492932;
    public static final int design_text_input_start_icon = 2131492933;
    public static final int dialog_loading_easy_photos = 2131492934;
    public static final int fragment_preview_easy_photos = 2131492935;
    public static final int fragment_text_sticker_easy_photos = 2131492936;
    /**
     * Entry 74 (0x7F0C004A) follows entry 72, and 2131492937 is not declared in this class.
     */
    public static final int item_ad_easy_photos = 2131492938;
    public static final int item_camera_easy_photos = 2131492939;
    public static final int item_dialog_album_items_easy_photos = 2131492940;
    public static final int item_preview_photo_easy_photos = 2131492941;
    public static final int item_preview_selected_photos_easy_photos = 2131492942;
    public static final int item_puzzle_easy_photos = 2131492943;
    public static final int item_puzzle_selector_easy_photos = 2131492944;
    public static final int item_puzzle_selector_preview_easy_photos = 2131492945;
    public static final int item_rv_photos_easy_photos = 2131492946;
    public static final int item_text_sticker_easy_photos = 2131492947;
    /**
     * Entry 87 (0x7F0C0057) follows entry 83, so values 2131492948 to 2131492950 have no field in
     * this class.
     */
    public static final int m_activity_account_bind = 2131492951;
    public static final int m_activity_account_modify_passwd = 2131492952;
    public static final int m_activity_auto_device_login = 2131492953;
    public static final int m_activity_browser_error = 2131492954;
    public static final int m_activity_choose_pay_web = 2131492955;
    public static final int m_activity_common = 2131492956;
    public static final int m_activity_google_play_pay = 2131492957;
    public static final int m_activity_input_dialog = 2131492958;
    public static final int m_activity_internal_login = 2131492959;
    public static final int m_activity_login = 2131492960;
    public static final int m_activity_logout = 2131492961;
    public static final int m_activity_my_question_info_list = 2131492962;
    public static final int m_activity_my_question_list = 2131492963;
    public static final int m_activity_person = 2131492964;
    public static final int m_activity_phone_login = 2131492965;
    public static final int m_activity_question = 2131492966;
    public static final int m_activity_question_list = 2131492967;
    public static final int m_activity_set_account = 2131492968;
    public static final int m_activity_splash = 2131492969;
    public static final int m_activity_submit_question = 2131492970;
    public static final int m_activity_third_login = 2131492971;
    public static final int m_activity_toutiao_login = 2131492972;
    public static final int m_activity_toutiao_pay = 2131492973;
    public static final int m_activity_verified_user = 2131492974;
    public static final int m_activity_webview = 2131492975;
    public static final int m_activity_wexin_pay = 2131492976;
    public static final int m_activity_yk_login = 2131492977;
    public static final int m_chose_pay_activity = 2131492978;
    public static final int m_dialog_account_change_tip = 2131492979;
    public static final int m_dialog_account_login = 2131492980;
    public static final int m_dialog_account_register = 2131492981;
    public static final int m_dialog_addiction_verified_tip = 2131492982;
    public static final int m_dialog_bind_tip = 2131492983;
    public static final int m_dialog_confim = 2131492984;
    public static final int m_dialog_confim_tip = 2131492985;
    public static final int m_dialog_exit_login_tip = 2131492986;
    public static final int m_dialog_find_passwd = 2131492987;
    public static final int m_dialog_login_internal = 2131492988;
    public static final int m_dialog_offline_tip = 2131492989;
    public static final int m_dialog_pay_h5 = 2131492990;
    public static final int m_dialog_pay_tip = 2131492991;
    public static final int m_dialog_pay_verify_fail = 2131492992;
    public static final int m_dialog_sign_exit_tip = 2131492993;
    public static final int m_dialog_third_login = 2131492994;
    public static final int m_dialog_tip = 2131492995;
    public static final int m_dialog_unbind_tip = 2131492996;
    public static final int m_dialog_verified_success_tip = 2131492997;
    public static final int m_dialog_verified_tip = 2131492998;
    public static final int m_dialog_verify_user = 2131492999;
    public static final int m_dialog_web = 2131493000;
    public static final int m_item_choose_pay = 2131493001;
    public static final int m_layout_ace_toast = 2131493002;
    public static final int m_layout_choose_pay_header = 2131493003;
    public static final int m_layout_email_login = 2131493004;
    public static final int m_layout_forget_passwd = 2131493005;
    public static final int m_layout_internal_login = 2131493006;
    public static final int m_layout_invite_code = 2131493007;
    public static final int m_layout_login = 2131493008;
    public static final int m_layout_login_list = 2131493009;
    public static final int m_layout_progress = 2131493010;
    public static final int m_layout_register = 2131493011;
    public static final int m_layout_toast = 2131493012;
    public static final int m_layout_verify = 2131493013;
    public static final int m_question_list_item = 2131493014;
    public static final int m_submit_question_type_default_item = 2131493015;
    public static final int m_submit_question_type_item = 2131493016;
    public static final int m_test_activity = 2131493017;
    public static final int m_view_my_question_info_system_image_list_item = 2131493018;
    public static final int m_view_my_question_info_system_list_item = 2131493019;
    public static final int m_view_my_question_info_user_image_list_item = 2131493020;
    public static final int m_view_my_question_info_user_list_item = 2131493021;
    public static final int m_view_my_question_list_item = 2131493022;
    public static final int material_chip_input_combo = 2131493023;
    public static final int material_clock_display = 2131493024;
    public static final int material_clock_display_divider = 2131493025;
    public static final int material_clock_period_toggle = 2131493026;
    public static final int material_clock_period_toggle_land = 2131493027;
    public static final int material_clockface_textview = 2131493028;
    public static final int material_clockface_view = 2131493029;
    public static final int material_radial_view_group = 2131493030;
    public static final int material_textinput_timepicker = 2131493031;
    public static final int material_time_chip = 2131493032;
    public static final int material_time_input = 2131493033;
    public static final int material_timepicker = 2131493034;
    public static final int material_timepicker_dialog = 2131493035;
    public static final int material_timepicker_textinput_display = 2131493036;
    public static final int mtrl_alert_dialog = 2131493037;
    public static final int mtrl_alert_dialog_actions = 2131493038;
    public static final int mtrl_alert_dialog_title = 2131493039;
    public static final int mtrl_alert_select_dialog_item = 2131493040;
    public static final int mtrl_alert_select_dialog_multichoice = 2131493041;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131493042;
    public static final int mtrl_calendar_day = 2131493043;
    public static final int mtrl_calendar_day_of_week = 2131493044;
    public static final int mtrl_calendar_days_of_week = 2131493045;
    public static final int mtrl_calendar_horizontal = 2131493046;
    public static final int mtrl_calendar_month = 2131493047;
    public static final int mtrl_calendar_month_labeled = 2131493048;
    public static final int mtrl_calendar_month_navigation = 2131493049;
    public static final int mtrl_calendar_months = 2131493050;
    public static final int mtrl_calendar_vertical = 2131493051;
    public static final int mtrl_calendar_year = 2131493052;
    public static final int mtrl_layout_snackbar = 2131493053;
    public static final int mtrl_layout_snackbar_include = 2131493054;
    public static final int mtrl_picker_actions = 2131493055;
    public static final int mtrl_picker_dialog = 2131493056;
    public static final int mtrl_picker_fullscreen = 2131493057;
    public static final int mtrl_picker_header_dialog = 2131493058;
    public static final int mtrl_picker_header_fullscreen = 2131493059;
    public static final int mtrl_picker_header_selection_text = 2131493060;
    public static final int mtrl_picker_header_title_text = 2131493061;
    public static final int mtrl_picker_header_toggle = 2131493062;
    public static final int mtrl_picker_text_input_date = 2131493063;
    public static final int mtrl_picker_text_input_date_range = 2131493064;
    public static final int notification_action = 2131493065;
    public static final int notification_action_tombstone = 2131493066;
    public static final int notification_media_action = 2131493067;
    public static final int notification_media_cancel_action = 2131493068;
    public static final int notification_template_big_media = 2131493069;
    public static final int notification_template_big_media_custom = 2131493070;
    public static final int notification_template_big_media_narrow = 2131493071;
    public static final int notification_template_big_media_narrow_custom = 2131493072;
    public static final int notification_template_custom_big = 2131493073;
    public static final int notification_template_icon_group = 2131493074;
    public static final int notification_template_lines_media = 2131493075;
    public static final int notification_template_media = 2131493076;
    public static final int notification_template_media_custom = 2131493077;
    public static final int notification_template_part_chronometer = 2131493078;
    public static final int notification_template_part_time = 2131493079;
    /**
     * This is the widest jump: entry 222 (0x7F0C00DE) follows entry 215, so 2131493080 to
     * 2131493085 have no fields here.
     */
    public static final int select_dialog_item_material = 2131493086;
    public static final int select_dialog_multichoice_material = 2131493087;
    public static final int select_dialog_singlechoice_material = 2131493088;
    public static final int support_simple_spinner_dropdown_item = 2131493089;
    public static final int test_action_chip = 2131493090;
    public static final int test_chip_zero_corner_radius = 2131493091;
    public static final int test_design_checkbox = 2131493092;
    public static final int test_design_radiobutton = 2131493093;
    public static final int test_reflow_chipgroup = 2131493094;
    public static final int test_toolbar = 2131493095;
    public static final int test_toolbar_custom_background = 2131493096;
    public static final int test_toolbar_elevation = 2131493097;
    public static final int test_toolbar_surface = 2131493098;
    public static final int text_view_with_line_height_from_appearance = 2131493099;
    public static final int text_view_with_line_height_from_layout = 2131493100;
    public static final int text_view_with_line_height_from_style = 2131493101;
    public static final int text_view_with_theme_line_height = 2131493102;
    /**
     * This is the last entry, index 239 (0x7F0C00EF). That is well inside the 16-bit entry field,
     * whose maximum is 65535, so the type byte stays 0x0C throughout.
     */
    public static final int text_view_without_line_height = 2131493103;
}
