/*
 * Maps each drawable name to one int handle and holds nothing else: there are no methods and no
 * mutable state, so callers read the fields directly. Fields declared with an initializer are
 * constant variables, so the compiler copies their values into any code that reads them, and
 * changing one means recompiling that code. The blank finals near the end get their values from
 * three static blocks, which run in source order when DrawableRes is first initialized. Reading
 * one of those from other code loads the class, and none of them can serve as a switch case label
 * or annotation value. Across both kinds of field, value order follows the ASCII order of the
 * names.
 */
package app.res2;

/**
 * One int handle per drawable name, each a public static final field. The values rise by one in
 * declaration order from 2131165190, with gaps partly filled by the blank finals in the static
 * blocks near the end. No value repeats within this class, and none overlaps RawRes (from
 * 2131558403) or StringRes (from 2131623936).
 */
public final class DrawableRes {
    /**
     * Lowest value here. This field and the 87 after it, through avd_show_password, fill every
     * value from 2131165190 to 2131165277 with no gap, one per declaration, so any new value
     * inside that run would collide with an existing field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    public static final int abc_btn_check_material = 2131165193;

    public static final int abc_btn_check_material_anim = 2131165194;

    /**
     * The digit suffixes belong to the name only: _000 and _015 hold 2131165195 and 2131165196,
     * one apart rather than fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material = 2131165197;

    public static final int abc_btn_default_mtrl_shape = 2131165198;

    public static final int abc_btn_radio_material = 2131165199;

    public static final int abc_btn_radio_material_anim = 2131165200;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    /**
     * Likewise _00001 and _00012 differ by eleven in the name but by one in value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg = 2131165205;

    public static final int abc_cab_background_top_material = 2131165206;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background = 2131165209;

    public static final int abc_edit_text_material = 2131165210;

    public static final int abc_ic_ab_back_material = 2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public static final int abc_ic_search_api_material = 2131165222;

    public static final int abc_ic_star_black_16dp = 2131165223;

    public static final int abc_ic_star_black_36dp = 2131165224;

    public static final int abc_ic_star_black_48dp = 2131165225;

    public static final int abc_ic_star_half_black_16dp = 2131165226;

    public static final int abc_ic_star_half_black_36dp = 2131165227;

    public static final int abc_ic_star_half_black_48dp = 2131165228;

    public static final int abc_ic_voice_search_api_material = 2131165229;

    public static final int abc_item_background_holo_dark = 2131165230;

    public static final int abc_item_background_holo_light = 2131165231;

    public static final int abc_list_divider_material = 2131165232;

    public static final int abc_list_divider_mtrl_alpha = 2131165233;

    public static final int abc_list_focused_holo = 2131165234;

    public static final int abc_list_longpressed_holo = 2131165235;

    public static final int abc_list_pressed_holo_dark = 2131165236;

    public static final int abc_list_pressed_holo_light = 2131165237;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

    public static final int abc_list_selector_background_transition_holo_light = 2131165239;

    public static final int abc_list_selector_disabled_holo_dark = 2131165240;

    public static final int abc_list_selector_disabled_holo_light = 2131165241;

    public static final int abc_list_selector_holo_dark = 2131165242;

    public static final int abc_list_selector_holo_light = 2131165243;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

    public static final int abc_popup_background_mtrl_mult = 2131165245;

    public static final int abc_ratingbar_indicator_material = 2131165246;

    public static final int abc_ratingbar_material = 2131165247;

    public static final int abc_ratingbar_small_material = 2131165248;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

    public static final int abc_seekbar_thumb_material = 2131165254;

    public static final int abc_seekbar_tick_mark_material = 2131165255;

    public static final int abc_seekbar_track_material = 2131165256;

    public static final int abc_spinner_mtrl_am_alpha = 2131165257;

    public static final int abc_spinner_textfield_background_material = 2131165258;

    public static final int abc_switch_thumb_material = 2131165259;

    public static final int abc_switch_track_mtrl_alpha = 2131165260;

    public static final int abc_tab_indicator_material = 2131165261;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

    public static final int abc_text_cursor_material = 2131165263;

    /**
     * The abc_text_select_handle_ names come before abc_textfield_ because the underscore sorts
     * ahead of the letter f in ASCII, so their six values 2131165264 to 2131165269 precede
     * 2131165270.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

    public static final int abc_textfield_default_mtrl_alpha = 2131165271;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

    public static final int abc_textfield_search_material = 2131165274;

    public static final int abc_vector_test = 2131165275;

    public static final int avd_hide_password = 2131165276;

    /**
     * Last value of the unbroken opening run; the next initialized field jumps to 2131165283, and
     * 2131165278 through 2131165282 belong to no field in this class.
     */
    public static final int avd_show_password = 2131165277;

