/*
 * Binds each attribute name to a fixed int, so other code can refer to a number by field name; at
 * run time the class does nothing else. Almost every field is a constant variable whose value sits
 * in its own declaration. Eight fields are declared blank and get their numbers in the static
 * initializer that closes the class. Under the language's initialization rules, reading a constant
 * field from elsewhere does not initialize this class. The first read of any of the eight does,
 * and that runs the static block before the value is returned. There are no methods, so no call
 * order or mutable state needs managing.
 */
package app.library.strings;

/**
 * Holds one int per attribute name as public static final fields; nothing here computes, checks or
 * looks anything up. Values rise strictly with declaration order, from 2130968579
 * (actionBarDivider) to 2130970675 (yearTodayStyle). That is a span of 2096 across 1724 fields, so
 * 373 integers inside the range belong to no name. Because the sequence is strictly increasing, no
 * two names share a value, and a table keyed by value maps back to exactly one field. Declarations
 * run in name order by character code, where uppercase letters and '_' come before lowercase
 * letters. That is why lStar sits between keylines and labelBehavior, and textColorSearchUrl comes
 * before textColor_paywall_ixvirixText. The class is final and declares no constructor, so it
 * cannot be subclassed, and any instance made through the default constructor carries no state.
 */
public final class AttrIds {

    /**
     * Because it has a literal initializer, this is a constant variable, so it can serve as a
     * switch case label or an annotation element value. javac copies the value into each class
     * that reads it, so a change here reaches those classes only after they are recompiled. It is
     * the lowest value, 2130968579, and the ascending sequence starts from it.
     */
    public static final int actionBarDivider = 2130968579;

    public static final int actionBarItemBackground = 2130968580;

    public static final int actionBarPopupTheme = 2130968581;

    public static final int actionBarSize = 2130968582;

    public static final int actionBarSplitStyle = 2130968583;

    public static final int actionBarStyle = 2130968584;

    public static final int actionBarTabBarStyle = 2130968585;

    public static final int actionBarTabStyle = 2130968586;

    public static final int actionBarTabTextStyle = 2130968587;

    public static final int actionBarTheme = 2130968588;

    public static final int actionBarWidgetTheme = 2130968589;

    public static final int actionButtonStyle = 2130968590;

    public static final int actionCardViewStyle = 2130968591;

    public static final int actionDropDownStyle = 2130968592;

    public static final int actionLayout = 2130968593;

    public static final int actionMenuTextAppearance = 2130968594;

    public static final int actionMenuTextColor = 2130968595;

    public static final int actionModeBackground = 2130968596;

    public static final int actionModeCloseButtonStyle = 2130968597;

    public static final int actionModeCloseContentDescription = 2130968598;

    public static final int actionModeCloseDrawable = 2130968599;

    public static final int actionModeCopyDrawable = 2130968600;

    public static final int actionModeCutDrawable = 2130968601;

    public static final int actionModeFindDrawable = 2130968602;

    public static final int actionModePasteDrawable = 2130968603;

    public static final int actionModePopupWindowStyle = 2130968604;

    public static final int actionModeSelectAllDrawable = 2130968605;

    public static final int actionModeShareDrawable = 2130968606;

    public static final int actionModeSplitBackground = 2130968607;

    public static final int actionModeStyle = 2130968608;

    public static final int actionModeTheme = 2130968609;

    public static final int actionModeWebSearchDrawable = 2130968610;

    public static final int actionOverflowButtonStyle = 2130968611;

    public static final int actionOverflowMenuStyle = 2130968612;

    public static final int actionProviderClass = 2130968613;

    public static final int actionTextColorAlpha = 2130968614;

    public static final int actionViewClass = 2130968615;

    /**
     * From actionBarDivider through actions the values run from 2130968579 to 2130968616 with none
     * skipped. actionViewClass sorts before actions because 'V' is code 86 and 's' is code 115.
     * Ordering that ignored case would put actions first, so a new name must be placed by
     * character code, not by dictionary order.
     */
    public static final int actions = 2130968616;

    /**
     * No field holds 2130968617, which lies between actions (2130968616) and this value. A new
     * name that sorts between those two could take it and keep the sequence strictly ascending.
     */
    public static final int activityChooserViewStyle = 2130968618;

    /**
     * Seven integers, 2130968619 through 2130968625, are skipped between activityChooserViewStyle
     * and this field. alertDialogButtonGroupStyle starts a run of five consecutive values that
     * ends at alertViewStyle (2130968630).
     */
    public static final int alertDialogButtonGroupStyle = 2130968626;

    public static final int alertDialogCenterButtons = 2130968627;

    public static final int alertDialogStyle = 2130968628;

    public static final int alertDialogTheme = 2130968629;

    public static final int alertViewStyle = 2130968630;

    /**
     * The step from alertViewStyle (2130968630) to 2130968636 leaves 2130968631 through 2130968635
     * unnamed, five values in all.
     */
    public static final int allowStacking = 2130968636;

    public static final int alpha = 2130968637;

    public static final int alphabeticModifiers = 2130968638;

    public static final int altSrc = 2130968639;

    /**
     * Four values, 2130968640 through 2130968643, separate altSrc (2130968639) from this field.
     */
    public static final int animationMode = 2130968644;

    /**
     * 2130968645 is unnamed, so this field sits two above animationMode (2130968644).
     */
    public static final int appBarLayoutStyle = 2130968646;

    public static final int applyMotionScene = 2130968647;

    public static final int arcMode = 2130968648;

    /**
     * 2130968649 belongs to no field: arcMode ends at 2130968648 and this one starts at
     * 2130968650.
     */
    public static final int arrowHeadLength = 2130968650;

    public static final int arrowShaftLength = 2130968651;

    public static final int attributeName = 2130968652;

    /**
     * The value before this one, 2130968653, is unnamed; attributeName holds 2130968652.
     */
    public static final int autoCompleteTextViewStyle = 2130968654;

    public static final int autoScrollInterval = 2130968655;

    public static final int autoSizeMaxTextSize = 2130968656;

    public static final int autoSizeMinTextSize = 2130968657;

    public static final int autoSizePresetSizes = 2130968658;

    public static final int autoSizeStepGranularity = 2130968659;

    public static final int autoSizeTextType = 2130968660;

    public static final int autoTransition = 2130968661;

    /**
     * 2130968662 is skipped after autoTransition (2130968661). avatarViewStyle follows the auto
     * names because "au" against "av" is decided by 'u' (117) being below 'v' (118).
     */
    public static final int avatarViewStyle = 2130968663;

    /**
     * avatarViewStyle comes before avd_check because the third characters are 'a' and 'd'. Inside
     * the avd_ run, names are ordered by what follows the underscore. For example,
     * avd_downloadindeterminateprogress precedes avd_downloadprogress because 'i' is below 'p'.
     * The run is contiguous from 2130968664 to 2130968672.
     */
    public static final int avd_check = 2130968664;

    public static final int avd_downloadindeterminateprogress = 2130968665;

    public static final int avd_downloadprogress = 2130968666;

    public static final int avd_pausetoplay = 2130968667;

    public static final int avd_playtopause = 2130968668;

    public static final int avd_progresscheck = 2130968669;

    public static final int avd_roundcheck = 2130968670;

    public static final int avd_rounduncheck = 2130968671;

    public static final int avd_uncheck = 2130968672;

    /**
     * A name that is a prefix of another sorts first, so background (2130968673) precedes
     * backgroundColor (2130968674) and every other background name up to backgroundTintMode
     * (2130968685).
     */
    public static final int background = 2130968673;

    public static final int backgroundColor = 2130968674;

    public static final int backgroundInsetBottom = 2130968675;

    public static final int backgroundInsetEnd = 2130968676;

    public static final int backgroundInsetStart = 2130968677;

    public static final int backgroundInsetTop = 2130968678;

    public static final int backgroundOverlayColorAlpha = 2130968679;

    public static final int backgroundSplit = 2130968680;

    public static final int backgroundStacked = 2130968681;

    public static final int backgroundThumbnail = 2130968682;

    public static final int backgroundTimeCode = 2130968683;

    public static final int backgroundTint = 2130968684;

    public static final int backgroundTintMode = 2130968685;

    /**
     * Three values, 2130968686 through 2130968688, lie between backgroundTintMode and
     * badgeGravity.
     */
    public static final int badgeGravity = 2130968689;

    public static final int badgeRadius = 2130968690;

    public static final int badgeStyle = 2130968691;

    public static final int badgeTextColor = 2130968692;

    public static final int badgeViewStyle = 2130968693;

    public static final int badgeWidePadding = 2130968694;

    public static final int badgeWithTextRadius = 2130968695;

    public static final int barLength = 2130968696;

    /**
     * barLength holds 2130968696, so 2130968697 and 2130968698 are free before this field's
     * 2130968699.
     */
    public static final int barrierAllowsGoneWidgets = 2130968699;

    public static final int barrierDirection = 2130968700;

    public static final int barrierMargin = 2130968701;

    /**
     * behavior_ names follow barrierMargin because "ba" is below "be". Their values run unbroken
     * from 2130968702 to behavior_skipCollapsed at 2130968712.
     */
    public static final int behavior_autoHide = 2130968702;

    public static final int behavior_autoShrink = 2130968703;

    public static final int behavior_draggable = 2130968704;

    public static final int behavior_expandedOffset = 2130968705;

    public static final int behavior_fitToContents = 2130968706;

    public static final int behavior_halfExpandedRatio = 2130968707;

    public static final int behavior_hideable = 2130968708;

    public static final int behavior_overlapTop = 2130968709;

    public static final int behavior_peekHeight = 2130968710;

    public static final int behavior_saveFlags = 2130968711;

    public static final int behavior_skipCollapsed = 2130968712;

    /**
     * 2130968713 is unnamed, between behavior_skipCollapsed (2130968712) and blockTitleTextStyle
     * (2130968714).
     */
    public static final int blockTitleTextStyle = 2130968714;

    /**
     * Two values, 2130968715 and 2130968716, are skipped after blockTitleTextStyle.
     */
    public static final int borderWidth = 2130968717;

    /**
     * borderWidth sorts before borderlessButtonStyle because, after the shared "border", 'W' (87)
     * is below 'l' (108). The two values, 2130968717 and 2130968718, are adjacent.
     */
    public static final int borderlessButtonStyle = 2130968718;

    public static final int bottomAppBarStyle = 2130968719;

    public static final int bottomInsetScrimEnabled = 2130968720;

    public static final int bottomNavigationStyle = 2130968721;

    public static final int bottomSheetDialogTheme = 2130968722;

    public static final int bottomSheetDragHandleStyle = 2130968723;

    public static final int bottomSheetStyle = 2130968724;

    public static final int boxBackgroundColor = 2130968725;

    public static final int boxBackgroundMode = 2130968726;

    public static final int boxCollapsedPaddingTop = 2130968727;

    public static final int boxCornerRadiusBottomEnd = 2130968728;

    public static final int boxCornerRadiusBottomStart = 2130968729;

    public static final int boxCornerRadiusTopEnd = 2130968730;

    public static final int boxCornerRadiusTopStart = 2130968731;

    public static final int boxStrokeColor = 2130968732;

    public static final int boxStrokeErrorColor = 2130968733;

    public static final int boxStrokeWidth = 2130968734;

    public static final int boxStrokeWidthFocused = 2130968735;

    public static final int brightness = 2130968736;

    /**
     * 2130968737 is unnamed; brightness holds 2130968736 and this field holds 2130968738.
     */
    public static final int buttonBarButtonStyle = 2130968738;

    public static final int buttonBarNegativeButtonStyle = 2130968739;

    public static final int buttonBarNeutralButtonStyle = 2130968740;

    public static final int buttonBarPositiveButtonStyle = 2130968741;

    public static final int buttonBarStyle = 2130968742;

    public static final int buttonCompat = 2130968743;

    public static final int buttonGravity = 2130968744;

    public static final int buttonIcon = 2130968745;

    public static final int buttonIconDimen = 2130968746;

    public static final int buttonIconTint = 2130968747;

    public static final int buttonIconTintMode = 2130968748;

    public static final int buttonPanelSideLayout = 2130968749;

    /**
     * buttonPanelSideLayout ends at 2130968749, so 2130968750 is unnamed before buttonStyle.
     */
    public static final int buttonStyle = 2130968751;

    public static final int buttonStyleSmall = 2130968752;

    public static final int buttonTint = 2130968753;

    public static final int buttonTintMode = 2130968754;

    public static final int cardBackgroundColor = 2130968755;

    public static final int cardCornerRadius = 2130968756;

    public static final int cardElevation = 2130968757;

    /**
     * cardElevation_flatRectangle follows cardElevation because the shorter name is its prefix. It
     * comes before cardElevation_square because 'f' is below 's'. The underscore forms are
     * followed by cardForegroundColor, because at the fifth character 'E' (69) is below 'F' (70).
     */
    public static final int cardElevation_flatRectangle = 2130968758;

    public static final int cardElevation_square = 2130968759;

    public static final int cardForegroundColor = 2130968760;

    public static final int cardMaxElevation = 2130968761;

    public static final int cardPreventCornerOverlap = 2130968762;

    public static final int cardUseCompatPadding = 2130968763;

    public static final int cardViewStyle = 2130968764;

    /**
     * carouselStyle, at 2130968765, is the last value before the widest unnamed stretch in the
     * sequence.
     */
    public static final int carouselStyle = 2130968765;

    /**
     * 2130968766 through 2130968823 are all unnamed: 58 integers lie between carouselStyle and
     * cellBackgroundTint. A run of new names sorting between those two could use any of them and
     * still keep the order.
     */
    public static final int cellBackgroundTint = 2130968824;

    public static final int cellCornerRadius = 2130968825;

    public static final int cellStrokeTint = 2130968826;

    public static final int cellStrokeWidth = 2130968827;

    public static final int centerIfNoTextEnabled = 2130968828;

    /**
     * 2130968829 is skipped after centerIfNoTextEnabled (2130968828).
     */
    public static final int chainUseRtl = 2130968830;

    /**
     * chainUseRtl holds 2130968830, so 2130968831 is unnamed before checkMarkCompat.
     */
    public static final int checkMarkCompat = 2130968832;

    public static final int checkMarkTint = 2130968833;

    public static final int checkMarkTintMode = 2130968834;

    /**
     * checkMarkTintMode comes before checkableCardViewStyle because, after "check", 'M' (77) is
     * below 'a' (97). So every checkMark name precedes every lowercase-continued check name.
     */
    public static final int checkableCardViewStyle = 2130968835;

    public static final int checkboxStyle = 2130968836;

    public static final int checkedButton = 2130968837;

    public static final int checkedChip = 2130968838;

    public static final int checkedIcon = 2130968839;

    public static final int checkedIconEnabled = 2130968840;

    public static final int checkedIconGravity = 2130968841;

    public static final int checkedIconMargin = 2130968842;

    public static final int checkedIconSize = 2130968843;

    public static final int checkedIconTint = 2130968844;

    public static final int checkedIconVisible = 2130968845;

    public static final int checkedState = 2130968846;

    public static final int checkedTextViewStyle = 2130968847;

    public static final int chipBackgroundColor = 2130968848;

    public static final int chipCornerRadius = 2130968849;

