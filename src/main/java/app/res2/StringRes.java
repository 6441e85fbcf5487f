/*
 * Maps each string name to one int handle, with no methods or mutable state. Values rise with the
 * ASCII order of the names, from 2131623936 to 2131624064, and leave gaps that no field here
 * fills. Most fields are constant variables whose values are copied into reading code at compile
 * time. question_success and try_again are blank finals set in the static block, so reading them
 * loads StringRes, and they cannot serve as switch case labels.
 */
package app.res2;

public final class StringRes {
    /**
     * Lowest value here. This field and the 26 after it, through abc_toolbar_collapse_description,
     * fill 2131623936 to 2131623962 with no gap.
     */
    public static final int abc_action_bar_home_description = 2131623936;

    public static final int abc_action_bar_up_description = 2131623937;

    public static final int abc_action_menu_overflow_description = 2131623938;

    public static final int abc_action_mode_done = 2131623939;

    public static final int abc_activity_chooser_view_see_all = 2131623940;

    public static final int abc_activitychooserview_choose_application = 2131623941;

    public static final int abc_capital_off = 2131623942;

    public static final int abc_capital_on = 2131623943;

    public static final int abc_menu_alt_shortcut_label = 2131623944;

    public static final int abc_menu_ctrl_shortcut_label = 2131623945;

    public static final int abc_menu_delete_shortcut_label = 2131623946;

    public static final int abc_menu_enter_shortcut_label = 2131623947;

    public static final int abc_menu_function_shortcut_label = 2131623948;

    public static final int abc_menu_meta_shortcut_label = 2131623949;

    public static final int abc_menu_shift_shortcut_label = 2131623950;

    public static final int abc_menu_space_shortcut_label = 2131623951;

    public static final int abc_menu_sym_shortcut_label = 2131623952;

    public static final int abc_prepend_shortcut_label = 2131623953;

    public static final int abc_search_hint = 2131623954;

    public static final int abc_searchview_description_clear = 2131623955;

    public static final int abc_searchview_description_query = 2131623956;

    public static final int abc_searchview_description_search = 2131623957;

    public static final int abc_searchview_description_submit = 2131623958;

    public static final int abc_searchview_description_voice = 2131623959;

    public static final int abc_shareactionprovider_share_with = 2131623960;

    public static final int abc_shareactionprovider_share_with_application = 2131623961;

    public static final int abc_toolbar_collapse_description = 2131623962;

    /**
     * Jumps from 2131623962 to 2131623973, so 2131623963 to 2131623972 belong to no field in this
     * class.
     */
    public static final int app_name = 2131623973;

    public static final int appbar_scrolling_view_behavior = 2131623974;

    public static final int bottom_sheet_behavior = 2131623975;

    public static final int brvah_app_name = 2131623976;

    public static final int brvah_load_end = 2131623977;

    public static final int brvah_load_failed = 2131623978;

    public static final int brvah_loading = 2131623979;

    /**
     * 2131623980 and 2131623981, just after brvah_loading, are unused here.
     */
    public static final int character_counter_content_description = 2131623982;

    public static final int character_counter_pattern = 2131623983;

    public static final int choose_email = 2131623984;

    /**
     * 2131623985, between choose_email and this field, is unused. The common_google_play_services_
     * fields then run from 2131623986 to 2131624000, and the three remaining common_ fields
     * continue to 2131624003.
     */
    public static final int common_google_play_services_enable_button = 2131623986;

    public static final int common_google_play_services_enable_text = 2131623987;

    public static final int common_google_play_services_enable_title = 2131623988;

    public static final int common_google_play_services_install_button = 2131623989;

    public static final int common_google_play_services_install_text = 2131623990;

    public static final int common_google_play_services_install_title = 2131623991;

    public static final int common_google_play_services_notification_channel_name = 2131623992;

    public static final int common_google_play_services_notification_ticker = 2131623993;

    public static final int common_google_play_services_unknown_issue = 2131623994;

    public static final int common_google_play_services_unsupported_text = 2131623995;

    public static final int common_google_play_services_update_button = 2131623996;

    public static final int common_google_play_services_update_text = 2131623997;

    public static final int common_google_play_services_update_title = 2131623998;

    public static final int common_google_play_services_updating_text = 2131623999;

    public static final int common_google_play_services_wear_update_text = 2131624000;

    public static final int common_open_on_phone = 2131624001;

    public static final int common_signin_button_text = 2131624002;

    public static final int common_signin_button_text_long = 2131624003;

    /**
     * From here the values break often: 2131624004 to 2131624007 are unused, and later single
     * values such as 2131624010, 2131624013 and 2131624026 are skipped as well.
     */
    public static final int copy_toast_msg = 2131624008;

    public static final int data_error_try = 2131624009;

    public static final int fab_transformation_scrim_behavior = 2131624011;

    public static final int fab_transformation_sheet_behavior = 2131624012;

    public static final int fallback_menu_item_copy_link = 2131624014;

    public static final int fallback_menu_item_open_in_browser = 2131624015;

    public static final int fallback_menu_item_share_link = 2131624016;

    /**
     * 2131624017 to 2131624023, the widest gap after the fallback_ fields, hold no field here.
     */
    public static final int goto_self_setting = 2131624024;

    public static final int hide_bottom_view_on_scroll_behavior = 2131624025;

    public static final int loading_data = 2131624027;

    public static final int mtrl_chip_close_icon_content_description = 2131624028;

    public static final int password_toggle_content_description = 2131624029;

    public static final int path_password_eye = 2131624030;

    public static final int path_password_eye_mask_strike_through = 2131624031;

    public static final int path_password_eye_mask_visible = 2131624032;

    public static final int path_password_strike_through = 2131624033;

    public static final int qmui_tool_fixellipsize = 2131624036;

    /**
     * Blank final set to 2131624037 in the static block, filling the one value between
     * qmui_tool_fixellipsize at 2131624036 and search_menu_title at 2131624038.
     */
    public static final int question_success;

    public static final int search_menu_title = 2131624038;

    /**
     * 2131624039 and 2131624040 are unused. The srl_ fields then take 17 consecutive values, up to
     * 2131624057.
     */
    public static final int srl_component_falsify = 2131624041;

    public static final int srl_content_empty = 2131624042;

    public static final int srl_footer_failed = 2131624043;

    public static final int srl_footer_finish = 2131624044;

    public static final int srl_footer_loading = 2131624045;

    public static final int srl_footer_nothing = 2131624046;

    public static final int srl_footer_pulling = 2131624047;

    public static final int srl_footer_refreshing = 2131624048;

    public static final int srl_footer_release = 2131624049;

    public static final int srl_header_failed = 2131624050;

    public static final int srl_header_finish = 2131624051;

    public static final int srl_header_loading = 2131624052;

    public static final int srl_header_pulling = 2131624053;

    public static final int srl_header_refreshing = 2131624054;

    public static final int srl_header_release = 2131624055;

    public static final int srl_header_secondary = 2131624056;

    public static final int srl_header_update = 2131624057;

    public static final int status_bar_notification_info_overflow = 2131624059;

    public static final int toast_correct = 2131624061;

    /**
     * Blank final set to 2131624063 below, between toast_correct at 2131624061 and unknown_size at
     * 2131624064; 2131624062 stays unused.
     */
    public static final int try_again;

    /**
     * Highest value in the class.
     */
    public static final int unknown_size = 2131624064;

    static {
        // Both assignments are required: a blank static final that is still unassigned when static
        // initialization ends is a compile error, and so is a second assignment.
        question_success = 2131624037;
        try_again = 2131624063;
    }
}
