package app.adjust;

/**
 * These fields are static but not final, so they are not compile-time constants. Callers read them
 * at run time and cannot use them as switch case labels.
 */
public final class AnimRes {
    public static int anim_center_to_relative_0_to_1 = 2130771980;
    public static int enter_from_bottom = 2130771997;
    public static int enter_from_top = 2130771998;
    public static int exit_from_bottom = 2130771999;
    public static int exit_from_top = 2130772000;
    public static int language_anim = 2130772002;
}