    public static final int chipEndPadding = 2130968850;

    public static final int chipGroupStyle = 2130968851;

    public static final int chipIcon = 2130968852;

    public static final int chipIconEnabled = 2130968853;

    public static final int chipIconSize = 2130968854;

    public static final int chipIconTint = 2130968855;

    public static final int chipIconVisible = 2130968856;

    public static final int chipMinHeight = 2130968857;

    public static final int chipMinTouchTargetSize = 2130968858;

    public static final int chipSpacing = 2130968859;

    public static final int chipSpacingHorizontal = 2130968860;

    public static final int chipSpacingVertical = 2130968861;

    public static final int chipStandaloneStyle = 2130968862;

    public static final int chipStartPadding = 2130968863;

    public static final int chipStrokeColor = 2130968864;

    public static final int chipStrokeWidth = 2130968865;

    public static final int chipStyle = 2130968866;

    public static final int chipSurfaceColor = 2130968867;

    /**
     * chipSurfaceColor ends at 2130968867, and 2130968868 is unnamed before circleRadius.
     */
    public static final int circleRadius = 2130968869;

    public static final int circularImageViewStyle = 2130968870;

    public static final int circularProgressIndicatorStyle = 2130968871;

    /**
     * Five values, 2130968872 through 2130968876, separate circularProgressIndicatorStyle
     * (2130968871) from clearContentDescription.
     */
    public static final int clearContentDescription = 2130968877;

    public static final int clearIcon = 2130968878;

    /**
     * clearIcon holds 2130968878, so 2130968879 and 2130968880 are skipped before clickAction.
     */
    public static final int clickAction = 2130968881;

    public static final int clockFaceBackgroundColor = 2130968882;

    public static final int clockHandColor = 2130968883;

    public static final int clockIcon = 2130968884;

    public static final int clockNumberTextColor = 2130968885;

    public static final int closeIcon = 2130968886;

    public static final int closeIconEnabled = 2130968887;

    public static final int closeIconEndPadding = 2130968888;

    public static final int closeIconSize = 2130968889;

    public static final int closeIconStartPadding = 2130968890;

    public static final int closeIconTint = 2130968891;

    public static final int closeIconVisible = 2130968892;

    public static final int closeItemLayout = 2130968893;

    public static final int codeInputViewStyle = 2130968894;

    public static final int collapseContentDescription = 2130968895;

    public static final int collapseIcon = 2130968896;

    public static final int collapsedSize = 2130968897;

    public static final int collapsedTitleGravity = 2130968898;

    public static final int collapsedTitleTextAppearance = 2130968899;

    public static final int collapsedTitleTextColor = 2130968900;

    public static final int collapsingToolbarLayoutLargeSize = 2130968901;

    public static final int collapsingToolbarLayoutLargeStyle = 2130968902;

    public static final int collapsingToolbarLayoutMediumSize = 2130968903;

    public static final int collapsingToolbarLayoutMediumStyle = 2130968904;

    public static final int collapsingToolbarLayoutStyle = 2130968905;

    /**
     * color is a prefix of every colorX name, so it comes first. The values then climb without a
     * break through colorPrimaryVariant at 2130968937.
     */
    public static final int color = 2130968906;

    public static final int colorAccent = 2130968907;

    public static final int colorBackgroundFloating = 2130968908;

    public static final int colorButtonNormal = 2130968909;

    public static final int colorContainer = 2130968910;

    public static final int colorControlActivated = 2130968911;

    public static final int colorControlHighlight = 2130968912;

    public static final int colorControlNormal = 2130968913;

    public static final int colorError = 2130968914;

    public static final int colorErrorContainer = 2130968915;

    public static final int colorOnBackground = 2130968916;

    public static final int colorOnContainer = 2130968917;

    public static final int colorOnContainerUnchecked = 2130968918;

    public static final int colorOnError = 2130968919;

    public static final int colorOnErrorContainer = 2130968920;

    public static final int colorOnPrimary = 2130968921;

    public static final int colorOnPrimaryContainer = 2130968922;

    public static final int colorOnPrimarySurface = 2130968923;

    public static final int colorOnSecondary = 2130968924;

    public static final int colorOnSecondaryContainer = 2130968925;

    public static final int colorOnSurface = 2130968926;

    public static final int colorOnSurfaceInverse = 2130968927;

    public static final int colorOnSurfaceVariant = 2130968928;

    public static final int colorOnTertiary = 2130968929;

    public static final int colorOnTertiaryContainer = 2130968930;

    public static final int colorOutline = 2130968931;

    public static final int colorPrimary = 2130968932;

    public static final int colorPrimaryContainer = 2130968933;

    public static final int colorPrimaryDark = 2130968934;

    public static final int colorPrimaryInverse = 2130968935;

    public static final int colorPrimarySurface = 2130968936;

    public static final int colorPrimaryVariant = 2130968937;

    /**
     * 2130968938 is unnamed, between colorPrimaryVariant and colorSecondary.
     */
    public static final int colorSecondary = 2130968939;

    public static final int colorSecondaryContainer = 2130968940;

    public static final int colorSecondaryVariant = 2130968941;

    public static final int colorSurface = 2130968942;

    public static final int colorSurfaceInverse = 2130968943;

    public static final int colorSurfaceVariant = 2130968944;

    public static final int colorSwitchThumbNormal = 2130968945;

    public static final int colorTertiary = 2130968946;

    public static final int colorTertiaryContainer = 2130968947;

    /**
     * Twelve integers, 2130968948 through 2130968959, lie unnamed between colorTertiaryContainer
     * (2130968947) and commitIcon.
     */
    public static final int commitIcon = 2130968960;

    public static final int constraintBottom_hero_guideline = 2130968961;

    /**
     * constraintEndPercent_hero_guideline precedes constraintEnd_hero_guideline because, after
     * "constraintEnd", 'P' (80) is below '_' (95). Inserting a name here means comparing at the
     * first differing character, not by word.
     */
    public static final int constraintEndPercent_hero_guideline = 2130968962;

    public static final int constraintEnd_hero_guideline = 2130968963;

    public static final int constraintHorizontal_poster_guideline = 2130968964;

    /**
     * 2130968965 is skipped after constraintHorizontal_poster_guideline (2130968964).
     */
    public static final int constraintSet = 2130968966;

    public static final int constraintSetEnd = 2130968967;

    public static final int constraintSetStart = 2130968968;

    public static final int constraintStart_hero_guideline = 2130968969;

    public static final int constraintVertical_jumbotron_space = 2130968970;

    public static final int constraintVertical_poster_guideline = 2130968971;

    /**
     * constraint_referenced_ids follows constraintVertical_poster_guideline because 'V' (86) is
     * below '_' (95).
     */
    public static final int constraint_referenced_ids = 2130968972;

    public static final int constraint_referenced_tags = 2130968973;

    /**
     * constraints comes after both constraint_referenced names because '_' (95) is below 's'
     * (115). The three values 2130968972, 2130968973 and 2130968974 are consecutive.
     */
    public static final int constraints = 2130968974;

    public static final int content = 2130968975;

    public static final int contentAdvisoryViewStyle = 2130968976;

    public static final int contentDescription = 2130968977;

    public static final int contentInsetEnd = 2130968978;

    public static final int contentInsetEndWithActions = 2130968979;

    public static final int contentInsetLeft = 2130968980;

    public static final int contentInsetRight = 2130968981;

    public static final int contentInsetStart = 2130968982;

    public static final int contentInsetStartWithNavigation = 2130968983;

    public static final int contentLayout = 2130968984;

    public static final int contentPadding = 2130968985;

    public static final int contentPaddingBottom = 2130968986;

    public static final int contentPaddingEnd = 2130968987;

    public static final int contentPaddingLeft = 2130968988;

    public static final int contentPaddingRight = 2130968989;

    public static final int contentPaddingStart = 2130968990;

    public static final int contentPaddingTop = 2130968991;

    public static final int contentScrim = 2130968992;

    public static final int contrast = 2130968993;

    public static final int controlBackground = 2130968994;

    public static final int controlIconsTheme = 2130968995;

    /**
     * controlIconsTheme holds 2130968995, so 2130968996 is unnamed before coordinatorLayoutStyle.
     */
    public static final int coordinatorLayoutStyle = 2130968997;

    public static final int cornerFamily = 2130968998;

    public static final int cornerFamilyBottomLeft = 2130968999;

    public static final int cornerFamilyBottomRight = 2130969000;

    public static final int cornerFamilyTopLeft = 2130969001;

    public static final int cornerFamilyTopRight = 2130969002;

    public static final int cornerRadius = 2130969003;

    public static final int cornerSize = 2130969004;

    public static final int cornerSizeBottomLeft = 2130969005;

    public static final int cornerSizeBottomRight = 2130969006;

    public static final int cornerSizeLargeComponent = 2130969007;

    public static final int cornerSizeMediumComponent = 2130969008;

    public static final int cornerSizeSmallComponent = 2130969009;

    public static final int cornerSizeTopLeft = 2130969010;

    public static final int cornerSizeTopRight = 2130969011;

    public static final int counterEnabled = 2130969012;

    public static final int counterMaxLength = 2130969013;

    public static final int counterOverflowTextAppearance = 2130969014;

    public static final int counterOverflowTextColor = 2130969015;

    public static final int counterTextAppearance = 2130969016;

    public static final int counterTextColor = 2130969017;

    /**
     * 2130969018 is skipped between counterTextColor (2130969017) and crossfade.
     */
    public static final int crossfade = 2130969019;

    public static final int currentState = 2130969020;

    public static final int currentTheme = 2130969021;

    public static final int curveFit = 2130969022;

    public static final int customBoolean = 2130969023;

    public static final int customColorDrawableValue = 2130969024;

    public static final int customColorValue = 2130969025;

    public static final int customDimension = 2130969026;

    public static final int customFloatValue = 2130969027;

    public static final int customIntegerValue = 2130969028;

    public static final int customNavigationLayout = 2130969029;

    public static final int customPixelDimension = 2130969030;

    /**
     * customPixelDimension holds 2130969030, and 2130969031 is unnamed before customStringValue.
     */
    public static final int customStringValue = 2130969032;

    public static final int darkTheme = 2130969033;

    /**
     * Two values, 2130969034 and 2130969035, are unnamed after darkTheme (2130969033).
     */
    public static final int dayInvalidStyle = 2130969036;

    public static final int daySelectedStyle = 2130969037;

    public static final int dayStyle = 2130969038;

    public static final int dayTodayStyle = 2130969039;

    public static final int decoratedTextShape = 2130969040;

    public static final int defaultDuration = 2130969041;

    /**
     * 2130969042 lies between defaultDuration (2130969041) and defaultQueryHint with no name.
     */
    public static final int defaultQueryHint = 2130969043;

    public static final int defaultState = 2130969044;

    /**
     * defaultState holds 2130969044, so 2130969045 and 2130969046 are free before deltaPolarAngle.
     */
    public static final int deltaPolarAngle = 2130969047;

    public static final int deltaPolarRadius = 2130969048;

    /**
     * 2130969049 is unnamed, between deltaPolarRadius and deriveConstraintsFrom.
     */
    public static final int deriveConstraintsFrom = 2130969050;

    public static final int description = 2130969051;

    public static final int descriptionPaddingBottom = 2130969052;

    public static final int descriptionTextAppearance = 2130969053;

    /**
     * descriptionTextAppearance ends at 2130969053, and 2130969054 is skipped.
     */
    public static final int detailsTextAppearance = 2130969055;

    public static final int dialogCornerRadius = 2130969056;

    /**
     * Four integers, 2130969057 through 2130969060, separate dialogCornerRadius (2130969056) from
     * dialogPreferredPadding.
     */
    public static final int dialogPreferredPadding = 2130969061;

    public static final int dialogTheme = 2130969062;

    /**
     * dialogTheme holds 2130969062, and three values, 2130969063 through 2130969065, are unnamed
     * before displayOptions.
     */
    public static final int displayOptions = 2130969066;

    public static final int divider = 2130969067;

    public static final int dividerColor = 2130969068;

    /**
     * dividerColor is at 2130969068, so 2130969069 through 2130969071 are unnamed before
     * dividerHorizontal.
     */
    public static final int dividerHorizontal = 2130969072;

    public static final int dividerInsetEnd = 2130969073;

    public static final int dividerInsetStart = 2130969074;

    public static final int dividerPadding = 2130969075;

    public static final int dividerThickness = 2130969076;

    public static final int dividerVertical = 2130969077;

    public static final int doubleExtendedSwitchStyle = 2130969078;

    public static final int dragDirection = 2130969079;

    public static final int dragScale = 2130969080;

    public static final int dragThreshold = 2130969081;

    /**
     * drawPath precedes drawableBottomCompat because, after "draw", 'P' (80) is below 'a' (97).
     * The capitalized continuation always wins over any lowercase one.
     */
    public static final int drawPath = 2130969082;

    public static final int drawableBottomCompat = 2130969083;

    public static final int drawableEndCompat = 2130969084;

    public static final int drawableLeftCompat = 2130969085;

    public static final int drawableRightCompat = 2130969086;

    public static final int drawableSize = 2130969087;

    public static final int drawableStartCompat = 2130969088;

    public static final int drawableTint = 2130969089;

    public static final int drawableTintMode = 2130969090;

    public static final int drawableTopCompat = 2130969091;

    public static final int drawerArrowStyle = 2130969092;

    public static final int drawerLayoutCornerSize = 2130969093;

    public static final int drawerLayoutStyle = 2130969094;

    public static final int dropDownListViewStyle = 2130969095;

    /**
     * dropDownListViewStyle (2130969095) and dropdownListPreferredItemHeight (2130969096) differ
     * only in the case of one letter; 'D' (68) is below 'd' (100), which fixes their order.
     */
    public static final int dropdownListPreferredItemHeight = 2130969096;

    /**
     * 2130969097 is unnamed between dropdownListPreferredItemHeight and duration.
     */
    public static final int duration = 2130969098;

    public static final int dynamicColorThemeOverlay = 2130969099;

    public static final int editTextBackground = 2130969100;

    public static final int editTextColor = 2130969101;

    /**
     * editTextColor holds 2130969101, and 2130969102 is skipped before editTextStyle.
     */
    public static final int editTextStyle = 2130969103;

    /**
     * 2130969104 is unnamed, one below elevation's 2130969105.
     */
    public static final int elevation = 2130969105;

    public static final int elevationOverlayAccentColor = 2130969106;

    public static final int elevationOverlayColor = 2130969107;

    public static final int elevationOverlayEnabled = 2130969108;

    public static final int emojiCompatEnabled = 2130969109;

    /**
     * emojiCompatEnabled holds 2130969109, and 2130969110 is unnamed before enableEdgeToEdge.
     */
    public static final int enableEdgeToEdge = 2130969111;

    /**
     * 2130969112 and 2130969113 separate enableEdgeToEdge (2130969111) from endColor.
     */
    public static final int endColor = 2130969114;

    public static final int endIconCheckable = 2130969115;

    public static final int endIconContentDescription = 2130969116;

    public static final int endIconDrawable = 2130969117;

    public static final int endIconMode = 2130969118;

    public static final int endIconTint = 2130969119;

    public static final int endIconTintMode = 2130969120;

    public static final int enforceMaterialTheme = 2130969121;