    /**
     * Holds 2131165283. Of the eight values between it and brvah_sample_footer_loading, 2131165286
     * to 2131165288 and 2131165290 to 2131165291 go to the blank finals in the first two static
     * blocks, leaving 2131165284, 2131165285 and 2131165289 unused.
     */
    public static final int bg_corner_white_4 = 2131165283;

    /**
     * Resumes the initialized run at 2131165292, one above bg_top_result_wrong, so every bg_ name,
     * initialized or blank, numbers below every brvah_ name.
     */
    public static final int brvah_sample_footer_loading = 2131165292;

    public static final int brvah_sample_footer_loading_progress = 2131165293;

    public static final int btn_checkbox_checked_mtrl = 2131165294;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165295;

    public static final int btn_checkbox_unchecked_mtrl = 2131165296;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165297;

    public static final int btn_radio_off_mtrl = 2131165298;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165299;

    public static final int btn_radio_on_mtrl = 2131165300;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165301;

    /**
     * The common_ group takes 19 consecutive values, 2131165302 to 2131165320, continuing straight
     * from btn_radio_on_to_off_mtrl_animation at 2131165301.
     */
    public static final int common_full_open_on_phone = 2131165302;

    public static final int common_google_signin_btn_icon_dark = 2131165303;

    public static final int common_google_signin_btn_icon_dark_focused = 2131165304;

    public static final int common_google_signin_btn_icon_dark_normal = 2131165305;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165306;

    public static final int common_google_signin_btn_icon_disabled = 2131165307;

    public static final int common_google_signin_btn_icon_light = 2131165308;

    public static final int common_google_signin_btn_icon_light_focused = 2131165309;

    public static final int common_google_signin_btn_icon_light_normal = 2131165310;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131165311;

    public static final int common_google_signin_btn_text_dark = 2131165312;

    public static final int common_google_signin_btn_text_dark_focused = 2131165313;

    public static final int common_google_signin_btn_text_dark_normal = 2131165314;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131165315;

    public static final int common_google_signin_btn_text_disabled = 2131165316;

    public static final int common_google_signin_btn_text_light = 2131165317;

    public static final int common_google_signin_btn_text_light_focused = 2131165318;

    public static final int common_google_signin_btn_text_light_normal = 2131165319;

    public static final int common_google_signin_btn_text_light_normal_background = 2131165320;

    public static final int design_bottom_navigation_item_background = 2131165321;

    public static final int design_fab_background = 2131165322;

    public static final int design_ic_visibility = 2131165323;

    public static final int design_ic_visibility_off = 2131165324;

    public static final int design_password_eye = 2131165325;

    public static final int design_snackbar_background = 2131165326;

    /**
     * googleg_ sorts after design_ and before ic_, so its two values, 2131165327 and 2131165328,
     * sit between design_snackbar_background and ic_mtrl_chip_checked_black.
     */
    public static final int googleg_disabled_color_18 = 2131165327;

    public static final int googleg_standard_color_18 = 2131165328;

    public static final int ic_mtrl_chip_checked_black = 2131165329;

    public static final int ic_mtrl_chip_checked_circle = 2131165330;

    public static final int ic_mtrl_chip_close_circle = 2131165331;

    public static final int ksw_md_thumb = 2131165332;

    public static final int mtrl_snackbar_background = 2131165333;

    public static final int mtrl_tabs_default_indicator = 2131165334;

