package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's xml resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class TrackerResources {

    public static final int global_tracker = R.xml.global_tracker;

    private TrackerResources() {
    }
}