    public static final int enforceTextAppearance = 2130969122;

    public static final int ensureMinTouchTargetSize = 2130969123;

    /**
     * Three values, 2130969124 through 2130969126, are unnamed after ensureMinTouchTargetSize
     * (2130969123).
     */
    public static final int errorAccessibilityLabel = 2130969127;

    public static final int errorContentDescription = 2130969128;

    public static final int errorEnabled = 2130969129;

    public static final int errorIconDrawable = 2130969130;

    public static final int errorIconTint = 2130969131;

    public static final int errorIconTintMode = 2130969132;

    public static final int errorShown = 2130969133;

    public static final int errorTextAppearance = 2130969134;

    public static final int errorTextColor = 2130969135;

    /**
     * 2130969136 is skipped after errorTextColor (2130969135).
     * expandActivityOverflowButtonDrawable sorts before expanded because, after "expand", 'A' (65)
     * is below 'e' (101).
     */
    public static final int expandActivityOverflowButtonDrawable = 2130969137;

    public static final int expanded = 2130969138;

    public static final int expandedHintEnabled = 2130969139;

    public static final int expandedTitleGravity = 2130969140;

    public static final int expandedTitleMargin = 2130969141;

    public static final int expandedTitleMarginBottom = 2130969142;

    public static final int expandedTitleMarginEnd = 2130969143;

    public static final int expandedTitleMarginStart = 2130969144;

    public static final int expandedTitleMarginTop = 2130969145;

    public static final int expandedTitleTextAppearance = 2130969146;

    public static final int expandedTitleTextColor = 2130969147;

    public static final int extendMotionSpec = 2130969148;

    public static final int extendedFloatingActionButtonPrimaryStyle = 2130969149;

    public static final int extendedFloatingActionButtonSecondaryStyle = 2130969150;

    public static final int extendedFloatingActionButtonStyle = 2130969151;

    public static final int extendedFloatingActionButtonSurfaceStyle = 2130969152;

    public static final int extendedFloatingActionButtonTertiaryStyle = 2130969153;

    public static final int extendedSwitchStyle = 2130969154;

    /**
     * extendedSwitchStyle holds 2130969154, so 2130969155 and 2130969156 are unnamed before
     * extraMultilineHeightEnabled.
     */
    public static final int extraMultilineHeightEnabled = 2130969157;

    public static final int fabAlignmentMode = 2130969158;

    public static final int fabAlignmentModeEndMargin = 2130969159;

    public static final int fabAnchorMode = 2130969160;

    public static final int fabAnimationMode = 2130969161;

    public static final int fabCradleMargin = 2130969162;

    public static final int fabCradleRoundedCornerRadius = 2130969163;

    public static final int fabCradleVerticalOffset = 2130969164;

    public static final int fabCustomSize = 2130969165;

    public static final int fabSize = 2130969166;

    public static final int fastScrollEnabled = 2130969167;

    public static final int fastScrollHorizontalThumbDrawable = 2130969168;

    public static final int fastScrollHorizontalTrackDrawable = 2130969169;

    public static final int fastScrollVerticalThumbDrawable = 2130969170;

    public static final int fastScrollVerticalTrackDrawable = 2130969171;

    public static final int featureIcon = 2130969172;

    public static final int featureIconSize = 2130969173;

    public static final int featureLayout = 2130969174;

    /**
     * 2130969175 is unnamed between featureLayout (2130969174) and filterTabItemStyle.
     */
    public static final int filterTabItemStyle = 2130969176;

    public static final int filterTabLayoutStyle = 2130969177;

    /**
     * Two values, 2130969178 and 2130969179, are skipped after filterTabLayoutStyle (2130969177).
     */
    public static final int firstBaselineToTopHeight = 2130969180;

    /**
     * 2130969181 and 2130969182 are unnamed after firstBaselineToTopHeight (2130969180). From here
     * the floatingActionButton, flow_, font and forceApply names climb without a break to
     * 2130969229.
     */
    public static final int floatingActionButtonLargePrimaryStyle = 2130969183;

    public static final int floatingActionButtonLargeSecondaryStyle = 2130969184;

    public static final int floatingActionButtonLargeStyle = 2130969185;

    public static final int floatingActionButtonLargeSurfaceStyle = 2130969186;

    public static final int floatingActionButtonLargeTertiaryStyle = 2130969187;

    public static final int floatingActionButtonPrimaryStyle = 2130969188;

    public static final int floatingActionButtonSecondaryStyle = 2130969189;

    public static final int floatingActionButtonSmallPrimaryStyle = 2130969190;

    public static final int floatingActionButtonSmallSecondaryStyle = 2130969191;

    public static final int floatingActionButtonSmallStyle = 2130969192;

    public static final int floatingActionButtonSmallSurfaceStyle = 2130969193;

    public static final int floatingActionButtonSmallTertiaryStyle = 2130969194;

    public static final int floatingActionButtonStyle = 2130969195;

    public static final int floatingActionButtonSurfaceStyle = 2130969196;

    public static final int floatingActionButtonTertiaryStyle = 2130969197;

    public static final int flow_firstHorizontalBias = 2130969198;

    public static final int flow_firstHorizontalStyle = 2130969199;

    public static final int flow_firstVerticalBias = 2130969200;

    public static final int flow_firstVerticalStyle = 2130969201;

    public static final int flow_horizontalAlign = 2130969202;

    public static final int flow_horizontalBias = 2130969203;

    public static final int flow_horizontalGap = 2130969204;

    public static final int flow_horizontalStyle = 2130969205;

    public static final int flow_lastHorizontalBias = 2130969206;

    public static final int flow_lastHorizontalStyle = 2130969207;

    public static final int flow_lastVerticalBias = 2130969208;

    public static final int flow_lastVerticalStyle = 2130969209;

    public static final int flow_maxElementsWrap = 2130969210;

    public static final int flow_padding = 2130969211;

    public static final int flow_verticalAlign = 2130969212;

    public static final int flow_verticalBias = 2130969213;

    public static final int flow_verticalGap = 2130969214;

    public static final int flow_verticalStyle = 2130969215;

    public static final int flow_wrapMode = 2130969216;

    public static final int font = 2130969217;

    public static final int fontFamily = 2130969218;

    public static final int fontProviderAuthority = 2130969219;

    public static final int fontProviderCerts = 2130969220;

    public static final int fontProviderFetchStrategy = 2130969221;

    public static final int fontProviderFetchTimeout = 2130969222;

    public static final int fontProviderPackage = 2130969223;

    public static final int fontProviderQuery = 2130969224;

    public static final int fontProviderSystemFontFamily = 2130969225;

    public static final int fontStyle = 2130969226;

    public static final int fontVariationSettings = 2130969227;

    public static final int fontWeight = 2130969228;

    public static final int forceApplySystemWindowInsetTop = 2130969229;

    /**
     * forceApplySystemWindowInsetTop ends at 2130969229, so 2130969230 and 2130969231 are free
     * before foregroundIcon.
     */
    public static final int foregroundIcon = 2130969232;

    public static final int foregroundIconSize = 2130969233;

    public static final int foregroundInsidePadding = 2130969234;

    /**
     * 2130969235 lies between foregroundInsidePadding (2130969234) and framePosition with no name.
     */
    public static final int framePosition = 2130969236;

    public static final int freeTrialTextColor = 2130969237;

    /**
     * freeTrialTextColor holds 2130969237, and 2130969238 is unnamed before gapBetweenBars.
     */
    public static final int gapBetweenBars = 2130969239;

    public static final int gapWidth = 2130969240;

    public static final int gestureInsetBottomIgnored = 2130969241;

    public static final int goIcon = 2130969242;

    public static final int goneMarginBottom_hero_extraDetails = 2130969243;

    public static final int goneMarginBottom_hero_icon1 = 2130969244;

    public static final int goneMarginBottom_hero_title = 2130969245;

    /**
     * 2130969246 is unnamed after goneMarginBottom_hero_title (2130969245).
     */
    public static final int guideBegin_jumbotronOverlay_start = 2130969247;

    public static final int guideBegin_jumbotronOverlay_top = 2130969248;

    /**
     * guideBegin_jumbotronOverlay_top precedes guideBegin_jumbotron_guidelineStart because, after
     * "jumbotron", 'O' (79) is below '_' (95).
     */
    public static final int guideBegin_jumbotron_guidelineStart = 2130969249;

    public static final int guideBegin_showtime_guideline = 2130969250;

    public static final int guideEnd_jumbotronOverlay_end = 2130969251;

    public static final int guideEnd_jumbotron_guidelineEnd = 2130969252;

    public static final int guidePercent_showtime_guidelineEnd = 2130969253;

    public static final int guidePercent_showtime_guidelineStart = 2130969254;

    public static final int guide_showtime_guidelineVertical = 2130969255;

    /**
     * guide_showtime_guidelineVertical (2130969255) comes before guidelineEnd (2130969256)
     * because, after "guide", '_' (95) is below 'l' (108).
     */
    public static final int guidelineEnd = 2130969256;

    public static final int guidelineStart = 2130969257;

    /**
     * 2130969258 is skipped between guidelineStart (2130969257) and haloColor.
     */
    public static final int haloColor = 2130969259;

    public static final int haloRadius = 2130969260;

    public static final int headerLayout = 2130969261;

    public static final int height = 2130969262;

    public static final int heightThumbnail = 2130969263;

    public static final int height_bigSquare_icon1 = 2130969264;

    public static final int height_flatRectangle_icon1 = 2130969265;

    public static final int height_hero_icons = 2130969266;

    public static final int height_horizontalCard_icon = 2130969267;

    public static final int height_horizontalCard_icon3 = 2130969268;

    public static final int height_horizontalCard_image = 2130969269;

    public static final int height_jacket_icon = 2130969270;

    public static final int height_jumbotronOverlay_icon = 2130969271;

    public static final int height_jumbotron_icon1 = 2130969272;

    public static final int height_jumbotron_icon2 = 2130969273;

    public static final int height_portrait_icon = 2130969274;

    /**
     * height_portrait_icon holds 2130969274, and 2130969275 is unnamed before
     * height_showtime_logo.
     */
    public static final int height_showtime_logo = 2130969276;

    public static final int height_sidepicture_logo = 2130969277;

    public static final int height_square_icon1 = 2130969278;

    public static final int height_totem_icon = 2130969279;

    public static final int helperText = 2130969280;

    public static final int helperTextEnabled = 2130969281;

    public static final int helperTextTextAppearance = 2130969282;

    public static final int helperTextTextColor = 2130969283;

    public static final int hideAnimationBehavior = 2130969284;

    public static final int hideMotionSpec = 2130969285;

    public static final int hideOnContentScroll = 2130969286;

    public static final int hideOnScroll = 2130969287;

    /**
     * hideOnScroll ends at 2130969287, so 2130969288 and 2130969289 are unnamed before
     * hintAnimationEnabled.
     */
    public static final int hintAnimationEnabled = 2130969290;

    public static final int hintEnabled = 2130969291;

    public static final int hintTextAppearance = 2130969292;

    public static final int hintTextColor = 2130969293;

    public static final int homeAsUpIndicator = 2130969294;

    public static final int homeLayout = 2130969295;

    public static final int horizontalCoverStyle = 2130969296;

    public static final int horizontalGap_alertView_actions = 2130969297;

    public static final int horizontalGap_jumbotronOverlay_actionLinks = 2130969298;

    public static final int horizontalGap_jumbotron_callsToAction = 2130969299;

    public static final int horizontalOffset = 2130969300;

    public static final int horizontalOffsetWithText = 2130969301;

    public static final int horizontalProgressBarStyle = 2130969302;

    public static final int hoveredFocusedTranslationZ = 2130969303;

    /**
     * The ic_ names follow hoveredFocusedTranslationZ (2130969303) because "ho" is below "ic".
     * Their values run unbroken from 2130969304 to ic_whatsapp at 2130969477.
     */
    public static final int ic_agenda = 2130969304;

    public static final int ic_ages = 2130969305;

    public static final int ic_alert = 2130969306;

    public static final int ic_alertoff = 2130969307;

    public static final int ic_alerton = 2130969308;

    public static final int ic_alertunread = 2130969309;

    public static final int ic_android = 2130969310;

    public static final int ic_apple = 2130969311;

    public static final int ic_arrowdown = 2130969312;

    public static final int ic_arrowleft = 2130969313;

    public static final int ic_arrowleftwithbase = 2130969314;

    public static final int ic_arrowright = 2130969315;

    public static final int ic_arrowrightwithbase = 2130969316;

    public static final int ic_arrowup = 2130969317;

    public static final int ic_article = 2130969318;

    public static final int ic_audiodescription = 2130969319;

    public static final int ic_backspace = 2130969320;

    public static final int ic_backtolive = 2130969321;

    public static final int ic_bankcard = 2130969322;

    public static final int ic_brightness = 2130969323;

    /**
     * ic_brightness1 follows ic_brightness because the shorter name is its prefix. The digit
     * suffixes 1 to 4 then sort before ic_brightnessfilled, since digits (48 to 57) are below
     * lowercase letters.
     */
    public static final int ic_brightness1 = 2130969324;

    public static final int ic_brightness2 = 2130969325;

    public static final int ic_brightness3 = 2130969326;

    public static final int ic_brightness4 = 2130969327;

    public static final int ic_brightnessfilled = 2130969328;

    public static final int ic_buffering = 2130969329;

    public static final int ic_capslock = 2130969330;

    public static final int ic_category = 2130969331;

    public static final int ic_categoryfocused = 2130969332;

    public static final int ic_check = 2130969333;

    public static final int ic_checkfocused = 2130969334;

    public static final int ic_chromecast = 2130969335;

    public static final int ic_chromecastoff = 2130969336;

    public static final int ic_chromecaston = 2130969337;

    public static final int ic_connected = 2130969338;

    public static final int ic_connectedfocused = 2130969339;

    public static final int ic_contact = 2130969340;

    public static final int ic_cross = 2130969341;

    public static final int ic_csa10 = 2130969342;

    public static final int ic_csa12 = 2130969343;

    public static final int ic_csa14 = 2130969344;

    public static final int ic_csa15 = 2130969345;

    public static final int ic_csa16 = 2130969346;

    public static final int ic_csa18 = 2130969347;

    /**
     * ic_csa6 comes after ic_csa18 because names compare one character at a time: '1' is below
     * '6', whatever the numbers read as. A new ic_csa name with a two-digit number starting with 1
     * belongs among the 1x names, not by numeric size.
     */
    public static final int ic_csa6 = 2130969348;

    public static final int ic_csa9 = 2130969349;

    public static final int ic_csaal = 2130969350;

    public static final int ic_disconnected = 2130969351;

    public static final int ic_download = 2130969352;

    public static final int ic_downloaded = 2130969353;

    public static final int ic_downloading = 2130969354;

    public static final int ic_downloadissue = 2130969355;

    public static final int ic_downloadpause = 2130969356;

    public static final int ic_downloadtogo = 2130969357;

    public static final int ic_ear = 2130969358;

    public static final int ic_edit = 2130969359;

    public static final int ic_editfocused = 2130969360;

    public static final int ic_embed = 2130969361;

    public static final int ic_error = 2130969362;

    public static final int ic_erroremoji = 2130969363;

