package app.adjust;

/**
 * Each index picks a position in the array with the same prefix. DashboardButton_text = 2 is the
 * third of DashboardButton's three entries, so an index must stay below its array's length.
 */
public final class StyleableRes {
    public static int CameraOverlayView_translucent_color = 0;
    public static int DashboardButton_image = 0;
    public static int DashboardButton_singleColumnButton = 1;
    public static int DashboardButton_text = 2;
    public static int MicButton_background_res = 0;
    public static int OnboardingTextView_title = 0;
    public static int OnboardingTextView_triangle_position = 1;
    public static int PulseAnimationLayout_pulse_color = 0;
    public static int RectangularCardView_singleColumn = 0;
    /**
     * The arrays are non-final and mutable. Writing into one, or replacing it, changes it for
     * every reader.
     */
    public static int[] CameraOverlayView = new int[]{2130903988};
    public static int[] DashboardButton = new int[]{2130903485, 2130903816, 2130903900};
    public static int[] MicButton = new int[]{2130903119};
    public static int[] OnboardingTextView = new int[]{2130903951, 2130903989};
    public static int[] PulseAnimationLayout = new int[]{2130903763};
    public static int[] RectangularCardView = new int[]{2130903815};
}
