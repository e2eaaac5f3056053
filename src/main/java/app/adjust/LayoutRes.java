/*
 * Lists layout resource ids as fixed ints in ascending value order, in three blocks. The activity_
 * entries come first, then fragment_, item_ and layout_ entries, then view_ entries. Inflating a
 * layout means passing one of these ints to an Android inflater, which builds the views stored
 * under that id in the compiled resources.
 */
package app.adjust;

public final class LayoutRes {
    /**
     * activity_ ids run consecutively from 2131558428 to 2131558434.
     */
    public static int activity_camera = 2131558428;
    public static int activity_contact_us = 2131558429;
    public static int activity_main = 2131558430;
    public static int activity_onboarding = 2131558431;
    public static int activity_other = 2131558432;
    public static int activity_pet_translator = 2131558433;
    public static int activity_static = 2131558434;
    /**
     * fragment_ ids run from 2131558459 to 2131558465; the four numbered onboarding layouts are
     * 2131558461 to 2131558464.
     */
    public static int fragment_landing = 2131558459;
    public static int fragment_languages = 2131558460;
    public static int fragment_onboarding_1 = 2131558461;
    public static int fragment_onboarding_2 = 2131558462;
    public static int fragment_onboarding_3 = 2131558463;
    public static int fragment_onboarding_4 = 2131558464;
    public static int fragment_pet_translator = 2131558465;
    public static int item_dashboard_button = 2131558466;
    public static int item_language = 2131558467;
    public static int item_related_title = 2131558468;
    public static int item_result_ethnicity = 2131558469;
    public static int item_service_type = 2131558470;
    public static int layout_toolbar = 2131558471;
    /**
     * view_ ids form the last block, from 2131558556 to 2131558565.
     */
    public static int view_analyzing = 2131558556;
    public static int view_dashboard_button = 2131558557;
    public static int view_mic_button = 2131558558;
    public static int view_onboarding_text = 2131558559;
    public static int view_pet_result_text = 2131558560;
    public static int view_result = 2131558561;
    public static int view_result_ethnicity = 2131558562;
    public static int view_result_separated_utility = 2131558563;
    public static int view_result_utility = 2131558564;
    public static int view_type_selector = 2131558565;
}
