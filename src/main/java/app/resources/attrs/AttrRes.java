/*
 * Named int constants for attribute resource identifiers. Because they are static final
 * primitives, Java inlines their values wherever they are used. Any change here therefore takes
 * effect only in code that is recompiled against this class.
 */
package app.resources.attrs;

public final class AttrRes {

    public static final int alpha = 2130968637;
    public static final int coordinatorLayoutStyle = 2130968997;
    public static final int font = 2130969217;
    public static final int fontProviderAuthority = 2130969219;
    public static final int fontProviderCerts = 2130969220;
    public static final int fontProviderFetchStrategy = 2130969221;
    public static final int fontProviderFetchTimeout = 2130969222;
    public static final int fontProviderPackage = 2130969223;
    public static final int fontProviderQuery = 2130969224;
    public static final int fontStyle = 2130969226;
    public static final int fontVariationSettings = 2130969227;
    public static final int fontWeight = 2130969228;
    public static final int keylines = 2130969564;
    public static final int layout_anchor = 2130969577;
    public static final int layout_anchorGravity = 2130969578;
    public static final int layout_behavior = 2130969579;
    public static final int layout_dodgeInsetEdges = 2130969628;
    public static final int layout_insetEdge = 2130969642;
    public static final int layout_keyline = 2130969643;
    public static final int statusBarBackground = 2130970235;
    public static final int ttcIndex = 2130970614;
}
