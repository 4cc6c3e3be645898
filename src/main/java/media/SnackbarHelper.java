package media;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbars of the settings screens, written from their callers: a message resource shown on a
 * view for one of Snackbar's durations (0 is LENGTH_LONG).
 */
public final class SnackbarHelper {

    private SnackbarHelper() {
    }

    public static Snackbar make(View view, int textResId, int duration) {
        return Snackbar.make(view, textResId, duration);
    }
}