    public static final int ic_eyeoff = 2130969364;

    public static final int ic_eyeon = 2130969365;

    public static final int ic_facebook = 2130969366;

    public static final int ic_facebookrectangle = 2130969367;

    public static final int ic_freemiumlock = 2130969368;

    public static final int ic_fullscreenoff = 2130969369;

    public static final int ic_fullscreenon = 2130969370;

    public static final int ic_genres = 2130969371;

    public static final int ic_gift = 2130969372;

    public static final int ic_goback = 2130969373;

    public static final int ic_google = 2130969374;

    public static final int ic_googlepodcast = 2130969375;

    public static final int ic_help = 2130969376;

    public static final int ic_history = 2130969377;

    public static final int ic_home = 2130969378;

    public static final int ic_homefocused = 2130969379;

    public static final int ic_idealcolor = 2130969380;

    public static final int ic_idealdefault = 2130969381;

    public static final int ic_info = 2130969382;

    public static final int ic_infofocused = 2130969383;

    public static final int ic_infolight = 2130969384;

    public static final int ic_instagram = 2130969385;

    public static final int ic_itunes = 2130969386;

    public static final int ic_justin = 2130969387;

    public static final int ic_kebabmenu = 2130969388;

    public static final int ic_kids = 2130969389;

    public static final int ic_kidsage1 = 2130969390;

    public static final int ic_kidsage3 = 2130969391;

    public static final int ic_kidsage4 = 2130969392;

    public static final int ic_kidsage6 = 2130969393;

    public static final int ic_kidsage7 = 2130969394;

    public static final int ic_kidsfamily = 2130969395;

    public static final int ic_kidshome = 2130969396;

    public static final int ic_kidsleave = 2130969397;

    public static final int ic_kidsmovie = 2130969398;

    public static final int ic_kidssearch = 2130969399;

    public static final int ic_kidsseries = 2130969400;

    public static final int ic_like = 2130969401;

    public static final int ic_liked = 2130969402;

    public static final int ic_link = 2130969403;

    public static final int ic_listadd = 2130969404;

    public static final int ic_listadded = 2130969405;

    public static final int ic_listremoved = 2130969406;

    public static final int ic_live = 2130969407;

    public static final int ic_loading = 2130969408;

    public static final int ic_lock = 2130969409;

    public static final int ic_logout = 2130969410;

    public static final int ic_movies = 2130969411;

    public static final int ic_multidevices = 2130969412;

    public static final int ic_offline = 2130969413;

    public static final int ic_parentalguidancediscrimination = 2130969414;

    public static final int ic_parentalguidancedrugs = 2130969415;

    public static final int ic_parentalguidancefoullanguage = 2130969416;

    public static final int ic_parentalguidancescary = 2130969417;

    public static final int ic_parentalguidancesex = 2130969418;

    public static final int ic_parentalguidanceviolence = 2130969419;

    public static final int ic_pause = 2130969420;

    public static final int ic_paypal = 2130969421;

    public static final int ic_phone = 2130969422;

    public static final int ic_pinterest = 2130969423;

    public static final int ic_play = 2130969424;

    public static final int ic_playlist = 2130969425;

    public static final int ic_playlistfocused = 2130969426;

    public static final int ic_plus = 2130969427;

    public static final int ic_podcast = 2130969428;

    public static final int ic_premium = 2130969429;

    public static final int ic_premiumcolor = 2130969430;

    public static final int ic_principalprofile = 2130969431;

    public static final int ic_productplacement = 2130969432;

    public static final int ic_programs = 2130969433;

    public static final int ic_refresh = 2130969434;

    public static final int ic_relatedvideos = 2130969435;

    public static final int ic_relatedvideosfocused = 2130969436;

    public static final int ic_remote = 2130969437;

    public static final int ic_remove = 2130969438;

    public static final int ic_rss = 2130969439;

    public static final int ic_search = 2130969440;

    public static final int ic_searchfocused = 2130969441;

    public static final int ic_seekback = 2130969442;

    public static final int ic_seekbackfeedback = 2130969443;

    public static final int ic_seekforward = 2130969444;

    public static final int ic_seekforwardfeedback = 2130969445;

    public static final int ic_series = 2130969446;

    public static final int ic_settings = 2130969447;

    public static final int ic_share = 2130969448;

    public static final int ic_shield = 2130969449;

    public static final int ic_skipnext = 2130969450;

    public static final int ic_skipprevious = 2130969451;

    public static final int ic_sliders = 2130969452;

    public static final int ic_star = 2130969453;

    public static final int ic_startover = 2130969454;

    public static final int ic_television = 2130969455;

    public static final int ic_televisionfocused = 2130969456;

    public static final int ic_tiktok = 2130969457;

    public static final int ic_tracks = 2130969458;

    public static final int ic_tracksfocused = 2130969459;

    public static final int ic_trailer = 2130969460;

    public static final int ic_twitter = 2130969461;

    public static final int ic_univers = 2130969462;

    public static final int ic_unlock = 2130969463;

    public static final int ic_usabilla = 2130969464;

    public static final int ic_vocal = 2130969465;

    public static final int ic_volume = 2130969466;

    public static final int ic_volume1 = 2130969467;

    public static final int ic_volume2 = 2130969468;

    public static final int ic_volume3 = 2130969469;

    public static final int ic_volume4 = 2130969470;

    public static final int ic_volumedown = 2130969471;

    public static final int ic_volumefilled = 2130969472;

    public static final int ic_volumeoff = 2130969473;

    public static final int ic_volumeup = 2130969474;

    public static final int ic_vost = 2130969475;

    public static final int ic_warning = 2130969476;

    public static final int ic_whatsapp = 2130969477;

    /**
     * icon follows ic_whatsapp because, after "ic", '_' (95) is below 'o' (111). The values are
     * adjacent: 2130969477 and 2130969478.
     */
    public static final int icon = 2130969478;

    public static final int iconColor = 2130969479;

    public static final int iconDecorationBackgroundColor = 2130969480;

    public static final int iconDecorationRippleColor = 2130969481;

    public static final int iconDecorationShapeAppearance = 2130969482;

    public static final int iconDecorationSize = 2130969483;

    public static final int iconDecorationStrokeColor = 2130969484;

    public static final int iconDecorationStrokeWidth = 2130969485;

    public static final int iconEndPadding = 2130969486;

    public static final int iconGravity = 2130969487;

    public static final int iconHorizontalMargin = 2130969488;

    public static final int iconLinkCallToActionViewStyle = 2130969489;

    public static final int iconMargin = 2130969490;

    public static final int iconMediumCallToActionViewStyle = 2130969491;

    public static final int iconPadding = 2130969492;

    public static final int iconSize = 2130969493;

    public static final int iconSmallCallToActionViewStyle = 2130969494;

    /**
     * 2130969495 is unnamed between iconSmallCallToActionViewStyle (2130969494) and
     * iconStartPadding.
     */
    public static final int iconStartPadding = 2130969496;

    public static final int iconTint = 2130969497;

    public static final int iconTintMode = 2130969498;

    public static final int iconifiedByDefault = 2130969499;

    /**
     * Four values, 2130969500 through 2130969503, separate iconifiedByDefault (2130969499) from
     * imageButtonStyle.
     */
    public static final int imageButtonStyle = 2130969504;

    public static final int imageMarginTop = 2130969505;

    /**
     * imageMarginTop holds 2130969505, and 2130969506 through 2130969508 are unnamed before
     * imageSize.
     */
    public static final int imageSize = 2130969509;

    /**
     * 2130969510 is skipped between imageSize (2130969509) and incentiveTextStyle.
     */
    public static final int incentiveTextStyle = 2130969511;

    public static final int indeterminateAnimationType = 2130969512;

    public static final int indeterminateProgressStyle = 2130969513;

    public static final int indicatorColor = 2130969514;

    public static final int indicatorDirectionCircular = 2130969515;

    public static final int indicatorDirectionLinear = 2130969516;

    public static final int indicatorInset = 2130969517;

    public static final int indicatorShape = 2130969518;

    public static final int indicatorSize = 2130969519;

    public static final int initialActivityCount = 2130969520;

    /**
     * initialActivityCount holds 2130969520, and 2130969521 is unnamed before insetForeground.
     */
    public static final int insetForeground = 2130969522;

    public static final int inverseTheme = 2130969523;

    public static final int isLightTheme = 2130969524;

    public static final int isMaterial3DynamicColorApplied = 2130969525;

    public static final int isMaterial3Theme = 2130969526;

    public static final int isMaterialTheme = 2130969527;

    /**
     * 2130969528 and 2130969529 are unnamed after isMaterialTheme (2130969527).
     */
    public static final int itemActiveIndicatorStyle = 2130969530;

    public static final int itemBackground = 2130969531;

    public static final int itemFillColor = 2130969532;

    public static final int itemHorizontalPadding = 2130969533;

    public static final int itemHorizontalTranslationEnabled = 2130969534;

    public static final int itemIconPadding = 2130969535;

    public static final int itemIconSize = 2130969536;

    public static final int itemIconTint = 2130969537;

    public static final int itemMaxLines = 2130969538;

    public static final int itemMinHeight = 2130969539;

    public static final int itemPadding = 2130969540;

    public static final int itemPaddingBottom = 2130969541;

    public static final int itemPaddingTop = 2130969542;

    public static final int itemRippleColor = 2130969543;

    public static final int itemShapeAppearance = 2130969544;

    public static final int itemShapeAppearanceOverlay = 2130969545;

    public static final int itemShapeFillColor = 2130969546;

    public static final int itemShapeInsetBottom = 2130969547;

    public static final int itemShapeInsetEnd = 2130969548;

    public static final int itemShapeInsetStart = 2130969549;

    public static final int itemShapeInsetTop = 2130969550;

    public static final int itemSpacing = 2130969551;

    public static final int itemStrokeColor = 2130969552;

    public static final int itemStrokeWidth = 2130969553;

    public static final int itemTextAppearance = 2130969554;

    public static final int itemTextAppearanceActive = 2130969555;

    public static final int itemTextAppearanceInactive = 2130969556;

    public static final int itemTextColor = 2130969557;

    public static final int itemVerticalPadding = 2130969558;

    /**
     * Three integers, 2130969559 through 2130969561, lie between itemVerticalPadding (2130969558)
     * and keyPositionType.
     */
    public static final int keyPositionType = 2130969562;

    /**
     * keyPositionType precedes keyboardIcon because, after "key", 'P' (80) is below 'b' (98).
     */
    public static final int keyboardIcon = 2130969563;

    public static final int keylines = 2130969564;

    public static final int lStar = 2130969565;

    public static final int labelBehavior = 2130969566;

    public static final int labelStyle = 2130969567;

    public static final int labelVisibilityMode = 2130969568;

    public static final int lastBaselineToBottomHeight = 2130969569;

    public static final int lastItemDecorated = 2130969570;

    /**
     * lastItemDecorated holds 2130969570, so 2130969571 is unnamed before layout.
     */
    public static final int layout = 2130969572;

    public static final int layoutDescription = 2130969573;

    public static final int layoutDuringTransition = 2130969574;

    public static final int layoutManager = 2130969575;

    /**
     * 2130969576 is skipped after layoutManager (2130969575). layoutManager precedes layout_anchor
     * because 'M' (77) is below '_' (95).
     */
    public static final int layout_anchor = 2130969577;

    public static final int layout_anchorGravity = 2130969578;

    public static final int layout_behavior = 2130969579;

    public static final int layout_collapseMode = 2130969580;

    public static final int layout_collapseParallaxMultiplier = 2130969581;

    public static final int layout_constrainedHeight = 2130969582;

    public static final int layout_constrainedWidth = 2130969583;

    public static final int layout_constraintBaseline_creator = 2130969584;

    public static final int layout_constraintBaseline_toBaselineOf = 2130969585;

    /**
     * 2130969586 and 2130969587 are unnamed between layout_constraintBaseline_toBaselineOf
     * (2130969585) and layout_constraintBottom_creator.
     */
    public static final int layout_constraintBottom_creator = 2130969588;

    public static final int layout_constraintBottom_toBottomOf = 2130969589;

    public static final int layout_constraintBottom_toTopOf = 2130969590;

    public static final int layout_constraintCircle = 2130969591;

    public static final int layout_constraintCircleAngle = 2130969592;

    public static final int layout_constraintCircleRadius = 2130969593;

    public static final int layout_constraintDimensionRatio = 2130969594;

    public static final int layout_constraintEnd_toEndOf = 2130969595;

    public static final int layout_constraintEnd_toStartOf = 2130969596;

    public static final int layout_constraintGuide_begin = 2130969597;

    public static final int layout_constraintGuide_end = 2130969598;

    public static final int layout_constraintGuide_percent = 2130969599;

    /**
     * layout_constraintGuide_percent holds 2130969599, and 2130969600 is skipped before
     * layout_constraintHeight_default.
     */
    public static final int layout_constraintHeight_default = 2130969601;

    public static final int layout_constraintHeight_max = 2130969602;

    public static final int layout_constraintHeight_min = 2130969603;

    public static final int layout_constraintHeight_percent = 2130969604;

    public static final int layout_constraintHorizontal_bias = 2130969605;

    public static final int layout_constraintHorizontal_chainStyle = 2130969606;

    public static final int layout_constraintHorizontal_weight = 2130969607;

    public static final int layout_constraintLeft_creator = 2130969608;

    public static final int layout_constraintLeft_toLeftOf = 2130969609;

    public static final int layout_constraintLeft_toRightOf = 2130969610;

    public static final int layout_constraintRight_creator = 2130969611;

    public static final int layout_constraintRight_toLeftOf = 2130969612;

    public static final int layout_constraintRight_toRightOf = 2130969613;

    public static final int layout_constraintStart_toEndOf = 2130969614;

    public static final int layout_constraintStart_toStartOf = 2130969615;

    public static final int layout_constraintTag = 2130969616;

    public static final int layout_constraintTop_creator = 2130969617;

    public static final int layout_constraintTop_toBottomOf = 2130969618;

    public static final int layout_constraintTop_toTopOf = 2130969619;

    public static final int layout_constraintVertical_bias = 2130969620;

    public static final int layout_constraintVertical_chainStyle = 2130969621;

    public static final int layout_constraintVertical_weight = 2130969622;

    /**
     * 2130969623 is unnamed between layout_constraintVertical_weight (2130969622) and
     * layout_constraintWidth_default.
     */
    public static final int layout_constraintWidth_default = 2130969624;

    public static final int layout_constraintWidth_max = 2130969625;

    public static final int layout_constraintWidth_min = 2130969626;

    public static final int layout_constraintWidth_percent = 2130969627;

    public static final int layout_dodgeInsetEdges = 2130969628;

    public static final int layout_editor_absoluteX = 2130969629;

    public static final int layout_editor_absoluteY = 2130969630;

    /**
     * Four values, 2130969631 through 2130969634, separate layout_editor_absoluteY (2130969630)
     * from layout_goneMarginBottom.
     */
    public static final int layout_goneMarginBottom = 2130969635;

    public static final int layout_goneMarginEnd = 2130969636;

    public static final int layout_goneMarginLeft = 2130969637;

    public static final int layout_goneMarginRight = 2130969638;

    public static final int layout_goneMarginStart = 2130969639;

