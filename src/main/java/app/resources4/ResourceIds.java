package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's integer resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class ResourceIds {

    public static final int default_screen_orientation = R.integer.default_screen_orientation;
    public static final int home_selection_medias_count = R.integer.home_selection_medias_count;
    public static final int profileList_columnSpan = R.integer.profileList_columnSpan;
    public static final int search_all_span_count = R.integer.search_all_span_count;
    public static final int search_program_max_rows = R.integer.search_program_max_rows;
    public static final int search_media_max_rows = R.integer.search_media_max_rows;
    public static final int default_service_id = R.integer.default_service_id;

    private ResourceIds() {
    }
}
