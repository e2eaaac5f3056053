/*
 * Lists dimension resource ids as fixed ints in ascending value order. Each value is only an id;
 * the size itself is resolved through Android's Resources at run time.
 */
package app.adjust;

public final class DimenRes {
    public static int dimen_dashboard_margin = 2131099808;
    public static int dimen_onboarding_btn_margin = 2131099809;
    public static int dimen_service_type = 2131099810;
    public static int dimen_toolbar_height = 2131099811;
    public static int rectangular_card_view_corner_radius = 2131100072;
    public static int rectangular_card_view_elevation = 2131100073;
    /**
     * The space_ names form a size scale through their prefixes (xxx_small up to xxx_large), but
     * the ids follow alphabetical rather than size order.
     */
    public static int space_large = 2131100075;
    public static int space_medium = 2131100076;
    public static int space_small = 2131100077;
    public static int space_x_large = 2131100078;
    public static int space_x_medium = 2131100079;
    public static int space_x_small = 2131100080;
    public static int space_xs_small = 2131100081;
    public static int space_xx_large = 2131100082;
    public static int space_xx_small = 2131100083;
    public static int space_xxs_large = 2131100084;
    public static int space_xxx_large = 2131100085;
    public static int space_xxx_small = 2131100086;
}