    public static final int navigation_empty_icon = 2131165335;

    public static final int notification_action_background = 2131165336;

    public static final int notification_bg = 2131165337;

    public static final int notification_bg_low = 2131165338;

    public static final int notification_bg_low_normal = 2131165339;

    public static final int notification_bg_low_pressed = 2131165340;

    public static final int notification_bg_normal = 2131165341;

    public static final int notification_bg_normal_pressed = 2131165342;

    public static final int notification_icon_background = 2131165343;

    public static final int notification_template_icon_bg = 2131165344;

    public static final int notification_template_icon_low_bg = 2131165345;

    public static final int notification_tile_bg = 2131165346;

    /**
     * Last value before a gap. The next initialized field, qmui_dialog_bg, holds 2131165370, and
     * the 22 values 2131165348 to 2131165369 between them are exactly those the final static block
     * gives the pic_ fields.
     */
    public static final int notify_panel_notification_icon_bg = 2131165347;

    /**
     * Starts a run of 54 fields, through qmui_tips_point, that holds every value from 2131165370
     * to 2131165423.
     */
    public static final int qmui_dialog_bg = 2131165370;

    public static final int qmui_divider = 2131165371;

    public static final int qmui_divider_bottom_bitmap = 2131165372;

    public static final int qmui_divider_top_bitmap = 2131165373;

    public static final int qmui_edittext_bg_border_bottom = 2131165374;

    public static final int qmui_icon_checkbox_checked = 2131165375;

    public static final int qmui_icon_checkbox_normal = 2131165376;

    public static final int qmui_icon_checkmark = 2131165377;

    public static final int qmui_icon_chevron = 2131165378;

    public static final int qmui_icon_notify_done = 2131165379;

    public static final int qmui_icon_notify_error = 2131165380;

    public static final int qmui_icon_notify_info = 2131165381;

    public static final int qmui_icon_scroll_bar = 2131165382;

    public static final int qmui_icon_switch_checked = 2131165383;

    public static final int qmui_icon_switch_normal = 2131165384;

    public static final int qmui_icon_tip_new = 2131165385;

    public static final int qmui_icon_topbar_back = 2131165386;

    public static final int qmui_list_item_bg_with_border_bottom = 2131165387;

    public static final int qmui_list_item_bg_with_border_bottom_inset = 2131165388;

    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131165389;

    /**
     * A name that extends another sorts right after it: bottom_inset holds 2131165388,
     * bottom_inset_left 2131165389, this field 2131165390, and bottom_inset_pressed 2131165391.
     */
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131165390;

    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131165391;

    public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131165392;

    public static final int qmui_list_item_bg_with_border_top = 2131165393;

    public static final int qmui_list_item_bg_with_border_top_inset = 2131165394;

    public static final int qmui_list_item_bg_with_border_top_inset_left = 2131165395;

    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131165396;

    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131165397;

    public static final int qmui_list_item_bg_with_border_top_pressed = 2131165398;

    public static final int qmui_list_item_bg_with_double_border = 2131165399;

    public static final int qmui_list_item_bg_with_double_border_pressed = 2131165400;

    public static final int qmui_popup_arrow_down = 2131165401;

    public static final int qmui_popup_arrow_up = 2131165402;

    public static final int qmui_popup_bg = 2131165403;

    public static final int qmui_s_checkbox = 2131165404;

    public static final int qmui_s_dialog_check_mark = 2131165405;

    public static final int qmui_s_icon_switch = 2131165406;

    public static final int qmui_s_list_item_bg_with_border_bottom = 2131165407;

    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131165408;

    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131165409;

    public static final int qmui_s_list_item_bg_with_border_double = 2131165410;

    public static final int qmui_s_list_item_bg_with_border_none = 2131165411;

    public static final int qmui_s_list_item_bg_with_border_top = 2131165412;

    public static final int qmui_s_list_item_bg_with_border_top_inset = 2131165413;

    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131165414;

    public static final int qmui_s_switch_thumb = 2131165415;

    public static final int qmui_s_switch_track = 2131165416;