    public static final int layout_goneMarginTop = 2130969640;

    /**
     * 2130969641 is skipped after layout_goneMarginTop (2130969640).
     */
    public static final int layout_insetEdge = 2130969642;

    public static final int layout_keyline = 2130969643;

    /**
     * Five values, 2130969644 through 2130969648, lie between layout_keyline (2130969643) and
     * layout_optimizationLevel.
     */
    public static final int layout_optimizationLevel = 2130969649;

    /**
     * 2130969650 is unnamed, one below layout_scrollEffect's 2130969651.
     */
    public static final int layout_scrollEffect = 2130969651;

    public static final int layout_scrollFlags = 2130969652;

    public static final int layout_scrollInterpolator = 2130969653;

    /**
     * layout_scrollInterpolator holds 2130969653, so 2130969654 and 2130969655 are unnamed before
     * levellist_brightness.
     */
    public static final int levellist_brightness = 2130969656;

    public static final int levellist_notificationscenter = 2130969657;

    public static final int levellist_volume = 2130969658;

    public static final int liftOnScroll = 2130969659;

    public static final int liftOnScrollTargetViewId = 2130969660;

    public static final int lightTheme = 2130969661;

    public static final int limitBoundsTo = 2130969662;

    public static final int lineHeight = 2130969663;

    public static final int lineSpacing = 2130969664;

    /**
     * linearProgressIndicatorStyle follows lineSpacing because, after "line", 'S' (83) is below
     * 'a' (97).
     */
    public static final int linearProgressIndicatorStyle = 2130969665;

    public static final int listChoiceBackgroundIndicator = 2130969666;

    public static final int listChoiceIndicatorMultipleAnimated = 2130969667;

    public static final int listChoiceIndicatorSingleAnimated = 2130969668;

    public static final int listDividerAlertDialog = 2130969669;

    public static final int listItemLayout = 2130969670;

    public static final int listLayout = 2130969671;

    public static final int listMenuViewStyle = 2130969672;

    public static final int listPopupWindowStyle = 2130969673;

    public static final int listPreferredItemHeight = 2130969674;

    public static final int listPreferredItemHeightLarge = 2130969675;

    public static final int listPreferredItemHeightSmall = 2130969676;

    public static final int listPreferredItemPaddingEnd = 2130969677;

    public static final int listPreferredItemPaddingLeft = 2130969678;

    public static final int listPreferredItemPaddingRight = 2130969679;

    public static final int listPreferredItemPaddingStart = 2130969680;

    public static final int logo = 2130969681;

    public static final int logoAdjustViewBounds = 2130969682;

    public static final int logoDescription = 2130969683;

    public static final int logoScaleType = 2130969684;

    public static final int logoSize = 2130969685;

    public static final int mainTitleTextAppearance = 2130969686;

    /**
     * After "marginBottom", 'S' (83) comes before 'T' (84), which comes before '_' (95). That is
     * why marginBottomStoryboard, marginBottomTimeCode and the marginBottom_ names appear in that
     * order.
     */
    public static final int marginBottomStoryboard = 2130969687;

    public static final int marginBottomTimeCode = 2130969688;

    public static final int marginBottom_actionCardView_action = 2130969689;

    public static final int marginBottom_actionCardView_subtitle = 2130969690;

    public static final int marginBottom_alertView_icon = 2130969691;

    public static final int marginBottom_hero_details = 2130969692;

    public static final int marginBottom_hero_extraTitle = 2130969693;

    public static final int marginBottom_hero_icons = 2130969694;

    public static final int marginBottom_hero_title = 2130969695;

    public static final int marginBottom_sidepicture_view = 2130969696;

    public static final int marginEnd_actionCardView_action = 2130969697;

    public static final int marginEnd_actionCardView_subtitle = 2130969698;

    public static final int marginEnd_actionCardView_title = 2130969699;

    public static final int marginEnd_card_icon2 = 2130969700;

    public static final int marginEnd_hero_extraDetails = 2130969701;

    public static final int marginEnd_hero_icon2 = 2130969702;

    public static final int marginEnd_hero_primaryCallToAction = 2130969703;

    public static final int marginEnd_poster_icon2 = 2130969704;

    public static final int marginEnd_poster_text = 2130969705;

    public static final int marginHorizontal = 2130969706;

    public static final int marginHorizontalTimeCode = 2130969707;

    public static final int marginHorizontal_alertView_guidelines = 2130969708;

    public static final int marginHorizontal_card_icon = 2130969709;

    public static final int marginHorizontal_card_textSmall = 2130969710;

    public static final int marginHorizontal_flatRectangle_title = 2130969711;

    public static final int marginHorizontal_horizontalCard_flow = 2130969712;

    public static final int marginHorizontal_poster_icon = 2130969713;

    public static final int marginHorizontal_sidepicture_view = 2130969714;

    public static final int marginLeftSystemWindowInsets = 2130969715;

    public static final int marginRightSystemWindowInsets = 2130969716;

    public static final int marginStart_actionCardView_action = 2130969717;

    public static final int marginStart_actionCardView_subtitle = 2130969718;

    public static final int marginStart_actionCardView_title = 2130969719;

    public static final int marginStart_jumbotronOverlay_actionLinks = 2130969720;

    public static final int marginStart_jumbotron_icon1 = 2130969721;

    /**
     * marginTopSystemWindowInsets precedes every marginTop_ name because 'S' (83) is below '_'
     * (95).
     */
    public static final int marginTopSystemWindowInsets = 2130969722;

    public static final int marginTop_actionCardView_title = 2130969723;

    public static final int marginTop_alertView_actions = 2130969724;

    public static final int marginTop_alertView_errorCode = 2130969725;

    public static final int marginTop_alertView_icon = 2130969726;

    public static final int marginTop_alertView_message = 2130969727;

    public static final int marginTop_bigSquare_extraTitle = 2130969728;

    public static final int marginTop_jumbotronOverlay_actionLinks = 2130969729;

    public static final int marginTop_jumbotronOverlay_cross = 2130969730;

    public static final int marginTop_jumbotronOverlay_description = 2130969731;

    public static final int marginTop_jumbotronOverlay_icon2 = 2130969732;

    public static final int marginTop_jumbotronOverlay_socialNetworks = 2130969733;

    public static final int marginTop_jumbotron_callsToAction = 2130969734;

    public static final int marginTop_jumbotron_description = 2130969735;

    public static final int marginTop_jumbotron_extraDetails = 2130969736;

    public static final int marginTop_jumbotron_extraTitle = 2130969737;

    public static final int marginTop_jumbotron_icon2 = 2130969738;

    public static final int marginTop_jumbotron_primaryCallToAction = 2130969739;

    public static final int marginTop_jumbotron_progressBar = 2130969740;

    public static final int marginTop_showtime_description = 2130969741;

    public static final int marginTop_showtime_details = 2130969742;

    public static final int marginTop_showtime_extraDetails = 2130969743;

    public static final int marginTop_showtime_secondaryButton = 2130969744;

    public static final int marginTop_showtime_title = 2130969745;

    public static final int marginTop_sidepicture_description = 2130969746;

    public static final int marginTop_sidepicture_extratitle = 2130969747;

    public static final int marginTop_sidepicture_image = 2130969748;

    public static final int marginTop_sidepicture_logo = 2130969749;

    public static final int marginTop_sidepicture_primaryButton = 2130969750;

    public static final int marginTop_sidepicture_title = 2130969751;

    public static final int marginTop_verticalpicture_description = 2130969752;

    public static final int marginTop_verticalpicture_extratitle = 2130969753;

    public static final int marginVerticalTimeCode = 2130969754;

    public static final int marginVertical_card_icon = 2130969755;

    public static final int marginVertical_card_textMedium = 2130969756;

    public static final int marginVertical_card_textSmall = 2130969757;

    public static final int marginVertical_flatRectangle_title = 2130969758;

    public static final int marginVertical_horizontalCard_flow = 2130969759;

    /**
     * margin_bigSquare_icon1 follows all the marginVertical names because, after "margin", 'V'
     * (86) is below '_' (95).
     */
    public static final int margin_bigSquare_icon1 = 2130969760;

    public static final int margin_flatRectangle_icon1 = 2130969761;

    public static final int margin_portrait = 2130969762;

    public static final int margin_square_icon = 2130969763;

    public static final int margin_totem_icon = 2130969764;

    public static final int materialAlertDialogBodyTextStyle = 2130969765;

    public static final int materialAlertDialogButtonSpacerVisibility = 2130969766;

    public static final int materialAlertDialogTheme = 2130969767;

    public static final int materialAlertDialogTitleIconStyle = 2130969768;

    public static final int materialAlertDialogTitlePanelStyle = 2130969769;

    public static final int materialAlertDialogTitleTextStyle = 2130969770;

    public static final int materialButtonOutlinedStyle = 2130969771;

    public static final int materialButtonStyle = 2130969772;

    public static final int materialButtonToggleGroupStyle = 2130969773;

    public static final int materialCalendarDay = 2130969774;

    public static final int materialCalendarDayOfWeekLabel = 2130969775;

    public static final int materialCalendarFullscreenTheme = 2130969776;

    public static final int materialCalendarHeaderCancelButton = 2130969777;

    public static final int materialCalendarHeaderConfirmButton = 2130969778;

    public static final int materialCalendarHeaderDivider = 2130969779;

    public static final int materialCalendarHeaderLayout = 2130969780;

    public static final int materialCalendarHeaderSelection = 2130969781;

    public static final int materialCalendarHeaderTitle = 2130969782;

    public static final int materialCalendarHeaderToggleButton = 2130969783;

    public static final int materialCalendarMonth = 2130969784;

    public static final int materialCalendarMonthNavigationButton = 2130969785;

    public static final int materialCalendarStyle = 2130969786;

    public static final int materialCalendarTheme = 2130969787;

    public static final int materialCalendarYearNavigationButton = 2130969788;

    public static final int materialCardViewElevatedStyle = 2130969789;

    public static final int materialCardViewFilledStyle = 2130969790;

    public static final int materialCardViewOutlinedStyle = 2130969791;

    public static final int materialCardViewStyle = 2130969792;

    public static final int materialCircleRadius = 2130969793;

    public static final int materialClockStyle = 2130969794;

    public static final int materialDisplayDividerStyle = 2130969795;

    public static final int materialDividerHeavyStyle = 2130969796;

    public static final int materialDividerStyle = 2130969797;

    public static final int materialIconButtonFilledStyle = 2130969798;

    public static final int materialIconButtonFilledTonalStyle = 2130969799;

    public static final int materialIconButtonOutlinedStyle = 2130969800;

    public static final int materialIconButtonStyle = 2130969801;

    public static final int materialSwitchStyle = 2130969802;

    public static final int materialThemeOverlay = 2130969803;

    public static final int materialTimePickerStyle = 2130969804;

    public static final int materialTimePickerTheme = 2130969805;

    public static final int materialTimePickerTitleStyle = 2130969806;

    public static final int maxAcceleration = 2130969807;

    public static final int maxActionInlineWidth = 2130969808;

    public static final int maxButtonHeight = 2130969809;

    public static final int maxCharacterCount = 2130969810;

    public static final int maxHeight = 2130969811;

    public static final int maxHeight_hero_logo = 2130969812;

    public static final int maxHeight_jumbotron_logo = 2130969813;

    public static final int maxImageSize = 2130969814;

    /**
     * 2130969815 is unnamed between maxImageSize (2130969814) and maxLines.
     */
    public static final int maxLines = 2130969816;

    public static final int maxLines_alertView_message = 2130969817;

    public static final int maxLines_alertView_title = 2130969818;

    public static final int maxLines_hero_details = 2130969819;

    public static final int maxLines_hero_title = 2130969820;

    public static final int maxLines_jumbotronOverlay_title = 2130969821;

    public static final int maxLines_jumbotron_description = 2130969822;

    public static final int maxLines_jumbotron_title = 2130969823;

    public static final int maxLines_sidepicture_description = 2130969824;

    public static final int maxLines_sidepicture_extratitle = 2130969825;

    public static final int maxLines_sidepicture_title = 2130969826;

    /**
     * maxLines_sidepicture_title ends at 2130969826, leaving 2130969827 and 2130969828 unnamed
     * before maxVelocity.
     */
    public static final int maxVelocity = 2130969829;

    public static final int maxWidth = 2130969830;

    public static final int maxWidth_hero_logo = 2130969831;

    public static final int maxWidth_horizontalCover = 2130969832;

    public static final int maxWidth_jumbotron_logo = 2130969833;

    public static final int maxWidth_verticalCover = 2130969834;

    public static final int measureWithLargestChild = 2130969835;

    /**
     * Sixteen integers, 2130969836 through 2130969851, lie between measureWithLargestChild
     * (2130969835) and menu.
     */
    public static final int menu = 2130969852;

    public static final int menuAlignmentMode = 2130969853;

    public static final int menuGravity = 2130969854;

    /**
     * menuGravity holds 2130969854, and 2130969855 through 2130969857 are skipped before
     * minHeight.
     */
    public static final int minHeight = 2130969858;

    public static final int minHideDelay = 2130969859;

    public static final int minSeparation = 2130969860;

    public static final int minTouchTargetSize = 2130969861;

    public static final int minWidth = 2130969862;

    /**
     * 2130969863 is unnamed between minWidth (2130969862) and mock_diagonalsColor.
     */
    public static final int mock_diagonalsColor = 2130969864;

    public static final int mock_label = 2130969865;

    public static final int mock_labelBackgroundColor = 2130969866;

    public static final int mock_labelColor = 2130969867;

    public static final int mock_showDiagonals = 2130969868;

    public static final int mock_showLabel = 2130969869;

    public static final int motionDebug = 2130969870;

    public static final int motionDurationExtraLong1 = 2130969871;

    public static final int motionDurationExtraLong2 = 2130969872;

    public static final int motionDurationExtraLong3 = 2130969873;

    public static final int motionDurationExtraLong4 = 2130969874;

    public static final int motionDurationLong1 = 2130969875;

    public static final int motionDurationLong2 = 2130969876;

    public static final int motionDurationLong3 = 2130969877;

    public static final int motionDurationLong4 = 2130969878;

    public static final int motionDurationMedium1 = 2130969879;

    public static final int motionDurationMedium2 = 2130969880;

    public static final int motionDurationMedium3 = 2130969881;

    public static final int motionDurationMedium4 = 2130969882;

    public static final int motionDurationShort1 = 2130969883;

    public static final int motionDurationShort2 = 2130969884;

    public static final int motionDurationShort3 = 2130969885;

    public static final int motionDurationShort4 = 2130969886;

    public static final int motionEasingAccelerated = 2130969887;

    public static final int motionEasingDecelerated = 2130969888;

    public static final int motionEasingEmphasized = 2130969889;

    public static final int motionEasingEmphasizedAccelerateInterpolator = 2130969890;

    public static final int motionEasingEmphasizedDecelerateInterpolator = 2130969891;

    public static final int motionEasingEmphasizedInterpolator = 2130969892;

    public static final int motionEasingLinear = 2130969893;

    public static final int motionEasingLinearInterpolator = 2130969894;

    public static final int motionEasingStandard = 2130969895;

    public static final int motionEasingStandardAccelerateInterpolator = 2130969896;

