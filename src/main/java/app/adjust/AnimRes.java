/*
 * Maps animation names to resource ids. Four entries are read from com.dortevex.lens.R.anim, and
 * enter_from_top and exit_from_top are fixed literals that must equal their R counterparts.
 */
package app.adjust;

public final class AnimRes {
    public static int anim_center_to_relative_0_to_1 = com.dortevex.lens.R.anim.anim_center_to_relative_0_to_1;
    public static int enter_from_bottom = com.dortevex.lens.R.anim.enter_from_bottom;
    public static int enter_from_top = 2130771998;
    public static int exit_from_bottom = com.dortevex.lens.R.anim.exit_from_bottom;
    public static int exit_from_top = 2130772000;
    public static int language_anim = com.dortevex.lens.R.anim.language_anim;
}