    /**
     * Holds 2131165417, between qmui_s_switch_track at 2131165416 and qmui_switch_thumb at
     * 2131165418, because the underscore after qmui_s sorts before i, and i sorts before w.
     */
    public static final int qmui_sign_count_view_bg = 2131165417;

    public static final int qmui_switch_thumb = 2131165418;

    public static final int qmui_switch_thumb_checked = 2131165419;

    public static final int qmui_switch_track = 2131165420;

    public static final int qmui_switch_track_checked = 2131165421;

    public static final int qmui_tip_dialog_bg = 2131165422;

    public static final int qmui_tips_point = 2131165423;

    /**
     * 2131165425 skips 2131165424, which no field here holds; tooltip_frame_light at 2131165426 is
     * the highest value in the class.
     */
    public static final int tooltip_frame_dark = 2131165425;

    public static final int tooltip_frame_light = 2131165426;

    /**
     * Blank final: declared without a value, so it is not a constant variable. The compiler
     * requires exactly one assignment in a static block of this class; a missing or second
     * assignment fails compilation. Its value is read at run time rather than copied into callers,
     * so the first read from another class triggers initialization of DrawableRes. Because it is
     * not a constant expression, it cannot be a switch case label or an annotation element value.
     */
    public static final int bg_letterview_editing;

    public static final int bg_letterview_right;

    public static final int bg_letterview_wrong;

    static {
        // These three take 2131165286 to 2131165288, above bg_corner_white_4 at 2131165283 and
        // below bg_top_result_right, matching where the names fall alphabetically.
        bg_letterview_editing = 2131165286;
        bg_letterview_right = 2131165287;
        bg_letterview_wrong = 2131165288;
    }

    /**
     * Declared blank like the fields above, so the static block below must assign each of these
     * exactly once or the class does not compile.
     */
    public static final int bg_top_result_right;

    public static final int bg_top_result_wrong;

    static {
        // 2131165290 and 2131165291 leave 2131165289 unused between this pair and the
        // bg_letterview trio, and end just below brvah_sample_footer_loading at 2131165292.
        bg_top_result_right = 2131165290;
        bg_top_result_wrong = 2131165291;
    }

    /**
     * First of 22 blank finals filled by the last static block. Declarations and assignments
     * follow the same order here, though Java only requires that each field is assigned once.
     */
    public static final int pic_bleed;

    public static final int pic_blood;

    public static final int pic_boat;

    public static final int pic_book;

    public static final int pic_brife;

    public static final int pic_butter;

    public static final int pic_case;

    public static final int pic_cup;

    public static final int pic_eye;

    public static final int pic_fire;

    public static final int pic_fish;

    public static final int pic_hold;

    public static final int pic_house;

    public static final int pic_life;

    public static final int pic_light;

    public static final int pic_mark;

    public static final int pic_nose;

    public static final int pic_over;

    public static final int pic_port;

    public static final int pic_sea;

    public static final int pic_sky;

    public static final int pic_time;

    static {
        // 2131165348 is one above notify_panel_notification_icon_bg, and each following assignment
        // adds one.
        pic_bleed = 2131165348;
        pic_blood = 2131165349;
        pic_boat = 2131165350;
        pic_book = 2131165351;
        pic_brife = 2131165352;
        pic_butter = 2131165353;
        pic_case = 2131165354;
        pic_cup = 2131165355;
        pic_eye = 2131165356;
        pic_fire = 2131165357;
        pic_fish = 2131165358;
        pic_hold = 2131165359;
        pic_house = 2131165360;
        pic_life = 2131165361;
        // pic_life (2131165361) comes before pic_light (2131165362) because f sorts before g.
        pic_light = 2131165362;
        pic_mark = 2131165363;
        pic_nose = 2131165364;
        pic_over = 2131165365;
        pic_port = 2131165366;
        pic_sea = 2131165367;
        pic_sky = 2131165368;
        // 2131165369, the top of this run, is one below qmui_dialog_bg at 2131165370, so the pic_
        // values close that gap completely.
        pic_time = 2131165369;
    }
}
