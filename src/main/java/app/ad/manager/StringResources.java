/*
 * Holds named int constants, and each value differs from every other. All fields but one are
 * compile-time constants, and javac copies such constants into every class that reads them. A
 * changed value therefore reaches those classes only after they are recompiled.
 * adlib_interstitial_load_fail is a blank final set in the static initializer, so reads of it go
 * through this class at run time and trigger its initialization.
 */
package app.ad.manager;

public final class StringResources {

    /**
     * Values rise in listing order, and no two are equal, so they can serve as map keys or switch
     * labels without clashing.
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
    public static final int adlib_ad_attribution = 2131623963;
    public static final int adlib_ad_load_fail = 2131623964;
    public static final int adlib_ad_play_not_complete = 2131623965;
    public static final int adlib_btn_view_detail = 2131623966;
    /**
     * This is a blank final, so it is not a constant expression. It cannot label a switch case and
     * is not inlined into callers. The static block must assign it exactly once, or the class
     * fails to compile.
     */
    public static final int adlib_interstitial_load_fail;
    public static final int adlib_learn_more = 2131623968;
    public static final int adlib_native_ad_go = 2131623969;
    public static final int adlib_native_privacy_information_icon_image = 2131623970;
    public static final int adlib_reward_video_tips = 2131623971;
    public static final int adlib_video_load_fail = 2131623972;
    /**
     * The values jump after this field and again further down, so the sequence is not contiguous.
     * Never derive one value from another by adding an offset.
     */
    public static final int app_name = 2131623973;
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
    public static final int search_menu_title = 2131624038;
    public static final int status_bar_notification_info_overflow = 2131624059;

    static {
        // Any outside read of the field first triggers class initialization, so every reader sees
        // this value rather than a default 0.
        adlib_interstitial_load_fail = 2131623967;
    }
}
