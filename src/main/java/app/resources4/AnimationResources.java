package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's anim resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class AnimationResources {

    public static final int slide_in_right = R.anim.slide_in_right;
    public static final int fade_out_behind = R.anim.fade_out_behind;
    public static final int fade_in_behind = R.anim.fade_in_behind;
    public static final int slide_out_right = R.anim.slide_out_right;
    public static final int none = R.anim.none;
    public static final int slide_in_left = R.anim.slide_in_left;
    public static final int slide_out_left = R.anim.slide_out_left;
    public static final int double_tap_to_seek = R.anim.double_tap_to_seek;

    private AnimationResources() {
    }
}
