package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's style resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class StyleResources {

    public static final int TextAppearance_Bold = R.style.TextAppearance_Bold;
    public static final int TextAppearance_Regular = R.style.TextAppearance_Regular;
    public static final int ThemeOverlay_Tornado_Template_Cover_Vertical = R.style.ThemeOverlay_Tornado_Template_Cover_Vertical;
    public static final int ThemeOverlay_Tornado_Template_Totem = R.style.ThemeOverlay_Tornado_Template_Totem;
    public static final int ThemeOverlay_Tornado_Template_Hero = R.style.ThemeOverlay_Tornado_Template_Hero;
    public static final int ThemeOverlay_Tornado_Template_Card = R.style.ThemeOverlay_Tornado_Template_Card;
    public static final int ThemeOverlay_Tornado_Template_Poster = R.style.ThemeOverlay_Tornado_Template_Poster;
    public static final int ThemeOverlay_Tornado_Template_HorizontalCard = R.style.ThemeOverlay_Tornado_Template_HorizontalCard;
    public static final int ThemeOverlay_Tornado_Dark = R.style.ThemeOverlay_Tornado_Dark;
    public static final int Theme_AppCompat_Dialog_MinWidth = R.style.Theme_AppCompat_Dialog_MinWidth;

    private StyleResources() {
    }
}
