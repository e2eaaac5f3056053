/*
 * Lists color resource ids as fixed ints, in ascending value order that follows the alphabetical
 * order of the names. Each value is only an id; the color is resolved through Android's Resources,
 * where an id missing from the compiled table raises Resources.NotFoundException.
 */
package app.adjust;

public final class ColorRes {
    public static int black = 2131034145;
    public static int color_black_70 = 2131034163;
    public static int color_black_90 = 2131034164;
    public static int color_blue = 2131034165;
    public static int color_cyan = 2131034166;
    public static int color_dark_blue = 2131034167;
    public static int color_dark_blue_100 = 2131034168;
    public static int color_dark_gray = 2131034169;
    /**
     * Gradient colours for the dashboard come as an _end and _start pair, and so do those for the
     * translator a few lines below. Code that uses one of them normally needs its partner too.
     */
    public static int color_dashboard_bg_end = 2131034170;
    public static int color_dashboard_bg_start = 2131034171;
    public static int color_dashboard_btn_bg = 2131034172;
    public static int color_dashboard_btn_sub_text = 2131034173;
    public static int color_dashboard_btn_text = 2131034174;
    public static int color_mic_pulse_color = 2131034175;
    public static int color_pet_result_text = 2131034176;
    public static int color_related_title = 2131034177;
    public static int color_translator_bg_end = 2131034178;
    public static int color_translator_bg_start = 2131034179;
    public static int color_transparent = 2131034180;
    public static int color_white_60 = 2131034181;
    public static int main_toolbar_bg = 2131034258;
    public static int onboarding_mic_border = 2131034347;
    public static int onboarding_mic_pulse_color = 2131034348;
    public static int onboarding_next_btn_color = 2131034349;
    public static int onboarding_text_bg_color = 2131034350;
    public static int onboarding_text_color = 2131034351;
    public static int pressed_button_translucent = 2131034352;
    /**
     * These ids are adjacent within each shade family, for example purple_200, purple_500 and
     * purple_700 at 2131034361, 2131034362 and 2131034363.
     */
    public static int purple_200 = 2131034361;
    public static int purple_500 = 2131034362;
    public static int purple_700 = 2131034363;
    public static int teal_200 = 2131034377;
    public static int teal_700 = 2131034378;
    public static int white = 2131034383;
}
