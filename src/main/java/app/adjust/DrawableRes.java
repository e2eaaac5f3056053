/*
 * Lists drawable resource ids as fixed ints, in ascending value order that follows the
 * alphabetical order of the names. The ints are passed to Android drawable lookups; the images
 * themselves live in the compiled resources, so each value must equal the id assigned there to the
 * same name.
 */
package app.adjust;

public final class DrawableRes {
    /**
     * The bg_ entries run consecutively from 2131165275 to 2131165302, one id per name.
     */
    public static int background_toolbar = 2131165275;
    public static int bg_activity_pet_translator = 2131165276;
    public static int bg_contact_us_button = 2131165277;
    public static int bg_contact_us_edittext = 2131165278;
    public static int bg_dashboard = 2131165279;
    public static int bg_dashboard_button = 2131165280;
    public static int bg_dashboard_gradient = 2131165281;
    public static int bg_dashboard_premium_button = 2131165282;
    public static int bg_ethnicity_progressbar = 2131165283;
    public static int bg_landing_subscription = 2131165284;
    public static int bg_language_edittext = 2131165285;
    public static int bg_languages_gradient = 2131165286;
    public static int bg_mic_in_onboarding = 2131165287;
    public static int bg_mic_in_pet_translator = 2131165288;
    public static int bg_new_layout = 2131165289;
    public static int bg_onboarding_gradient = 2131165290;
    public static int bg_onboarding_next_button_recrangle = 2131165291;
    public static int bg_onboarding_text_rectangle = 2131165292;
    public static int bg_pet_translator_tab_layout = 2131165293;
    public static int bg_related_title_default = 2131165294;
    public static int bg_related_title_selected = 2131165295;
    public static int bg_result_view = 2131165296;
    public static int bg_result_view_separated_bottom = 2131165297;
    public static int bg_result_view_separated_top = 2131165298;
    public static int bg_selected_text_indicator = 2131165299;
    public static int bg_service_container_button = 2131165300;
    public static int bg_splash = 2131165301;
    public static int bg_view_pet_result_text = 2131165302;
    /**
     * The ic_ entries start a separate block at 2131165360. Values within this block are not all
     * consecutive, for example ic_arrow_right 2131165361 followed by ic_close 2131165363.
     */
    public static int ic_analyzing = 2131165360;
    public static int ic_arrow_right = 2131165361;
    public static int ic_close = 2131165363;
    public static int ic_close_without_bg = 2131165364;
    public static int ic_copy_text = 2131165365;
    public static int ic_drop_down = 2131165366;
    public static int ic_flash_close = 2131165367;
    public static int ic_flash_open = 2131165368;
    public static int ic_gallery = 2131165369;
    public static int ic_hamburger = 2131165370;
    public static int ic_launcher_background = 2131165372;
    public static int ic_launcher_foreground = 2131165373;
    public static int ic_mic = 2131165374;
    public static int ic_share = 2131165379;
    public static int ic_speaker = 2131165380;
    public static int ic_type_selector = 2131165381;
    /**
     * Several img_ names come in _default and _selected pairs on adjacent ids, for example
     * img_celebrity_default 2131165382 and img_celebrity_selected 2131165383. A lookup must pick
     * the member of the pair that matches the state it wants to show.
     */
    public static int img_celebrity_default = 2131165382;
    public static int img_celebrity_selected = 2131165383;
    public static int img_dashboard_celebrity = 2131165384;
    public static int img_dashboard_ethnicity = 2131165385;
    public static int img_dashboard_object = 2131165386;
    public static int img_dashboard_premium = 2131165387;
    public static int img_dashboard_translation = 2131165388;
    public static int img_dashboard_voice = 2131165389;
    public static int img_ethnicity_default = 2131165390;
    public static int img_ethnicity_selected = 2131165391;
    public static int img_landing_background = 2131165392;
    public static int img_landing_close = 2131165393;
    public static int img_landing_foreground = 2131165394;
    public static int img_landing_person = 2131165395;
    public static int img_logo_in_result = 2131165396;
    public static int img_object_default = 2131165397;
    public static int img_object_selected = 2131165398;
    /**
     * The numbered onboarding images run 2131165399 to 2131165402, one per numbered page name.
     */
    public static int img_onboarding_1 = 2131165399;
    public static int img_onboarding_2 = 2131165400;
    public static int img_onboarding_3 = 2131165401;
    public static int img_onboarding_4 = 2131165402;
    public static int img_onboarding_default = 2131165403;
    public static int img_onboarding_selected = 2131165404;
    public static int img_pet_translator_cat = 2131165405;
    public static int img_premium = 2131165406;
    public static int img_result_close = 2131165407;
    public static int img_splash = 2131165408;
    public static int img_toolbar_back = 2131165409;
    public static int img_translation_default = 2131165410;
    public static int img_translation_selected = 2131165411;
    public static int img_voice_cat = 2131165412;
    public static int img_voice_dog = 2131165413;
    /**
     * The selector_ entries form their own consecutive block from 2131165458 to 2131165465.
     */
    public static int selector_celebrity = 2131165458;
    public static int selector_ethnicity = 2131165459;
    public static int selector_flash = 2131165460;
    public static int selector_object = 2131165461;
    public static int selector_onboarding_indicators = 2131165462;
    public static int selector_related_title = 2131165463;
    public static int selector_toolbar_hamburger = 2131165464;
    public static int selector_translation = 2131165465;
    /**
     * The two triangle_up variants differ only by the _white suffix and sit on adjacent ids.
     */
    public static int triangle_up = 2131165470;
    public static int triangle_up_white = 2131165471;
}
