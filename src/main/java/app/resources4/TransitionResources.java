package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's transition resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class TransitionResources {

    public static final int bellavio_slogan_new_set = R.transition.bellavio_slogan_new_set;
    public static final int bellavio_slogan_synchronize_set = R.transition.bellavio_slogan_synchronize_set;

    private TransitionResources() {
    }
}
