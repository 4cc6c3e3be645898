package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's array resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class ArrayResources {

    public static final int airship_allowed_url_list = R.array.airship_allowed_url_list;

    private ArrayResources() {
    }
}
