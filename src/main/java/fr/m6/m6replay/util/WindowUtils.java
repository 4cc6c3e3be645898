package fr.m6.m6replay.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class WindowUtils {

    /**
     * Hide keyboard from the given view.
     */
    public static void hideKeyboard(View view) {
        // A null view, or a detached view with no window token, does nothing.
        if (view != null) {
            hideKeyboard(view.getContext(), view.getWindowToken());
        }
    }

    /**
     * Hide keyboard from the given {@link Context} and given {@link android.os.IBinder IBinder}
     *
     * @param context     The {@link Context} from where to hide the keyboard
     * @param windowToken The id of the {@link android.view.Window Window} which handle the keyboard
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (context != null && windowToken != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hide the keyboard regardless of how it was shown.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Show keyboard from the given view.
     *
     * @param view The view from which we want to show the keyboard
     */
    public static void showKeyboard(View view) {
        // Unlike hideKeyboard, this requires a non-null view.
        Context context = view.getContext();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a request the system may ignore, for example when the view lacks
            // focus.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