    public static final int motionEasingStandardDecelerateInterpolator = 2130969897;

    public static final int motionEasingStandardInterpolator = 2130969898;

    /**
     * Eight values, 2130969899 through 2130969906, separate motionEasingStandardInterpolator
     * (2130969898) from motionInterpolator.
     */
    public static final int motionInterpolator = 2130969907;

    public static final int motionPath = 2130969908;

    public static final int motionPathRotate = 2130969909;

    public static final int motionProgress = 2130969910;

    public static final int motionStagger = 2130969911;

    public static final int motionTarget = 2130969912;

    public static final int motion_postLayoutCollision = 2130969913;

    public static final int motion_triggerOnCollision = 2130969914;

    public static final int moveWhenScrollAtTop = 2130969915;

    public static final int multiChoiceItemLayout = 2130969916;

    /**
     * multiChoiceItemLayout holds 2130969916, and 2130969917 is unnamed before
     * navigationContentDescription.
     */
    public static final int navigationContentDescription = 2130969918;

    public static final int navigationIcon = 2130969919;

    public static final int navigationIconTint = 2130969920;

    public static final int navigationMode = 2130969921;

    public static final int navigationRailStyle = 2130969922;

    public static final int navigationViewStyle = 2130969923;

    /**
     * 2130969924 is skipped after navigationViewStyle (2130969923).
     */
    public static final int nestedScrollFlags = 2130969925;

    public static final int nestedScrollViewStyle = 2130969926;

    public static final int nestedScrollable = 2130969927;

    /**
     * nestedScrollable holds 2130969927, and 2130969928 is unnamed before number.
     */
    public static final int number = 2130969929;

    public static final int numericModifiers = 2130969930;

    public static final int offerCardViewStyle = 2130969931;

    public static final int offerFeaturesItemStyle = 2130969932;

    /**
     * 2130969933 is skipped between offerFeaturesItemStyle (2130969932) and onCross.
     */
    public static final int onCross = 2130969934;

    public static final int onHide = 2130969935;

    public static final int onNegativeCross = 2130969936;

    public static final int onPositiveCross = 2130969937;

    public static final int onShow = 2130969938;

    /**
     * onShow holds 2130969938, and 2130969939 is unnamed before onTouchUp.
     */
    public static final int onTouchUp = 2130969940;

    /**
     * onTouchUp precedes onboardingTheme because, after "on", 'T' (84) is below 'b' (98).
     */
    public static final int onboardingTheme = 2130969941;

    /**
     * 2130969942 through 2130969944 are unnamed after onboardingTheme (2130969941).
     */
    public static final int overlapAnchor = 2130969945;

    public static final int overlay = 2130969946;

    public static final int paddingBottomNoButtons = 2130969947;

    public static final int paddingBottomSystemWindowInsets = 2130969948;

    public static final int paddingBottom_jumbotron = 2130969949;

    public static final int paddingEnd = 2130969950;

    public static final int paddingHorizontal = 2130969951;

    public static final int paddingLeftSystemWindowInsets = 2130969952;

    public static final int paddingRightSystemWindowInsets = 2130969953;

    public static final int paddingStart = 2130969954;

    public static final int paddingTopNoTitle = 2130969955;

    public static final int paddingTopSystemWindowInsets = 2130969956;

    public static final int paddingVertical = 2130969957;

    public static final int padding_bigSquare = 2130969958;

    /**
     * 2130969959 is skipped between padding_bigSquare (2130969958) and pageLayout.
     */
    public static final int pageLayout = 2130969960;

    public static final int pairingTheme = 2130969961;

    public static final int panelBackground = 2130969962;

    public static final int panelMenuListTheme = 2130969963;

    public static final int panelMenuListWidth = 2130969964;

    public static final int paperTheme = 2130969965;

    public static final int paperViewStyle = 2130969966;

    public static final int passwordToggleContentDescription = 2130969967;

    public static final int passwordToggleDrawable = 2130969968;

    public static final int passwordToggleEnabled = 2130969969;

    public static final int passwordToggleTint = 2130969970;

    public static final int passwordToggleTintMode = 2130969971;

    public static final int pathMotionArc = 2130969972;

    /**
     * pathMotionArc precedes path_percent because 'M' (77) is below '_' (95). paywallTheme then
     * follows because, after "pa", 't' (116) is below 'y' (121).
     */
    public static final int path_percent = 2130969973;

    public static final int paywallTheme = 2130969974;

    public static final int percentHeight = 2130969975;

    public static final int percentWidth = 2130969976;

    public static final int percentX = 2130969977;

    public static final int percentY = 2130969978;

    public static final int perpendicularPath_percent = 2130969979;

    /**
     * 2130969980 is unnamed after perpendicularPath_percent (2130969979).
     */
    public static final int pictureInPictureAlertViewStyle = 2130969981;

    public static final int pillTextStyle = 2130969982;

    public static final int pivotAnchor = 2130969983;

    public static final int placeholder = 2130969984;

    /**
     * placeholder holds 2130969984, and 2130969985 is skipped before placeholderColor.
     */
    public static final int placeholderColor = 2130969986;

    public static final int placeholderText = 2130969987;

    public static final int placeholderTextAppearance = 2130969988;

    public static final int placeholderTextColor = 2130969989;

    public static final int placeholder_emptyVisibility = 2130969990;

    /**
     * Nine values, 2130969991 through 2130969999, lie between placeholder_emptyVisibility
     * (2130969990) and popupMenuBackground (2130970000).
     */
    public static final int popupMenuBackground = 2130970000;

    public static final int popupMenuStyle = 2130970001;

    public static final int popupTheme = 2130970002;

    public static final int popupWindowStyle = 2130970003;

    /**
     * Ten integers, 2130970004 through 2130970013, are unnamed between popupWindowStyle and
     * prefixText.
     */
    public static final int prefixText = 2130970014;

    public static final int prefixTextAppearance = 2130970015;

    public static final int prefixTextColor = 2130970016;

    public static final int premiumOffersTheme = 2130970017;

    public static final int preserveIconSpacing = 2130970018;

    public static final int pressedTranslationZ = 2130970019;

    /**
     * Declared without an initializer, this is a blank final that the static block sets to
     * 2130970021. It is not a constant variable, so it cannot be used as a switch case label.
     * 2130970020, between pressedTranslationZ (2130970019) and this value, belongs to no field.
     */
    public static final int primaryButtonStyle;

    public static final int primaryCallToActionViewStyle = 2130970022;

    /**
     * Six values, 2130970023 through 2130970028, separate primaryCallToActionViewStyle
     * (2130970022) from progress.
     */
    public static final int progress = 2130970029;

    public static final int progressBarPadding = 2130970030;

    public static final int progressBarStyle = 2130970031;

    public static final int progressColor = 2130970032;

    public static final int progressDrawable = 2130970033;

    /**
     * progressDrawable holds 2130970033, and 2130970034 through 2130970036 are unnamed.
     */
    public static final int quaternaryBackgroundlessCallToActionViewStyle = 2130970037;

    public static final int queryBackground = 2130970038;

    public static final int queryContentDescription = 2130970039;

    public static final int queryHint = 2130970040;

    public static final int queryIcon = 2130970041;

    public static final int queryPatterns = 2130970042;

    public static final int radioButtonStyle = 2130970043;

    public static final int radius = 2130970044;

    public static final int rangeFillColor = 2130970045;

    public static final int ratingBarStyle = 2130970046;

    public static final int ratingBarStyleIndicator = 2130970047;

    public static final int ratingBarStyleSmall = 2130970048;

    /**
     * 2130970049 is skipped between ratingBarStyleSmall (2130970048) and ratio_jumbotron_image.
     */
    public static final int ratio_jumbotron_image = 2130970050;

    /**
     * Four values, 2130970051 through 2130970054, lie before recyclerViewStyle with no name.
     */
    public static final int recyclerViewStyle = 2130970055;

    public static final int region_heightLessThan = 2130970056;

    public static final int region_heightMoreThan = 2130970057;

    public static final int region_widthLessThan = 2130970058;

    public static final int region_widthMoreThan = 2130970059;

    public static final int removeEmbeddedFabElevation = 2130970060;

    /**
     * removeEmbeddedFabElevation holds 2130970060, leaving 2130970061 through 2130970064 unnamed
     * before reverseLayout.
     */
    public static final int reverseLayout = 2130970065;

    /**
     * 2130970066 and 2130970067 are unnamed after reverseLayout (2130970065).
     */
    public static final int rippleColor = 2130970068;

    /**
     * 2130970069 is skipped between rippleColor and round.
     */
    public static final int round = 2130970070;

    public static final int roundButtonLargeStyle = 2130970071;

    public static final int roundButtonMediumStyle = 2130970072;

    public static final int roundButtonSmallStyle = 2130970073;

    public static final int roundButtonXLargeStyle = 2130970074;

    public static final int roundPercent = 2130970075;

    /**
     * roundPercent holds 2130970075, and 2130970076 is unnamed before rowHeaderStyle.
     */
    public static final int rowHeaderStyle = 2130970077;

    public static final int saturation = 2130970078;

    /**
     * 2130970079 and 2130970080 are skipped after saturation (2130970078).
     */
    public static final int scrimAnimationDuration = 2130970081;

    public static final int scrimBackground = 2130970082;

    public static final int scrimVisibleHeightTrigger = 2130970083;

    /**
     * Five values, 2130970084 through 2130970088, lie between scrimVisibleHeightTrigger
     * (2130970083) and searchBarStyle.
     */
    public static final int searchBarStyle = 2130970089;

    public static final int searchHintIcon = 2130970090;

    public static final int searchIcon = 2130970091;

    public static final int searchViewStyle = 2130970092;

    /**
     * Another blank final, set to 2130970095 by the static block. searchViewStyle holds
     * 2130970092, so 2130970093 and 2130970094 are unnamed. The next field,
     * secondaryCallToActionViewStyle, follows immediately at 2130970096.
     */
    public static final int secondaryButtonStyle;

    public static final int secondaryCallToActionViewStyle = 2130970096;

    public static final int secondaryProgressColor = 2130970097;

    public static final int secondaryUnlabeledCallToActionViewStyle = 2130970098;

    /**
     * 2130970099 and 2130970100 are unnamed after secondaryUnlabeledCallToActionViewStyle
     * (2130970098).
     */
    public static final int seekBarStyle = 2130970101;

    /**
     * 2130970102 is skipped between seekBarStyle (2130970101) and selectableItemBackground.
     */
    public static final int selectableItemBackground = 2130970103;

    public static final int selectableItemBackgroundBorderless = 2130970104;

    public static final int selectedColor = 2130970105;

    public static final int selectedColorInterpolationEnabled = 2130970106;

    public static final int selectedShapeWidth = 2130970107;

    public static final int selectionRequired = 2130970108;

    public static final int selectorSize = 2130970109;

    public static final int serviceIconFractionalHeightInset = 2130970110;

    /**
     * serviceIconFractionalHeightInset holds 2130970110, and 2130970111 is unnamed before
     * settingsLegacyTheme.
     */
    public static final int settingsLegacyTheme = 2130970112;

    public static final int settingsTheme = 2130970113;

    public static final int shapeAppearance = 2130970114;

    public static final int shapeAppearanceCornerExtraLarge = 2130970115;

    public static final int shapeAppearanceCornerExtraSmall = 2130970116;

    public static final int shapeAppearanceCornerLarge = 2130970117;

    public static final int shapeAppearanceCornerMedium = 2130970118;

    public static final int shapeAppearanceCornerSmall = 2130970119;

    public static final int shapeAppearanceLargeComponent = 2130970120;

    public static final int shapeAppearanceMediumComponent = 2130970121;

    public static final int shapeAppearanceOverlay = 2130970122;

    public static final int shapeAppearanceSmallComponent = 2130970123;

    /**
     * shapeAppearanceSmallComponent precedes shapeAppearance_flatRectangle because 'S' (83) is
     * below '_' (95). shapeCornerFamily comes after the underscore forms because, after "shape",
     * 'A' (65) is below 'C' (67).
     */
    public static final int shapeAppearance_flatRectangle = 2130970124;

    public static final int shapeAppearance_square = 2130970125;

    public static final int shapeCornerFamily = 2130970126;

    public static final int shapeHeight = 2130970127;

    public static final int shapePageIndicatorStyle = 2130970128;

    public static final int shiftTransition = 2130970129;

    public static final int shortcutMatchRequired = 2130970130;

    /**
     * 2130970131 is unnamed between shortcutMatchRequired (2130970130) and showAnimationBehavior.
     */
    public static final int showAnimationBehavior = 2130970132;

    public static final int showAsAction = 2130970133;

    public static final int showDelay = 2130970134;

    /**
     * showDelay holds 2130970134, and 2130970135 through 2130970137 are skipped before
     * showDividers.
     */
    public static final int showDividers = 2130970138;

    public static final int showMotionSpec = 2130970139;

    public static final int showPaths = 2130970140;

    /**
     * 2130970141 is unnamed after showPaths (2130970140).
     */
    public static final int showText = 2130970142;

    public static final int showTitle = 2130970143;

    /**
     * Fourteen integers, 2130970144 through 2130970157, separate showTitle (2130970143) from
     * shrinkMotionSpec.
     */
    public static final int shrinkMotionSpec = 2130970158;

    /**
     * 2130970159 is skipped, one below simpleItemLayout's 2130970160.
     */
    public static final int simpleItemLayout = 2130970160;

    public static final int simpleItemSelectedColor = 2130970161;

    public static final int simpleItemSelectedRippleColor = 2130970162;

    public static final int simpleItems = 2130970163;

    public static final int singleChoiceItemLayout = 2130970164;

    public static final int singleLine = 2130970165;

    /**
     * singleLine holds 2130970165, and 2130970166 is unnamed before singleSelection.
     */
    public static final int singleSelection = 2130970167;

    public static final int singleSettingsSubscriptionsTheme = 2130970168;

    public static final int sizePercent = 2130970169;

    public static final int size_alertView_icon = 2130970170;

    public static final int size_bigSquare_icon2 = 2130970171;

    public static final int size_card_icon = 2130970172;

    public static final int size_poster_icon = 2130970173;

    public static final int size_square_icon2 = 2130970174;

    public static final int sld_addtolist = 2130970175;

    public static final int sld_chromecast = 2130970176;

    public static final int sld_chromecaststatic = 2130970177;

    public static final int sld_download = 2130970178;

    public static final int sld_togglebrightness = 2130970179;

    public static final int sld_togglemute = 2130970180;

    public static final int sld_toggleplaylist = 2130970181;

    public static final int sld_toggletracks = 2130970182;

    public static final int sld_togglevolume = 2130970183;

    public static final int sliderStyle = 2130970184;

    public static final int snackbarButtonStyle = 2130970185;

    public static final int snackbarStyle = 2130970186;

    public static final int snackbarTextViewStyle = 2130970187;

    /**
     * The first of three consecutive blank finals, set to 2130970189, 2130970190 and 2130970191 in
     * the static block. snackbarTextViewStyle holds 2130970187, which leaves 2130970188 unnamed
     * before this one. spanCount continues at 2130970192 without a break.
     */
    public static final int socialButtonAppleStyle;

