package com.meltatec.sdk;

/**
 * Constant table of int ids for package com.meltatec.sdk. This is a top-level class whose own name
 * contains '$'. Source code must refer to it as R$id. Its binary name is the same one a nested
 * class id inside a class R of this package would get, so the two cannot be declared side by side
 * without a clash.
 */
public final class R$id {
    /**
     * Every field is a static final int set from a literal, which makes it a compile-time
     * constant. javac copies the value into each class that reads it, so changing a number here
     * changes nothing in callers until they are recompiled too. For the same reason these fields
     * can be used as switch case labels.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The values are not contiguous. BOTTOM_START is 2131296258 and NO_DEBUG is 2131296262, a gap
     * of 4. No id here should be computed by adding an offset to another id; read the named field
     * instead.
     */
    public static final int NO_DEBUG = 2131296262;
    public static final int SHOW_ALL = 2131296264;
    public static final int SHOW_PATH = 2131296265;
    public static final int SHOW_PROGRESS = 2131296266;
    public static final int TOP_END = 2131296268;
    public static final int TOP_START = 2131296269;
    /**
     * A leading underscore sorts after uppercase letters and before lowercase ones in ASCII. That
     * is why _ll_temp (2131296270) sits between TOP_START (2131296269) and accelerate
     * (2131296271).
     */
    public static final int _ll_temp = 2131296270;
    public static final int accelerate = 2131296271;
    public static final int accessibility_action_clickable_span = 2131296272;
    /**
     * The accessibility_custom_action_N ids run from 0 to 31 and are ordered by name as text, not
     * by N. After _1 (2131296274) comes _10 (2131296275), and _2 only follows _19. So the id for
     * index N is not 2131296273 + N: for N = 2 that sum gives 2131296275, which is _10. A lookup
     * by index has to map each N to its named field.
     */
    public static final int accessibility_custom_action_0 = 2131296273;
    public static final int accessibility_custom_action_1 = 2131296274;
    public static final int accessibility_custom_action_10 = 2131296275;
    public static final int accessibility_custom_action_11 = 2131296276;
    public static final int accessibility_custom_action_12 = 2131296277;
    public static final int accessibility_custom_action_13 = 2131296278;
    public static final int accessibility_custom_action_14 = 2131296279;
    public static final int accessibility_custom_action_15 = 2131296280;
    public static final int accessibility_custom_action_16 = 2131296281;
    public static final int accessibility_custom_action_17 = 2131296282;
    public static final int accessibility_custom_action_18 = 2131296283;
    public static final int accessibility_custom_action_19 = 2131296284;
    /**
     * accessibility_custom_action_2 is 2131296285, twelve above _1, because _10 through _19 sort
     * between them.
     */
    public static final int accessibility_custom_action_2 = 2131296285;
    public static final int accessibility_custom_action_20 = 2131296286;
    public static final int accessibility_custom_action_21 = 2131296287;
    public static final int accessibility_custom_action_22 = 2131296288;
    public static final int accessibility_custom_action_23 = 2131296289;
    public static final int accessibility_custom_action_24 = 2131296290;
    public static final int accessibility_custom_action_25 = 2131296291;
    public static final int accessibility_custom_action_26 = 2131296292;
    public static final int accessibility_custom_action_27 = 2131296293;
    public static final int accessibility_custom_action_28 = 2131296294;
    public static final int accessibility_custom_action_29 = 2131296295;
    public static final int accessibility_custom_action_3 = 2131296296;
    public static final int accessibility_custom_action_30 = 2131296297;
    public static final int accessibility_custom_action_31 = 2131296298;
    public static final int accessibility_custom_action_4 = 2131296299;
    public static final int accessibility_custom_action_5 = 2131296300;
    public static final int accessibility_custom_action_6 = 2131296301;
    public static final int accessibility_custom_action_7 = 2131296302;
    public static final int accessibility_custom_action_8 = 2131296303;
    public static final int accessibility_custom_action_9 = 2131296304;
    public static final int account_band_layout = 2131296305;
    public static final int account_bind_item_layout = 2131296306;
    public static final int account_bind_status_text = 2131296307;
    public static final int account_change_layout = 2131296308;
    public static final int account_login_button = 2131296309;
    /**
     * Gap of 2 from account_login_button (2131296309) to action0 (2131296311). Adjacent names are
     * not guaranteed to differ by 1.
     */
    public static final int action0 = 2131296311;
    public static final int action_bar = 2131296312;
    public static final int action_bar_activity_content = 2131296313;
    public static final int action_bar_container = 2131296314;
    public static final int action_bar_root = 2131296315;
    public static final int action_bar_spinner = 2131296316;
    public static final int action_bar_subtitle = 2131296317;
    public static final int action_bar_title = 2131296318;
    public static final int action_container = 2131296319;
    public static final int action_context_bar = 2131296320;
    public static final int action_divider = 2131296321;
    public static final int action_image = 2131296322;
    public static final int action_menu_divider = 2131296323;
    public static final int action_menu_presenter = 2131296324;
    public static final int action_mode_bar = 2131296325;
    public static final int action_mode_bar_stub = 2131296326;
    public static final int action_mode_close_button = 2131296327;
    public static final int action_text = 2131296328;
    public static final int actions = 2131296330;
    public static final int activity_chooser_view_content = 2131296331;
    public static final int ad_frame_easy_photos = 2131296332;
    public static final int add = 2131296333;
    public static final int admob_test_button = 2131296334;
    public static final int alertTitle = 2131296335;
    public static final int ali_pay_layout = 2131296336;
    public static final int ali_pay_select_img = 2131296337;
    public static final int aligned = 2131296338;
    public static final int aliyun_phone_bind_status_text = 2131296339;
    public static final int aliyun_phone_login_button = 2131296340;
    public static final int animateToEnd = 2131296344;
    public static final int animateToStart = 2131296345;
    public static final int applovin_test_button = 2131296346;
    public static final int asConfigured = 2131296348;
    public static final int async = 2131296349;
    public static final int attachPopupContainer = 2131296350;
    /**
     * Larger gap here. attachPopupContainer is 2131296350 and auto is 2131296365, so 14 values in
     * between are not fields of this class.
     */
    public static final int auto = 2131296365;
    public static final int autoComplete = 2131296366;
    public static final int autoCompleteToEnd = 2131296367;
    public static final int autoCompleteToStart = 2131296368;
    public static final int back_layout = 2131296369;
    public static final int back_login_button = 2131296370;
    /**
     * back_login_button is 2131296370 and barrier is 2131296378, another break in the sequence.
     */
    public static final int barrier = 2131296378;
    public static final int baseline = 2131296379;
    public static final int bind_list_layout = 2131296382;
    public static final int blocking = 2131296383;
    public static final int bottom = 2131296384;
    public static final int bottomPopupContainer = 2131296385;
    public static final int bounce = 2131296386;
    public static final int btn_back = 2131296387;
    public static final int btn_pay_action = 2131296389;
    public static final int bubbleContainer = 2131296390;
    public static final int buttonPanel = 2131296391;
    public static final int cancel_action = 2131296393;
    public static final int cancel_button = 2131296395;
    public static final int card_number_edittext = 2131296397;
    public static final int center = 2131296398;
    public static final int centerPopupContainer = 2131296399;
    public static final int chain = 2131296402;
    public static final int check_view = 2131296404;
    public static final int checkbox = 2131296405;
    public static final int checked = 2131296406;
    /**
     * chip, chip1, chip2 and chip3 happen to be consecutive (2131296407 to 2131296410). Nothing in
     * this table promises that, so a loop over chip1 + i would depend on the current numbering.
     */
    public static final int chip = 2131296407;
    public static final int chip1 = 2131296408;
    public static final int chip2 = 2131296409;
    public static final int chip3 = 2131296410;
    public static final int chip_group = 2131296411;
    public static final int chronometer = 2131296412;
    public static final int circle_center = 2131296413;
    public static final int clear_text = 2131296414;
    public static final int clockwise = 2131296417;
    public static final int close_image_layout = 2131296418;
    public static final int code_edittext = 2131296419;
    public static final int confirm_button = 2131296421;
    public static final int container = 2131296422;
    public static final int content = 2131296423;
    public static final int contentPanel = 2131296424;
    public static final int content_layout = 2131296425;
    public static final int contiguous = 2131296427;
    public static final int coordinator = 2131296428;
    public static final int copy_layout = 2131296429;
    public static final int cos = 2131296430;
    public static final int counterclockwise = 2131296431;
    public static final int custom = 2131296432;
    public static final int customPanel = 2131296433;
    public static final int cut = 2131296434;
    public static final int date_picker_actions = 2131296435;
    public static final int decelerate = 2131296436;
    public static final int decelerateAndComplete = 2131296437;
    public static final int decor_content_parent = 2131296438;
    public static final int default_activity_button = 2131296439;
    public static final int default_image_layout = 2131296440;
    public static final int degree_seek_bar = 2131296441;
    public static final int deltaRelative = 2131296442;
    public static final int design_bottom_sheet = 2131296444;
    public static final int design_menu_item_action_area = 2131296445;
    public static final int design_menu_item_action_area_stub = 2131296446;
    public static final int design_menu_item_text = 2131296447;
    public static final int design_navigation_view = 2131296448;
    public static final int device_login_button = 2131296449;
    public static final int dialog_button = 2131296450;
    public static final int disjoint = 2131296456;
    public static final int dragDown = 2131296459;
    public static final int dragEnd = 2131296460;
    public static final int dragLeft = 2131296461;
    public static final int dragRight = 2131296462;
    public static final int dragStart = 2131296463;
    public static final int dragUp = 2131296464;
    public static final int drawerContentContainer = 2131296465;
    public static final int drawerLayout = 2131296466;
    public static final int dropdown_menu = 2131296467;
    public static final int easeIn = 2131296468;
    public static final int easeInOut = 2131296469;
    public static final int easeOut = 2131296470;
    public static final int edit_query = 2131296471;
    public static final int elastic = 2131296472;
    public static final int email_close_image_layout = 2131296473;
    public static final int email_edittext = 2131296474;
    public static final int email_login_button = 2131296475;
    public static final int end = 2131296477;
    public static final int endToStart = 2131296478;
    public static final int end_padder = 2131296479;
    public static final int error_layout = 2131296482;
    /**
     * et (2131296483) and et_input (2131296484) are separate ids. A view found by one is not found
     * by the other.
     */
    public static final int et = 2131296483;
    public static final int et_input = 2131296484;
    public static final int expand_activities_button = 2131296486;
    public static final int expanded_menu = 2131296487;
    public static final int fab = 2131296488;
    public static final int fab_camera = 2131296489;
    public static final int facebook_bind_item_layout = 2131296490;
    public static final int facebook_bind_status_text = 2131296491;
    public static final int facebook_login_button = 2131296492;
    public static final int fade = 2131296493;
    public static final int feedback_account_layout = 2131296494;
    public static final int feedback_game_layout = 2131296495;
    public static final int feedback_pay_layout = 2131296496;
    public static final int feedback_red_view = 2131296497;
    public static final int fill = 2131296498;
    public static final int filled = 2131296501;
    public static final int find_passwd_button = 2131296502;
    public static final int find_passwd_email_edittext = 2131296503;
    public static final int fixed = 2131296505;
    public static final int fl_camera = 2131296506;
    public static final int fl_fragment = 2131296507;
    public static final int fl_root_view = 2131296508;
    public static final int flip = 2131296509;
    public static final int floating = 2131296510;
    public static final int forever = 2131296511;
    public static final int forget_email_edittext = 2131296512;
    public static final int forget_passwd_layout = 2131296513;
    public static final int forget_passwd_text = 2131296514;
    public static final int forget_passwd_view_sub = 2131296515;
    public static final int fragment_container_view_tag = 2131296516;
    public static final int fragment_preview = 2131296517;
    public static final int fullPopupContainer = 2131296518;
    public static final int ghost_view = 2131296520;
    public static final int ghost_view_holder = 2131296521;
    public static final int glide_custom_view_target_tag = 2131296522;
    public static final int gone = 2131296523;
    public static final int google_bind_item_layout = 2131296524;
    public static final int google_bind_status_text = 2131296525;
    public static final int google_login_button = 2131296526;
    public static final int google_pay_layout = 2131296527;
    public static final int google_pay_select_img = 2131296528;
    public static final int group_divider = 2131296531;
    /**
     * guideline (2131296534) and guideline2 (2131296535) are adjacent, but guideline is three
     * above group_divider (2131296531). The numbered suffix does not match a position in any
     * sequence.
     */
    public static final int guideline = 2131296534;
    public static final int guideline2 = 2131296535;
    public static final int guideline3 = 2131296536;
    public static final int header_title = 2131296537;
    public static final int home = 2131296542;
    public static final int honorRequest = 2131296544;
    public static final int icon = 2131296545;
    public static final int icon_group = 2131296546;
    public static final int ignore = 2131296548;
    public static final int ignoreRequest = 2131296549;
    public static final int image = 2131296550;
    public static final int immersion_fits_layout_overlap = 2131296553;
    public static final int immersion_navigation_bar_view = 2131296554;
    public static final int immersion_status_bar_view = 2131296555;
    public static final int info = 2131296556;
    public static final int input_edittext = 2131296557;
    public static final int internal_close_image_layout = 2131296558;
    public static final int internal_login_login_button = 2131296559;
    public static final int internal_login_phone_button = 2131296560;
    public static final int internal_login_register_button = 2131296561;
    public static final int internal_login_yk_button = 2131296562;
    public static final int invisible = 2131296563;
    public static final int invite_code_edittext = 2131296564;
    public static final int invite_code_layout = 2131296565;
    public static final int invite_code_submit_button = 2131296566;
    public static final int invite_code_view_sub = 2131296567;
    public static final int inward = 2131296568;
    public static final int italic = 2131296569;
    public static final int item_touch_helper_previous_elevation = 2131296570;
    public static final int iv_album_cover = 2131296571;
    /**
     * The colour-named iv_ ids are interleaved with other iv_ names because of alphabetical order.
     * iv_black 2131296574, iv_blue 2131296575, iv_clear 2131296576, iv_corner 2131296577, iv_cyan
     * 2131296578. A numeric range over them would also pick up unrelated ids.
     */
    public static final int iv_album_items = 2131296572;
    public static final int iv_back = 2131296573;
    public static final int iv_black = 2131296574;
    public static final int iv_blue = 2131296575;
    public static final int iv_clear = 2131296576;
    public static final int iv_corner = 2131296577;
    public static final int iv_cyan = 2131296578;
    public static final int iv_delete = 2131296579;
    public static final int iv_flip = 2131296580;
    public static final int iv_gray = 2131296581;
    public static final int iv_green = 2131296582;
    public static final int iv_image = 2131296583;
    public static final int iv_long_photo = 2131296584;
    public static final int iv_mirror = 2131296585;
    public static final int iv_orange = 2131296586;
    public static final int iv_padding = 2131296587;
    public static final int iv_photo = 2131296588;
    public static final int iv_photo_view = 2131296589;
    public static final int iv_play = 2131296590;
    public static final int iv_purple = 2131296591;
    public static final int iv_red = 2131296592;
    public static final int iv_replace = 2131296593;
    public static final int iv_rotate = 2131296594;
    public static final int iv_second_menu = 2131296595;
    public static final int iv_selected = 2131296596;
    public static final int iv_selector = 2131296597;
    public static final int iv_splash = 2131296598;
    public static final int iv_white = 2131296599;
    public static final int iv_yellow = 2131296600;
    public static final int jumpToEnd = 2131296601;
    public static final int jumpToStart = 2131296602;
    public static final int labelGroup = 2131296603;
    public static final int labeled = 2131296604;
    public static final int largeLabel = 2131296605;
    public static final int layout = 2131296606;
    public static final int layout_action_bar = 2131296607;
    public static final int layout_info = 2131296608;
    public static final int layout_web = 2131296610;
    public static final int left = 2131296611;
    public static final int leftToRight = 2131296612;
    public static final int line1 = 2131296613;
    public static final int line3 = 2131296614;
    public static final int line_bind_item_layout = 2131296615;
    public static final int line_bind_status_text = 2131296616;
    public static final int line_login_button = 2131296617;
    public static final int linear = 2131296618;
    public static final int listMode = 2131296619;
    public static final int list_item = 2131296620;
    public static final int ll_color = 2131296621;
    public static final int ll_menu = 2131296622;
    public static final int loading_layout = 2131296623;
    public static final int loadview = 2131296624;
    public static final int login_button = 2131296625;
    public static final int login_email_edittext = 2131296626;
    public static final int login_email_layout = 2131296627;
    public static final int login_email_view_sub = 2131296628;
    public static final int login_internal_layout = 2131296629;
    public static final int login_internal_view_sub = 2131296630;
    public static final int login_layout = 2131296631;
    public static final int login_line_view = 2131296632;
    public static final int login_passwd_edittext = 2131296633;
    public static final int login_view_sub = 2131296634;
    public static final int m_back_line = 2131296635;
    public static final int m_bar_root_view = 2131296636;
    public static final int m_bottom_bar = 2131296637;
    public static final int m_bottom_layout = 2131296638;
    /**
     * m_root_view (2131296639) and fl_root_view (2131296508) are unrelated values despite the
     * shared suffix.
     */
    public static final int m_root_view = 2131296639;
    public static final int m_second_level_menu = 2131296640;
    public static final int m_seek_bar = 2131296641;
    public static final int m_selector = 2131296642;
    public static final int m_selector_root = 2131296643;
    public static final int m_tool_bar = 2131296644;
    public static final int m_tool_bar_bottom_line = 2131296645;
    public static final int m_top_bar = 2131296646;
    public static final int m_top_bar_layout = 2131296647;
    public static final int masked = 2131296648;
    public static final int material_clock_display = 2131296649;
    public static final int material_clock_face = 2131296650;
    public static final int material_clock_hand = 2131296651;
    public static final int material_clock_period_am_button = 2131296652;
    public static final int material_clock_period_pm_button = 2131296653;
    public static final int material_clock_period_toggle = 2131296654;
    public static final int material_hour_text_input = 2131296655;
    public static final int material_hour_tv = 2131296656;
    public static final int material_label = 2131296657;
    public static final int material_minute_text_input = 2131296658;
    public static final int material_minute_tv = 2131296659;
    public static final int material_textinput_timepicker = 2131296660;
    public static final int material_timepicker_cancel_button = 2131296661;
    public static final int material_timepicker_container = 2131296662;
    public static final int material_timepicker_edit_text = 2131296663;
    public static final int material_timepicker_mode_button = 2131296664;
    public static final int material_timepicker_ok_button = 2131296665;
    public static final int material_timepicker_view = 2131296666;
    public static final int material_value_index = 2131296667;
    public static final int media_actions = 2131296668;
    public static final int message = 2131296669;
    public static final int message_edittext = 2131296670;
    public static final int message_text = 2131296671;
    public static final int middle = 2131296672;
    public static final int mini = 2131296673;
    public static final int modify_button = 2131296674;
    public static final int modify_passwd_layout = 2131296675;
    public static final int month_grid = 2131296676;
    public static final int month_navigation_bar = 2131296677;
    public static final int month_navigation_fragment_toggle = 2131296678;
    public static final int month_navigation_next = 2131296679;
    public static final int month_navigation_previous = 2131296680;
    public static final int month_title = 2131296681;
    public static final int motion_base = 2131296682;
    public static final int mtrl_anchor_parent = 2131296683;
    public static final int mtrl_calendar_day_selector_frame = 2131296684;
    public static final int mtrl_calendar_days_of_week = 2131296685;
    public static final int mtrl_calendar_frame = 2131296686;
    public static final int mtrl_calendar_main_pane = 2131296687;
    public static final int mtrl_calendar_months = 2131296688;
    public static final int mtrl_calendar_selection_frame = 2131296689;
    public static final int mtrl_calendar_text_input_frame = 2131296690;
    public static final int mtrl_calendar_year_selector_frame = 2131296691;
    public static final int mtrl_card_checked_layer_id = 2131296692;
    public static final int mtrl_child_content_container = 2131296693;
    public static final int mtrl_internal_children_alpha_tag = 2131296694;
    public static final int mtrl_motion_snapshot_view = 2131296695;
    public static final int mtrl_picker_fullscreen = 2131296696;
    public static final int mtrl_picker_header = 2131296697;
    public static final int mtrl_picker_header_selection_text = 2131296698;
    public static final int mtrl_picker_header_title_and_selection = 2131296699;
    public static final int mtrl_picker_header_toggle = 2131296700;
    public static final int mtrl_picker_text_input_date = 2131296701;
    public static final int mtrl_picker_text_input_range_end = 2131296702;
    public static final int mtrl_picker_text_input_range_start = 2131296703;
    public static final int mtrl_picker_title_text = 2131296704;
    public static final int mtrl_view_tag_bottom_padding = 2131296705;
    public static final int multiply = 2131296706;
    public static final int my_question_layout = 2131296707;
    public static final int name_edittext = 2131296708;
    public static final int navigation_header_container = 2131296711;
    public static final int new_passwd_edittext = 2131296713;
    public static final int new_passwd_edittext_again = 2131296714;
    public static final int none = 2131296716;
    public static final int normal = 2131296717;
    public static final int notification_background = 2131296718;
    public static final int notification_main_column = 2131296719;
    public static final int notification_main_column_container = 2131296720;
    public static final int off = 2131296721;
    public static final int ok_button = 2131296722;
    public static final int old_passwd_edittext = 2131296723;
    public static final int on = 2131296724;
    public static final int outline = 2131296725;
    public static final int outward = 2131296726;
    public static final int packed = 2131296727;
    public static final int page_layout = 2131296728;
    public static final int pager = 2131296729;
    public static final int parallax = 2131296730;
    public static final int parent = 2131296731;
    public static final int parentPanel = 2131296732;
    public static final int parentRelative = 2131296733;
    public static final int parent_matrix = 2131296734;
    public static final int passwd_edittext = 2131296735;
    public static final int password_toggle = 2131296736;
    public static final int path = 2131296737;
    public static final int pathRelative = 2131296738;
    public static final int pay_button = 2131296739;
    public static final int pay_desc_text = 2131296740;
    public static final int pay_price_text = 2131296741;
    public static final int percent = 2131296743;
    public static final int person_title_layout = 2131296744;
    public static final int phone_edittext = 2131296745;
    public static final int phone_item_layout = 2131296746;
    public static final int phone_login_button = 2131296747;
    public static final int photoViewContainer = 2131296748;
    public static final int pin = 2131296749;
    public static final int placeholderView = 2131296750;
    public static final int player_feedback_layout = 2131296751;
    /**
     * position is 2131296758 while player_feedback_layout is 2131296751, so six values are skipped
     * here.
     */
    public static final int position = 2131296758;
    public static final int positionPopupContainer = 2131296759;
    public static final int postLayout = 2131296760;
    public static final int progress = 2131296761;
    public static final int progress_bar = 2131296762;
    public static final int progress_bar_layout = 2131296763;
    public static final int progress_circular = 2131296764;
    public static final int progress_frame = 2131296765;
    public static final int progress_horizontal = 2131296766;
    public static final int progress_layout = 2131296767;
    public static final int progress_view_sub = 2131296768;
    /**
     * The widest gap in the table: progress_view_sub is 2131296768 and puzzle is 2131296816, a
     * difference of 48.
     */
    public static final int puzzle = 2131296816;
    public static final int puzzle_view = 2131296817;
    public static final int question_image = 2131296818;
    public static final int question_message_text = 2131296819;
    public static final int question_spinner = 2131296820;
    public static final int question_status = 2131296821;
    public static final int question_title = 2131296822;
    public static final int radio = 2131296823;
    public static final int rectangles = 2131296825;
    /**
     * recyclerView and recyclerview differ only in letter case. Java names are case-sensitive, so
     * both exist with different values (2131296826 and 2131296827). Using the wrong one still
     * compiles but yields the other id.
     */
    public static final int recyclerView = 2131296826;
    /**
     * Lowercase twin of recyclerView, one higher in value because 'v' sorts after 'V'.
     */
    public static final int recyclerview = 2131296827;
    public static final int register_button = 2131296828;
    public static final int register_email_edittext = 2131296829;
    public static final int register_layout = 2131296830;
    public static final int register_passwd_edittext = 2131296831;
    public static final int register_view_sub = 2131296832;
    public static final int reverseSawtooth = 2131296833;
    public static final int right = 2131296834;
    public static final int rightToLeft = 2131296835;
    public static final int right_icon = 2131296836;
    public static final int right_side = 2131296837;
    public static final int rl_permissions_view = 2131296839;
    public static final int root_view_album_items = 2131296840;
    public static final int rounded = 2131296841;
    public static final int row_index_key = 2131296842;
    public static final int rv_album_items = 2131296843;
    public static final int rv_pay_list = 2131296844;
    public static final int rv_photos = 2131296845;
    public static final int rv_preview_selected_photos = 2131296846;
    public static final int rv_puzzle_template = 2131296847;
    public static final int save_non_transition_alpha = 2131296848;
    public static final int save_overlay_view = 2131296849;
    public static final int sawtooth = 2131296850;
    public static final int scale = 2131296851;
    public static final int screen = 2131296852;
    public static final int scrollIndicatorDown = 2131296854;
    public static final int scrollIndicatorUp = 2131296855;
    public static final int scrollView = 2131296856;
    public static final int scrollable = 2131296858;
    public static final int search_badge = 2131296859;
    public static final int search_bar = 2131296860;
    public static final int search_button = 2131296861;
    public static final int search_close_btn = 2131296862;
    public static final int search_edit_frame = 2131296863;
    public static final int search_go_btn = 2131296864;
    public static final int search_mag_icon = 2131296865;
    public static final int search_plate = 2131296866;
    public static final int search_src_text = 2131296867;
    public static final int search_voice_btn = 2131296868;
    public static final int select_dialog_listview = 2131296869;
    public static final int select_image = 2131296870;
    public static final int select_image_layout = 2131296871;
    public static final int selected = 2131296872;
    public static final int selection_type = 2131296873;
    public static final int send_image_layout = 2131296874;
    public static final int send_message_layout = 2131296875;
    public static final int send_phone_code_text = 2131296876;
    public static final int set_account_button = 2131296877;
    public static final int shortcut = 2131296878;
    public static final int show_login_passwd_checkbox = 2131296882;
    public static final int show_passwd_checkbox = 2131296883;
    public static final int show_register_passwd_checkbox = 2131296884;
    public static final int sin = 2131296885;
    public static final int slide = 2131296888;
    public static final int smallLabel = 2131296889;
    public static final int snackbar_action = 2131296890;
    public static final int snackbar_text = 2131296891;
    public static final int spacer = 2131296894;
    public static final int special_effects_controller_view_tag = 2131296895;
    public static final int spline = 2131296896;
    public static final int split_action_bar = 2131296897;
    public static final int spread = 2131296898;
    public static final int spread_inside = 2131296899;
    public static final int square = 2131296900;
    public static final int src_atop = 2131296901;
    public static final int src_in = 2131296902;
    public static final int src_over = 2131296903;
    public static final int standard = 2131296904;
    public static final int start = 2131296905;
    public static final int startHorizontal = 2131296906;
    public static final int startToEnd = 2131296907;
    public static final int startVertical = 2131296908;
    public static final int staticLayout = 2131296909;
    public static final int staticPostLayout = 2131296910;
    public static final int status_bar_latest_event_content = 2131296911;
    public static final int stop = 2131296912;
    public static final int stretch = 2131296913;
    public static final int submenuarrow = 2131296914;
    public static final int submit_area = 2131296915;
    public static final int submit_button = 2131296916;
    public static final int submit_content_layout = 2131296917;
    public static final int submit_question_layout = 2131296918;
    public static final int tabMode = 2131296919;
    /**
     * The tag_ ids follow one another without gaps from 2131296920 to 2131296932, thirteen values.
     * They are still distinct ints like every other field and share no range check.
     */
    public static final int tag_accessibility_actions = 2131296920;
    public static final int tag_accessibility_clickable_spans = 2131296921;
    public static final int tag_accessibility_heading = 2131296922;
    public static final int tag_accessibility_pane_title = 2131296923;
    public static final int tag_on_apply_window_listener = 2131296924;
    public static final int tag_on_receive_content_listener = 2131296925;
    public static final int tag_on_receive_content_mime_types = 2131296926;
    public static final int tag_screen_reader_focusable = 2131296927;
    public static final int tag_state_description = 2131296928;
    public static final int tag_transition_group = 2131296929;
    public static final int tag_unhandled_key_event_manager = 2131296930;
    public static final int tag_unhandled_key_listeners = 2131296931;
    public static final int tag_window_insets_animation_callback = 2131296932;
    /**
     * The four test_ ids are consecutive (2131296933 to 2131296936). They are as constant as the
     * rest and are inlined into any caller just the same.
     */
    public static final int test_checkbox_android_button_tint = 2131296933;
    public static final int test_checkbox_app_button_tint = 2131296934;
    public static final int test_radiobutton_android_button_tint = 2131296935;
    public static final int test_radiobutton_app_button_tint = 2131296936;
    public static final int text = 2131296937;
    public static final int text1 = 2131296938;
    public static final int text2 = 2131296939;
    public static final int textSpacerNoButtons = 2131296941;
    public static final int textSpacerNoTitle = 2131296942;
    public static final int text_input_end_icon = 2131296945;
    public static final int text_input_error_icon = 2131296946;
    public static final int text_input_start_icon = 2131296947;
    public static final int textinput_counter = 2131296949;
    public static final int textinput_error = 2131296950;
    public static final int textinput_helper_text = 2131296951;
    public static final int textinput_placeholder = 2131296952;
    public static final int textinput_prefix_text = 2131296953;
    public static final int textinput_suffix_text = 2131296954;
    public static final int third_login_layout = 2131296958;
    public static final int time = 2131296959;
    public static final int title = 2131296960;
    public static final int titleDividerNoCustom = 2131296961;
    public static final int title_template = 2131296962;
    public static final int title_text = 2131296963;
    public static final int to_login_layout = 2131296964;
    public static final int to_register_layout = 2131296965;
    public static final int top = 2131296967;
    public static final int topPanel = 2131296968;
    public static final int touch_outside = 2131296969;
    public static final int transition_current_scene = 2131296972;
    public static final int transition_layout_save = 2131296973;
    public static final int transition_position = 2131296974;
    public static final int transition_scene_layoutid_cache = 2131296975;
    public static final int transition_transform = 2131296976;
    public static final int triangle = 2131296977;
    public static final int tv_album_items = 2131296979;
    public static final int tv_album_name = 2131296980;
    public static final int tv_album_photos_count = 2131296981;
    public static final int tv_back = 2131296982;
    public static final int tv_cancel = 2131296983;
    public static final int tv_choose_tip = 2131296984;
    public static final int tv_clear = 2131296985;
    public static final int tv_commodity_info = 2131296986;
    public static final int tv_commodity_info_tip = 2131296987;
    public static final int tv_commodity_price = 2131296988;
    public static final int tv_commodity_price_tip = 2131296989;
    public static final int tv_confirm = 2131296990;
    public static final int tv_content = 2131296991;
    public static final int tv_done = 2131296992;
    public static final int tv_edit = 2131296993;
    public static final int tv_message = 2131296994;
    public static final int tv_name = 2131296995;
    public static final int tv_number = 2131296996;
    public static final int tv_order = 2131296997;
    public static final int tv_original = 2131296998;
    public static final int tv_pager_indicator = 2131296999;
    /**
     * tv_permission is 2131297000. Nothing changes in type or range at this point; every value in
     * the table fits easily in a positive int.
     */
    public static final int tv_permission = 2131297000;
    public static final int tv_preview = 2131297001;
    public static final int tv_price = 2131297002;
    public static final int tv_puzzle = 2131297003;
    public static final int tv_sample = 2131297004;
    public static final int tv_save = 2131297005;
    public static final int tv_save_order = 2131297006;
    public static final int tv_selector = 2131297007;
    public static final int tv_template = 2131297008;
    public static final int tv_text = 2131297009;
    public static final int tv_text_sticker = 2131297010;
    public static final int tv_title = 2131297011;
    public static final int tv_type = 2131297012;
    /**
     * twitter_bind_item_layout (2131297013) directly follows tv_type (2131297012). The
     * per-provider bind and login ids are spread across the table by name, not grouped together.
     */
    public static final int twitter_bind_item_layout = 2131297013;
    public static final int twitter_bind_status_text = 2131297014;
    public static final int twitter_login_button = 2131297015;
    /**
     * Gap of 1 after unchecked (2131297016): uniform is 2131297017, then unlabeled jumps to
     * 2131297019.
     */
    public static final int unchecked = 2131297016;
    public static final int uniform = 2131297017;
    public static final int unlabeled = 2131297019;
    public static final int up = 2131297020;
    public static final int user_id_text = 2131297022;
    public static final int user_login_protocol_layout = 2131297023;
    public static final int user_name_text = 2131297024;
    public static final int user_register_protocol_layout = 2131297025;
    public static final int v_selector = 2131297028;
    public static final int verified_layout = 2131297029;
    public static final int verified_submit_button = 2131297030;
    public static final int verified_title_text = 2131297031;
    public static final int verified_user_layout = 2131297032;
    public static final int verified_user_status_text = 2131297033;
    public static final int verify_cancel_layout = 2131297034;
    public static final int verify_cancel_text = 2131297035;
    public static final int verify_card_number_edittext = 2131297036;
    public static final int verify_change_account_layout = 2131297037;
    public static final int verify_name_edittext = 2131297038;
    public static final int verify_view_sub = 2131297039;
    public static final int view_offset_helper = 2131297042;
    public static final int view_tree_lifecycle_owner = 2131297043;
    public static final int view_tree_saved_state_registry_owner = 2131297044;
    public static final int view_tree_view_model_store_owner = 2131297045;
    public static final int visible = 2131297046;
    public static final int visible_removing_fragment_view_tag = 2131297047;
    public static final int visitor_login_button = 2131297048;
    public static final int vv_divider = 2131297049;
    public static final int web_pay_layout = 2131297050;
    public static final int web_pay_select_img = 2131297051;
    /**
     * webview (2131297052) and layout_web (2131296610) are separate ids and do not refer to each
     * other.
     */
    public static final int webview = 2131297052;
    public static final int weixin_pay_layout = 2131297053;
    public static final int weixin_pay_select_img = 2131297054;
    /**
     * withinBounds is 2131297056, two above weixin_pay_select_img, again skipping a value.
     */
    public static final int withinBounds = 2131297056;
    public static final int wrap = 2131297057;
    public static final int wrap_content = 2131297058;
    /**
     * wx_bind_item_layout (2131297060) is two above wrap_content (2131297058). The wx_ and weixin_
     * names are separate entries with their own values.
     */
    public static final int wx_bind_item_layout = 2131297060;
    public static final int wx_bind_status_text = 2131297061;
    public static final int wx_login_button = 2131297062;
    public static final int xpopup_divider = 2131297063;
    public static final int xpopup_divider1 = 2131297064;
    public static final int xpopup_divider2 = 2131297065;
    /**
     * Last and highest value in the table. Adding a field with a higher number keeps the rising
     * order only if its name also sorts after zero_corner_chip.
     */
    public static final int zero_corner_chip = 2131297066;
}
