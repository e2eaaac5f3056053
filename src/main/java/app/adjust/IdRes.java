/*
 * Lists view id resources as fixed ints in ascending value order, with capitalised names before
 * lowercase ones. View lookups such as findViewById take these ints and search only the given view
 * hierarchy, so the same id can appear in several layouts.
 */
package app.adjust;

public final class IdRes {
    public static int AboutSubs = 2131361793;
    public static int BottomViews = 2131361796;
    public static int CameraContainer = 2131361798;
    public static int CameraOverlayView = 2131361799;
    public static int CapturedImage = 2131361800;
    public static int Close = 2131361801;
    /**
     * The ContactUs ids run consecutively from 2131361803 to 2131361810, one per view name.
     */
    public static int Contact = 2131361802;
    public static int ContactUsClose = 2131361803;
    public static int ContactUsDesc = 2131361804;
    public static int ContactUsLoading = 2131361805;
    public static int ContactUsLoadingText = 2131361806;
    public static int ContactUsMail = 2131361807;
    public static int ContactUsName = 2131361808;
    public static int ContactUsSend = 2131361809;
    public static int ContactUsTitle = 2131361810;
    public static int Container = 2131361811;
    public static int CopyText = 2131361812;
    public static int Countries = 2131361813;
    /**
     * The Dashboard ids cover a consecutive block from 2131361814 to 2131361819.
     */
    public static int DashboardBackground = 2131361814;
    public static int DashboardBanner = 2131361815;
    public static int DashboardButtons = 2131361816;
    public static int DashboardContainer = 2131361817;
    public static int DashboardHamburger = 2131361818;
    public static int DashboardPremium = 2131361819;
    /**
     * Generic ids such as Description, Image, Title and Text carry no screen prefix. findViewById
     * returns the first match it meets in the searched hierarchy, so a lookup must start from a
     * view that contains just one of them.
     */
    public static int Description = 2131361820;
    public static int DropDown = 2131361821;
    public static int EthnicityCountry = 2131361822;
    public static int EthnicityFlag = 2131361823;
    public static int EthnicityProgress = 2131361824;
    public static int Flag = 2131361826;
    public static int Flash = 2131361827;
    public static int Gallery = 2131361828;
    /**
     * Names are case-sensitive, so Guideline (2131361829) and guideline (2131362143) are two
     * different ids. A view tagged with one is not found through the other.
     */
    public static int Guideline = 2131361829;
    public static int Image = 2131361830;
    public static int Indicators = 2131361831;
    public static int Info = 2131361832;
    public static int ItemDashboardButton = 2131361833;
    /**
     * The Landing ids form a consecutive block from 2131361834 to 2131361848.
     */
    public static int LandingBackgroundImage = 2131361834;
    public static int LandingClose = 2131361835;
    public static int LandingContinueWithLimited = 2131361836;
    public static int LandingForeGround = 2131361837;
    public static int LandingFreeTrial = 2131361838;
    public static int LandingGuideline = 2131361839;
    public static int LandingGuidelinePerson = 2131361840;
    public static int LandingGuidelineVertical = 2131361841;
    public static int LandingNoAds = 2131361842;
    public static int LandingPerson = 2131361843;
    public static int LandingRestore = 2131361844;
    public static int LandingSubsRightIcon = 2131361845;
    public static int LandingSubscribeDescription = 2131361846;
    public static int LandingSubscribeNow = 2131361847;
    public static int LandingSubscribeNowText = 2131361848;
    /**
     * The Language ids form a consecutive block from 2131361849 to 2131361856. LangugeEditText is
     * spelled as in the layout name and must be referenced exactly so.
     */
    public static int Language = 2131361849;
    public static int LanguageContainer = 2131361850;
    public static int LanguageList = 2131361851;
    public static int LanguageListFlag = 2131361852;
    public static int LanguageListTitle = 2131361853;
    public static int LanguagesClose = 2131361854;
    public static int LanguagesTitle = 2131361855;
    public static int LangugeEditText = 2131361856;
    public static int NextButton = 2131361859;
    /**
     * The onboarding ids mix OnBoarding and Onboarding spellings. Each must be used exactly as
     * written here.
     */
    public static int OnBoardingGuideLineHorizontal = 2131361860;
    public static int OnBoardingGuideLineVertical = 2131361861;
    public static int Onboarding4Parent = 2131361862;
    public static int OnboardingPrivacy = 2131361863;
    public static int OnboardingPulseAnimationLayout = 2131361864;
    public static int OnboardingTerms = 2131361865;
    public static int OnboardingVerticalGuideline = 2131361866;
    /**
     * The Other ids precede the ObnoLix ids by value: 2131361867 and 2131361868, then
     * ObnoLixContainer at 2131361869.
     */
    public static int OtherBanner = 2131361867;
    public static int OtherContainer = 2131361868;
    /**
     * The ObnoLix ids run consecutively from 2131361869 to 2131361878.
     */
    public static int ObnoLixContainer = 2131361869;
    public static int ObnoLixDescription = 2131361870;
    public static int ObnoLixFragmentContainer = 2131361871;
    public static int ObnoLixGuideLine = 2131361872;
    public static int ObnoLixGuideLineTop = 2131361873;
    public static int ObnoLixImage = 2131361874;
    public static int ObnoLixListen = 2131361875;
    public static int ObnoLixTabs = 2131361876;
    public static int ObnoLixTapToListen = 2131361877;
    public static int ObnoLixTitle = 2131361878;
    public static int Premium = 2131361879;
    public static int Privacy = 2131361880;
    public static int ProgressBar = 2131361881;
    public static int PulseAnimationLayout = 2131361882;
    public static int RelatedTitle = 2131361883;
    public static int RelatedTitles = 2131361884;
    /**
     * The Result ids form the largest block, consecutive from 2131361885 to 2131361909. The
     * Separated and Ethnicity variants each have their own Close, Content and Loading ids, so
     * closing one result view does not touch the others.
     */
    public static int ResultBanner = 2131361885;
    public static int ResultClose = 2131361886;
    public static int ResultContent = 2131361887;
    public static int ResultEthnicityAnalyzing = 2131361888;
    public static int ResultEthnicityClose = 2131361889;
    public static int ResultEthnicityContent = 2131361890;
    public static int ResultEthnicityLoading = 2131361891;
    public static int ResultEthnicityView = 2131361892;
    public static int ResultLoading = 2131361893;
    public static int ResultLoadingObject = 2131361894;
    public static int ResultSeparatedBanner = 2131361895;
    public static int ResultSeparatedClose = 2131361896;
    public static int ResultSeparatedContent = 2131361897;
    public static int ResultSeparatedLoading = 2131361898;
    public static int ResultSeparatedLoadingClose = 2131361899;
    public static int ResultSeparatedTitle = 2131361900;
    public static int ResultSeparatedTitleBig = 2131361901;
    public static int ResultSeparatedTranslatedText = 2131361902;
    public static int ResultSeparatedUtilityView = 2131361903;
    public static int ResultSource = 2131361904;
    public static int ResultTarget = 2131361905;
    public static int ResultText = 2131361906;
    public static int ResultUtilityView = 2131361907;
    public static int ResultView = 2131361908;
    public static int ResultViewSeparated = 2131361909;
    public static int SelectedService = 2131361915;
    public static int SelectedServiceIndicator = 2131361916;
    public static int Selector = 2131361917;
    public static int Separator = 2131361918;
    public static int Service = 2131361919;
    public static int Services = 2131361920;
    public static int Share = 2131361921;
    public static int Speaker = 2131361922;
    /**
     * The Static ids run 2131361923 to 2131361925.
     */
    public static int StaticClose = 2131361923;
    public static int StaticContainer = 2131361924;
    public static int StaticWebView = 2131361925;
    public static int SubTitle = 2131361926;
    public static int Subscribe = 2131361927;
    public static int SubscribeSeperator = 2131361928;
    public static int Terms = 2131361931;
    public static int Text = 2131361932;
    /**
     * Text1 to Text4 are consecutive ids, 2131361933 to 2131361936, separate from the plain Text
     * id 2131361932.
     */
    public static int Text1 = 2131361933;
    public static int Text2 = 2131361934;
    public static int Text3 = 2131361935;
    public static int Text4 = 2131361936;
    public static int Title = 2131361937;
    public static int Toolbar = 2131361938;
    public static int ToolbarBack = 2131361939;
    public static int ToolbarRoot = 2131361940;
    public static int TriangleLeft = 2131361941;
    public static int TriangleRight = 2131361942;
    public static int TypeSelector = 2131361943;
    public static int ViewAnalyzingText = 2131361944;
    public static int ViewIncluded = 2131361945;
    /**
     * The lowercase ids start a separate block at 2131362143 and are distinct from similar
     * capitalised names.
     */
    public static int guideline = 2131362143;
    public static int isNew = 2131362160;
    public static int left = 2131362168;
    public static int right = 2131362284;
    public static int viewFinder = 2131362407;
    public static int view_toolbar_bg = 2131362409;
}