    /**
     * Blank final set to 2130970190 in the static block. The Java rules require exactly one
     * assignment there, and the class does not compile if that line is dropped or duplicated.
     */
    public static final int socialButtonFacebookStyle;

    /**
     * Blank final set to 2130970191 in the static block, which leaves no free value before
     * spanCount.
     */
    public static final int socialButtonGoogleStyle;

    public static final int spanCount = 2130970192;

    public static final int spinBars = 2130970193;

    public static final int spinnerDropDownItemStyle = 2130970194;

    public static final int spinnerStyle = 2130970195;

    /**
     * Four values, 2130970196 through 2130970199, lie between spinnerStyle (2130970195) and
     * splitTrack.
     */
    public static final int splitTrack = 2130970200;

    /**
     * 2130970201 through 2130970205 are unnamed after splitTrack (2130970200).
     */
    public static final int srcCompat = 2130970206;

    public static final int stackFromEnd = 2130970207;

    public static final int staggered = 2130970208;

    public static final int startColor = 2130970209;

    /**
     * startColor holds 2130970209, and 2130970210 is skipped before startIconCheckable.
     */
    public static final int startIconCheckable = 2130970211;

    public static final int startIconContentDescription = 2130970212;

    public static final int startIconDrawable = 2130970213;

    public static final int startIconTint = 2130970214;

    public static final int startIconTintMode = 2130970215;

    public static final int state_above_anchor = 2130970216;

    public static final int state_checked = 2130970217;

    public static final int state_collapsed = 2130970218;

    public static final int state_collapsible = 2130970219;

    public static final int state_downloadable = 2130970220;

    public static final int state_downloaded = 2130970221;

    public static final int state_downloading = 2130970222;

    public static final int state_dragged = 2130970223;

    public static final int state_error = 2130970224;

    public static final int state_indeterminate = 2130970225;

    public static final int state_liftable = 2130970226;

    public static final int state_lifted = 2130970227;

    public static final int state_loading = 2130970228;

    public static final int state_pause = 2130970229;

    public static final int state_paused = 2130970230;

    public static final int state_play = 2130970231;

    public static final int state_preparing = 2130970232;

    public static final int state_unchecked = 2130970233;

    public static final int state_with_icon = 2130970234;

    /**
     * statusBarBackground follows state_with_icon because, after "stat", 'e' (101) is below 'u'
     * (117). The two values, 2130970234 and 2130970235, are adjacent.
     */
    public static final int statusBarBackground = 2130970235;

    public static final int statusBarForeground = 2130970236;

    public static final int statusBarScrim = 2130970237;

    public static final int storyboardStyle = 2130970238;

    public static final int strokeColor = 2130970239;

    public static final int strokeWidth = 2130970240;

    public static final int style_hero_bookmarkCallToAction = 2130970241;

    public static final int style_hero_primaryCallToAction = 2130970242;

    public static final int style_hero_textViews = 2130970243;

    public static final int style_jumbotron_bookmarkCallToAction = 2130970244;

    public static final int style_jumbotron_description = 2130970245;

    public static final int style_jumbotron_extraDetails = 2130970246;

    public static final int style_jumbotron_extraTitle = 2130970247;

    public static final int style_jumbotron_moreCallToAction = 2130970248;

    public static final int style_jumbotron_primaryCallToAction = 2130970249;

    public static final int style_jumbotron_title = 2130970250;

    public static final int style_paywall_accountButton = 2130970251;

    public static final int style_paywall_headerLogo = 2130970252;

    /**
     * subMenuArrow precedes subheaderColor because, after "sub", 'M' (77) is below 'h' (104).
     */
    public static final int subMenuArrow = 2130970253;

    public static final int subheaderColor = 2130970254;

    public static final int subheaderInsetEnd = 2130970255;

    public static final int subheaderInsetStart = 2130970256;

    public static final int subheaderTextAppearance = 2130970257;

    public static final int submitBackground = 2130970258;

    public static final int subtitle = 2130970259;

    public static final int subtitleCentered = 2130970260;

    public static final int subtitleTextAllCaps = 2130970261;

    public static final int subtitleTextAppearance = 2130970262;

    public static final int subtitleTextColor = 2130970263;

    public static final int subtitleTextStyle = 2130970264;

    public static final int suffixText = 2130970265;

    public static final int suffixTextAppearance = 2130970266;

    public static final int suffixTextColor = 2130970267;

    public static final int suggestionRowLayout = 2130970268;

    /**
     * Four values, 2130970269 through 2130970272, separate suggestionRowLayout (2130970268) from
     * switchHeaderTextAppearance.
     */
    public static final int switchHeaderTextAppearance = 2130970273;

    public static final int switchMinWidth = 2130970274;

    public static final int switchPadding = 2130970275;

    /**
     * switchPadding holds 2130970275, and 2130970276 and 2130970277 are unnamed before
     * switchStyle.
     */
    public static final int switchStyle = 2130970278;

    public static final int switchTextAppearance = 2130970279;

    /**
     * 2130970280 and 2130970281 are skipped after switchTextAppearance (2130970279).
     */
    public static final int tabBackground = 2130970282;

    public static final int tabBarStyle = 2130970283;

    public static final int tabContentStart = 2130970284;

    public static final int tabCustomView = 2130970285;

    public static final int tabGravity = 2130970286;

    public static final int tabIconTint = 2130970287;

    public static final int tabIconTintMode = 2130970288;

    public static final int tabIndicator = 2130970289;

    public static final int tabIndicatorAnimationDuration = 2130970290;

    public static final int tabIndicatorAnimationMode = 2130970291;

    public static final int tabIndicatorColor = 2130970292;

    public static final int tabIndicatorFullWidth = 2130970293;

    public static final int tabIndicatorGravity = 2130970294;

    public static final int tabIndicatorHeight = 2130970295;

    public static final int tabInlineLabel = 2130970296;

    public static final int tabMaxWidth = 2130970297;

    public static final int tabMinWidth = 2130970298;

    public static final int tabMode = 2130970299;

    public static final int tabPadding = 2130970300;

    public static final int tabPaddingBottom = 2130970301;

    public static final int tabPaddingEnd = 2130970302;

    public static final int tabPaddingStart = 2130970303;

    public static final int tabPaddingTop = 2130970304;

    public static final int tabRippleColor = 2130970305;

    public static final int tabSecondaryStyle = 2130970306;

    public static final int tabSelectedTextColor = 2130970307;

    public static final int tabStyle = 2130970308;

    public static final int tabTextAppearance = 2130970309;

    public static final int tabTextColor = 2130970310;

    public static final int tabUnboundedRipple = 2130970311;

    public static final int targetId = 2130970312;

    /**
     * 2130970313 is unnamed between targetId (2130970312) and telltales_tailColor.
     */
    public static final int telltales_tailColor = 2130970314;

    public static final int telltales_tailScale = 2130970315;

    public static final int telltales_velocityMode = 2130970316;

    /**
     * Blank final assigned 2130970317 in the static block. Its neighbours, telltales_velocityMode
     * (2130970316) and tertiaryCallToActionViewStyle (2130970318), leave no free value on either
     * side.
     */
    public static final int tertiaryButtonStyle;

    public static final int tertiaryCallToActionViewStyle = 2130970318;

    public static final int textAllCaps = 2130970319;

    public static final int textAppearanceBody1 = 2130970320;

    public static final int textAppearanceBody2 = 2130970321;

    public static final int textAppearanceBodyLarge = 2130970322;

    public static final int textAppearanceBodyMedium = 2130970323;

    public static final int textAppearanceBodySmall = 2130970324;

    public static final int textAppearanceButton = 2130970325;

    public static final int textAppearanceCaption = 2130970326;

    public static final int textAppearanceDisplayLarge = 2130970327;

    public static final int textAppearanceDisplayMedium = 2130970328;

    public static final int textAppearanceDisplaySmall = 2130970329;

    public static final int textAppearanceHeadline1 = 2130970330;

    public static final int textAppearanceHeadline2 = 2130970331;

    public static final int textAppearanceHeadline3 = 2130970332;

    public static final int textAppearanceHeadline4 = 2130970333;

    public static final int textAppearanceHeadline5 = 2130970334;

    public static final int textAppearanceHeadline6 = 2130970335;

    public static final int textAppearanceHeadlineLarge = 2130970336;

    public static final int textAppearanceHeadlineMedium = 2130970337;

    public static final int textAppearanceHeadlineSmall = 2130970338;

    public static final int textAppearanceLabelLarge = 2130970339;

    public static final int textAppearanceLabelMedium = 2130970340;

    public static final int textAppearanceLabelSmall = 2130970341;

    public static final int textAppearanceLargePopupMenu = 2130970342;

    public static final int textAppearanceLineHeightEnabled = 2130970343;

    public static final int textAppearanceListItem = 2130970344;

    public static final int textAppearanceListItemSecondary = 2130970345;

    public static final int textAppearanceListItemSmall = 2130970346;

    public static final int textAppearanceOverline = 2130970347;

    public static final int textAppearancePopupMenuHeader = 2130970348;

    public static final int textAppearanceSearchResultSubtitle = 2130970349;

    public static final int textAppearanceSearchResultTitle = 2130970350;

    public static final int textAppearanceSmallPopupMenu = 2130970351;

    public static final int textAppearanceSubtitle1 = 2130970352;

    public static final int textAppearanceSubtitle2 = 2130970353;

    public static final int textAppearanceTitleLarge = 2130970354;

    public static final int textAppearanceTitleMedium = 2130970355;

    public static final int textAppearanceTitleSmall = 2130970356;

    /**
     * textAppearance_alertView_message follows textAppearanceTitleSmall because 'T' (84) is below
     * '_' (95).
     */
    public static final int textAppearance_alertView_message = 2130970357;

    public static final int textAppearance_alertView_title = 2130970358;

    public static final int textAppearance_bigSquare_textMedium = 2130970359;

    public static final int textAppearance_bigSquare_textSmall = 2130970360;

    public static final int textAppearance_card_textMedium = 2130970361;

    public static final int textAppearance_card_textSmall = 2130970362;

    public static final int textAppearance_flatRectangle_title = 2130970363;

    public static final int textAppearance_hero_details = 2130970364;

    public static final int textAppearance_hero_extraDetails = 2130970365;

    public static final int textAppearance_hero_extraTitle = 2130970366;

    public static final int textAppearance_hero_title = 2130970367;

    public static final int textAppearance_horizontalCard_description = 2130970368;

    public static final int textAppearance_horizontalCard_details = 2130970369;

    public static final int textAppearance_horizontalCard_downloadStatus = 2130970370;

    public static final int textAppearance_horizontalCard_extraTitle = 2130970371;

    public static final int textAppearance_horizontalCard_highlight = 2130970372;

    public static final int textAppearance_horizontalCard_title = 2130970373;

    public static final int textAppearance_jumbotronOverlay_description = 2130970374;

    public static final int textAppearance_jumbotronOverlay_socialNetworks = 2130970375;

    public static final int textAppearance_jumbotronOverlay_title = 2130970376;

    public static final int textAppearance_jumbotron_description = 2130970377;

    public static final int textAppearance_jumbotron_extraDetails = 2130970378;

    public static final int textAppearance_jumbotron_extraTitle = 2130970379;

    public static final int textAppearance_jumbotron_title = 2130970380;

    public static final int textAppearance_paywall_ixvirixText = 2130970381;

    public static final int textAppearance_paywall_subtitle = 2130970382;

    public static final int textAppearance_paywall_title = 2130970383;

    public static final int textAppearance_poster_textMedium = 2130970384;

    public static final int textAppearance_poster_textSmall = 2130970385;

    /**
     * Five values, 2130970386 through 2130970390, lie between textAppearance_poster_textSmall
     * (2130970385) and textColorAlertDialogListItem.
     */
    public static final int textColorAlertDialogListItem = 2130970391;

    public static final int textColorSearchUrl = 2130970392;

    public static final int textColor_paywall_ixvirixText = 2130970393;

    public static final int textDecoration = 2130970394;

    public static final int textEndPadding = 2130970395;

    /**
     * textEndPadding holds 2130970395, and 2130970396 is unnamed before textInputFilledDenseStyle.
     */
    public static final int textInputFilledDenseStyle = 2130970397;

    public static final int textInputFilledExposedDropdownMenuStyle = 2130970398;

    public static final int textInputFilledStyle = 2130970399;

    public static final int textInputLayoutFocusedRectEnabled = 2130970400;

    public static final int textInputOutlinedDenseStyle = 2130970401;

    public static final int textInputOutlinedExposedDropdownMenuStyle = 2130970402;

    public static final int textInputOutlinedStyle = 2130970403;

    public static final int textInputStyle = 2130970404;

    public static final int textLocale = 2130970405;

    /**
     * 2130970406 through 2130970409 are skipped after textLocale (2130970405).
     */
    public static final int textStartPadding = 2130970410;

    /**
     * Four integers, 2130970411 through 2130970414, separate textStartPadding (2130970410) from
     * theme.
     */
    public static final int theme = 2130970415;

    public static final int thickness = 2130970416;

    public static final int thumbColor = 2130970417;

    public static final int thumbElevation = 2130970418;

    public static final int thumbIcon = 2130970419;

    public static final int thumbIconTint = 2130970420;

    public static final int thumbIconTintMode = 2130970421;

    public static final int thumbRadius = 2130970422;

    public static final int thumbStrokeColor = 2130970423;

    public static final int thumbStrokeWidth = 2130970424;

    public static final int thumbTextPadding = 2130970425;

    public static final int thumbTint = 2130970426;

    public static final int thumbTintMode = 2130970427;

    public static final int tickColor = 2130970428;

    public static final int tickColorActive = 2130970429;

    public static final int tickColorInactive = 2130970430;

    public static final int tickMark = 2130970431;

    public static final int tickMarkTint = 2130970432;

    public static final int tickMarkTintMode = 2130970433;

    public static final int tickVisible = 2130970434;

    /**
     * 2130970435 is unnamed between tickVisible (2130970434) and tint.
     */
    public static final int tint = 2130970436;

    public static final int tintMode = 2130970437;

    public static final int title = 2130970438;

    public static final int titleCentered = 2130970439;

    public static final int titleCollapseMode = 2130970440;

    public static final int titleEnabled = 2130970441;

    public static final int titleMargin = 2130970442;

    public static final int titleMarginBottom = 2130970443;

    public static final int titleMarginEnd = 2130970444;

    public static final int titleMarginStart = 2130970445;

    public static final int titleMarginTop = 2130970446;

    public static final int titleMargins = 2130970447;

    public static final int titlePaddingBottom = 2130970448;

    public static final int titlePositionInterpolator = 2130970449;

    public static final int titleTextAllCaps = 2130970450;

    public static final int titleTextAppearance = 2130970451;

    public static final int titleTextColor = 2130970452;

    public static final int titleTextEllipsize = 2130970453;

    public static final int titleTextStyle = 2130970454;

    /**
     * titleTextStyle holds 2130970454, and 2130970455 through 2130970457 are skipped before
     * toggleCheckedStateOnClick.
     */
    public static final int toggleCheckedStateOnClick = 2130970458;

    public static final int toolbarId = 2130970459;

    public static final int toolbarNavigationButtonStyle = 2130970460;

    public static final int toolbarStyle = 2130970461;

    public static final int toolbarSurfaceStyle = 2130970462;

