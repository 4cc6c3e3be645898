package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's bool resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class BoolResources {

    public static final int show_sponsor_text = R.bool.show_sponsor_text;
    public static final int can_access_settings_without_subscription = R.bool.can_access_settings_without_subscription;

    private BoolResources() {
    }
}
