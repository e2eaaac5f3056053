package app.adjust;

public final class StyleableRes {
    /**
     * Holds styleable attribute arrays and their index constants. Each index gives the attribute's
     * position in the matching array and in the TypedArray that obtainStyledAttributes returns for
     * it. For example, DashboardButton_text = 2 selects the third slot of DashboardButton, after
     * image at 0 and singleColumnButton at 1. An index is only valid with its own array, and most
     * arrays here use index 0.
     */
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
     * The arrays come from com.dortevex.lens.R.styleable. Their attribute order must match the
     * index constants above.
     */
    public static int[] CameraOverlayView = com.dortevex.lens.R.styleable.CameraOverlayView;
    public static int[] DashboardButton = com.dortevex.lens.R.styleable.DashboardButton;
    public static int[] MicButton = com.dortevex.lens.R.styleable.MicButton;
    public static int[] OnboardingTextView = com.dortevex.lens.R.styleable.OnboardingTextView;
    public static int[] PulseAnimationLayout = com.dortevex.lens.R.styleable.PulseAnimationLayout;
    public static int[] RectangularCardView = com.dortevex.lens.R.styleable.RectangularCardView;
}