    public static final int tooltipForegroundColor = 2130970463;

    public static final int tooltipFrameBackground = 2130970464;

    public static final int tooltipStyle = 2130970465;

    public static final int tooltipText = 2130970466;

    public static final int topInsetScrimEnabled = 2130970467;

    public static final int topNavTabLayoutStyle = 2130970468;

    /**
     * The tornadoColor names run without a single skipped value from 2130970469 here to
     * tornadoColorUtility3Light at 2130970548. A name added inside this run has no free value to
     * take.
     */
    public static final int tornadoColorHighlight = 2130970469;

    public static final int tornadoColorHighlightDark = 2130970470;

    public static final int tornadoColorHighlightLight = 2130970471;

    public static final int tornadoColorNeutral = 2130970472;

    public static final int tornadoColorNeutralDark = 2130970473;

    public static final int tornadoColorNeutralLight = 2130970474;

    public static final int tornadoColorPrimary = 2130970475;

    /**
     * Digits sort below uppercase letters, so Primary10 through Primary90Light all come before
     * PrimaryDark, PrimaryInverse and PrimaryLight. The same rule places the numbered Tertiary
     * variants before TertiaryDark.
     */
    public static final int tornadoColorPrimary10 = 2130970476;

    public static final int tornadoColorPrimary10Dark = 2130970477;

    public static final int tornadoColorPrimary10Light = 2130970478;

    public static final int tornadoColorPrimary30 = 2130970479;

    public static final int tornadoColorPrimary30Dark = 2130970480;

    public static final int tornadoColorPrimary30Light = 2130970481;

    public static final int tornadoColorPrimary50 = 2130970482;

    public static final int tornadoColorPrimary50Dark = 2130970483;

    public static final int tornadoColorPrimary50Light = 2130970484;

    public static final int tornadoColorPrimary60 = 2130970485;

    public static final int tornadoColorPrimary60Dark = 2130970486;

    public static final int tornadoColorPrimary60Light = 2130970487;

    public static final int tornadoColorPrimary80 = 2130970488;

    public static final int tornadoColorPrimary80Dark = 2130970489;

    public static final int tornadoColorPrimary80Light = 2130970490;

    public static final int tornadoColorPrimary90 = 2130970491;

    public static final int tornadoColorPrimary90Dark = 2130970492;

    public static final int tornadoColorPrimary90Light = 2130970493;

    public static final int tornadoColorPrimaryDark = 2130970494;

    public static final int tornadoColorPrimaryInverse = 2130970495;

    public static final int tornadoColorPrimaryLight = 2130970496;

    public static final int tornadoColorQuaternary = 2130970497;

    public static final int tornadoColorQuaternary60 = 2130970498;

    public static final int tornadoColorQuaternary60Dark = 2130970499;

    public static final int tornadoColorQuaternary60Light = 2130970500;

    public static final int tornadoColorQuaternaryDark = 2130970501;

    public static final int tornadoColorQuaternaryLight = 2130970502;

    public static final int tornadoColorQuinary = 2130970503;

    public static final int tornadoColorQuinaryDark = 2130970504;

    public static final int tornadoColorQuinaryLight = 2130970505;

    public static final int tornadoColorSecondary = 2130970506;

    public static final int tornadoColorSecondary30 = 2130970507;

    public static final int tornadoColorSecondary30Dark = 2130970508;

    public static final int tornadoColorSecondary30Light = 2130970509;

    public static final int tornadoColorSecondary60 = 2130970510;

    public static final int tornadoColorSecondary60Dark = 2130970511;

    public static final int tornadoColorSecondary60Light = 2130970512;

    public static final int tornadoColorSecondaryDark = 2130970513;

    public static final int tornadoColorSecondaryLight = 2130970514;

    /**
     * tornadoColorSecondaryLight precedes tornadoColorShadowPrimary because, after "S", 'e' (101)
     * is below 'h' (104). ShadowPrimary sits at 2130970515, one above SecondaryLight.
     */
    public static final int tornadoColorShadowPrimary = 2130970515;

    public static final int tornadoColorTertiary = 2130970516;

    public static final int tornadoColorTertiary10 = 2130970517;

    public static final int tornadoColorTertiary10Dark = 2130970518;

    public static final int tornadoColorTertiary10Light = 2130970519;

    public static final int tornadoColorTertiary30 = 2130970520;

    public static final int tornadoColorTertiary30Dark = 2130970521;

    public static final int tornadoColorTertiary30Light = 2130970522;

    public static final int tornadoColorTertiary50 = 2130970523;

    public static final int tornadoColorTertiary50Dark = 2130970524;

    public static final int tornadoColorTertiary50Light = 2130970525;

    public static final int tornadoColorTertiary60 = 2130970526;

    public static final int tornadoColorTertiary60Dark = 2130970527;

    public static final int tornadoColorTertiary60Light = 2130970528;

    public static final int tornadoColorTertiary80 = 2130970529;

    public static final int tornadoColorTertiary80Dark = 2130970530;

    public static final int tornadoColorTertiary80Light = 2130970531;

    public static final int tornadoColorTertiary90 = 2130970532;

    public static final int tornadoColorTertiary90Dark = 2130970533;

    public static final int tornadoColorTertiary90Light = 2130970534;

    public static final int tornadoColorTertiaryDark = 2130970535;

    public static final int tornadoColorTertiaryLight = 2130970536;

    public static final int tornadoColorTertiaryVariant = 2130970537;

    public static final int tornadoColorTertiaryVariantDark = 2130970538;

    public static final int tornadoColorTertiaryVariantLight = 2130970539;

    public static final int tornadoColorUtility1 = 2130970540;

    public static final int tornadoColorUtility1Dark = 2130970541;

    public static final int tornadoColorUtility1Light = 2130970542;

    public static final int tornadoColorUtility2 = 2130970543;

    public static final int tornadoColorUtility2Dark = 2130970544;

    public static final int tornadoColorUtility2Light = 2130970545;

    public static final int tornadoColorUtility3 = 2130970546;

    public static final int tornadoColorUtility3Dark = 2130970547;

    public static final int tornadoColorUtility3Light = 2130970548;

    public static final int tornadoOverlayDialogTheme = 2130970549;

    /**
     * Blank final given 2130970550 in the static block, directly between tornadoOverlayDialogTheme
     * (2130970549) and tornadoTextAppearanceBerlin2 (2130970551).
     */
    public static final int tornadoTextAppearanceBerlin1;

    public static final int tornadoTextAppearanceBerlin2 = 2130970551;

    public static final int tornadoTextAppearanceBerlin3 = 2130970552;

    public static final int tornadoTextAppearanceBerlin3Alternate = 2130970553;

    public static final int tornadoTextAppearanceBoston1 = 2130970554;

    public static final int tornadoTextAppearanceBoston2 = 2130970555;

    public static final int tornadoTextAppearanceBoston3 = 2130970556;

    public static final int tornadoTextAppearanceBoston3Alternate = 2130970557;

    public static final int tornadoTextAppearanceKinshasa1 = 2130970558;

    public static final int tornadoTextAppearanceKinshasa2 = 2130970559;

    public static final int tornadoTextAppearanceKinshasa3 = 2130970560;

    public static final int tornadoTextAppearanceKinshasa3Alternate = 2130970561;

    public static final int tornadoTextAppearanceLyon1 = 2130970562;

    public static final int tornadoTextAppearanceLyon2 = 2130970563;

    public static final int tornadoTextAppearanceLyon3 = 2130970564;

    public static final int tornadoTextAppearanceLyon3Alternate = 2130970565;

    public static final int tornadoTextAppearanceMadrid1 = 2130970566;

    public static final int tornadoTextAppearanceMadrid2 = 2130970567;

    public static final int tornadoTextAppearanceMadrid3 = 2130970568;

    public static final int tornadoTextAppearanceMadrid3Alternate = 2130970569;

    /**
     * Blank final given 2130970570 in the static block, directly between
     * tornadoTextAppearanceMadrid3Alternate (2130970569) and tornadoTextAppearanceMexico2
     * (2130970571).
     */
    public static final int tornadoTextAppearanceMexico1;

    public static final int tornadoTextAppearanceMexico2 = 2130970571;

    public static final int tornadoTextAppearanceMexico3 = 2130970572;

    public static final int tornadoTextAppearanceMexico3Alternate = 2130970573;

    public static final int tornadoTextAppearanceOslo1 = 2130970574;

    public static final int tornadoTextAppearanceOslo2 = 2130970575;

    public static final int tornadoTextAppearanceOslo3 = 2130970576;

    public static final int tornadoTextAppearanceOslo3Alternate = 2130970577;

    public static final int tornadoTextAppearanceOttawa1 = 2130970578;

    public static final int tornadoTextAppearanceOttawa2 = 2130970579;

    public static final int tornadoTextAppearanceOttawa3 = 2130970580;

    public static final int tornadoTextAppearanceOttawa3Alternate = 2130970581;

    public static final int tornadoTextAppearanceParis1 = 2130970582;

    public static final int tornadoTextAppearanceParis2 = 2130970583;

    public static final int tornadoTextAppearanceParis3 = 2130970584;

    public static final int tornadoTextAppearanceParis3Alternate = 2130970585;

    public static final int tornadoTextAppearanceTokyo4 = 2130970586;

    public static final int tornadoTextAppearanceTokyo4Alternate = 2130970587;

    public static final int touchAnchorId = 2130970588;

    public static final int touchAnchorSide = 2130970589;

    public static final int touchRegionId = 2130970590;

    /**
     * 2130970591 is unnamed between touchRegionId (2130970590) and track.
     */
    public static final int track = 2130970592;

    public static final int trackColor = 2130970593;

    public static final int trackColorActive = 2130970594;

    public static final int trackColorInactive = 2130970595;

    public static final int trackCornerRadius = 2130970596;

    public static final int trackDecoration = 2130970597;

    public static final int trackDecorationTint = 2130970598;

    public static final int trackDecorationTintMode = 2130970599;

    public static final int trackHeight = 2130970600;

    public static final int trackThickness = 2130970601;

    public static final int trackTint = 2130970602;

    public static final int trackTintMode = 2130970603;

    public static final int tracksContainerStyle = 2130970604;

    /**
     * tracksContainerStyle holds 2130970604, and 2130970605 is skipped before transitionDisable.
     */
    public static final int transitionDisable = 2130970606;

    public static final int transitionEasing = 2130970607;

    public static final int transitionFlags = 2130970608;

    public static final int transitionPathRotate = 2130970609;

    public static final int transitionShapeAppearance = 2130970610;

    public static final int triggerId = 2130970611;

    public static final int triggerReceiver = 2130970612;

    public static final int triggerSlack = 2130970613;

    public static final int ttcIndex = 2130970614;

    public static final int twoTextsButtonStyle = 2130970615;

    public static final int twoTextsPrimaryButtonStyle = 2130970616;

    public static final int twoTextsSecondaryButtonStyle = 2130970617;

    /**
     * 2130970618 and 2130970619 are unnamed after twoTextsSecondaryButtonStyle (2130970617).
     */
    public static final int unselectedColor = 2130970620;

    public static final int unselectedShapeWidth = 2130970621;

    public static final int untintableIcons = 2130970622;

    /**
     * Eight values, 2130970623 through 2130970630, separate untintableIcons (2130970622) from
     * useCompatPadding.
     */
    public static final int useCompatPadding = 2130970631;

    public static final int useMaterialThemeColors = 2130970632;

    /**
     * useMaterialThemeColors holds 2130970632, and 2130970633 through 2130970636 are skipped
     * before values.
     */
    public static final int values = 2130970637;

    public static final int verticalCoverStyle = 2130970638;

    public static final int verticalGap_alertView_actions = 2130970639;

    public static final int verticalMargin_bigSquare_progress = 2130970640;

    public static final int verticalOffset = 2130970641;

    public static final int verticalOffsetWithText = 2130970642;

    public static final int viewInflaterClass = 2130970643;

    /**
     * Four values, 2130970644 through 2130970647, lie between viewInflaterClass (2130970643) and
     * visibilityMode.
     */
    public static final int visibilityMode = 2130970648;

    public static final int voiceIcon = 2130970649;

    public static final int voiceSearchContentDescription = 2130970650;

    public static final int voiceSearchEnabled = 2130970651;

    public static final int voiceSearchIcon = 2130970652;

    /**
     * 2130970653 is unnamed after voiceSearchIcon (2130970652).
     */
    public static final int warmth = 2130970654;

    public static final int waveDecay = 2130970655;

    public static final int waveOffset = 2130970656;

    public static final int wavePeriod = 2130970657;

    /**
     * wavePeriod holds 2130970657, and 2130970658 is skipped before waveShape.
     */
    public static final int waveShape = 2130970659;

    public static final int waveVariesBy = 2130970660;

    /**
     * 2130970661 and 2130970662 are unnamed between waveVariesBy (2130970660) and windowActionBar.
     */
    public static final int windowActionBar = 2130970663;

    public static final int windowActionBarOverlay = 2130970664;

    public static final int windowActionModeOverlay = 2130970665;

    public static final int windowFixedHeightMajor = 2130970666;

    public static final int windowFixedHeightMinor = 2130970667;

    public static final int windowFixedWidthMajor = 2130970668;

    public static final int windowFixedWidthMinor = 2130970669;

    public static final int windowMinWidthMajor = 2130970670;

    public static final int windowMinWidthMinor = 2130970671;

    public static final int windowNoTitle = 2130970672;

    public static final int yearSelectedStyle = 2130970673;

    public static final int yearStyle = 2130970674;

    /**
     * This is the highest value, 2130970675. It leaves 16512972 before Integer.MAX_VALUE
     * (2147483647), so any name appended after it still fits in a positive int.
     */
    public static final int yearTodayStyle = 2130970675;

    // Assigned at class initialization, so these ids are not inlined as compile-time constants
    static {
        // Sets the blank final to 2130970021, which keeps it between pressedTranslationZ
        // (2130970019) and primaryCallToActionViewStyle (2130970022). A second assignment here, or
        // an initializer added to the declaration, would fail compilation, because a final may be
        // assigned only once.
        primaryButtonStyle = 2130970021;
        // 2130970095 places this field one below secondaryCallToActionViewStyle (2130970096). The
        // statements can appear in any order, because none reads another field.
        secondaryButtonStyle = 2130970095;
        // These three assignments fill 2130970189 through 2130970191, the run between the unnamed
        // 2130970188 and spanCount at 2130970192.
        socialButtonAppleStyle = 2130970189;
        socialButtonFacebookStyle = 2130970190;
        socialButtonGoogleStyle = 2130970191;
        // 2130970317 fits exactly between 2130970316 and 2130970318. Any other value would collide
        // with a neighbour or leave the sequence out of order.
        tertiaryButtonStyle = 2130970317;
        // 2130970550 is the only value left between tornadoOverlayDialogTheme (2130970549) and
        // tornadoTextAppearanceBerlin2 (2130970551).
        tornadoTextAppearanceBerlin1 = 2130970550;
        // This is the last statement of the only static block, so once class initialization
        // finishes, all eight blank finals hold their values. 2130970570 is the only free value
        // between 2130970569 and 2130970571.
        tornadoTextAppearanceMexico1 = 2130970570;
    }
}
