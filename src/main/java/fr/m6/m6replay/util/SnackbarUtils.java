/*
 * Builds Material Snackbars whose background colour depends on context: an account colour, a
 * settings theme colour, or black for warnings, all with white message and action text. The two
 * overloads that take a boolean pick the coloured variant when the flag is true and the black
 * warning style otherwise. Every variant ends in make, which does the styling.
 */
package fr.m6.m6replay.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import hu.welnovik.android.rtlmost.R;

public class SnackbarUtils {

    public static Snackbar makeForAccount(View snackbarParentView, int messageId, int duration,
                                          boolean isAccountContext) {
        // False sends the message to the warning style, so makeForAccount(view, id, duration,
        // false) looks the same as makeForWarning(view, id, duration).
        if (isAccountContext) {
            return makeForAccount(snackbarParentView, messageId, duration);
        } else {
            return makeForWarning(snackbarParentView, messageId, duration);
        }
    }

    public static Snackbar makeForAccount(View snackbarParentView, int messageId, int duration) {
        Snackbar snackbar = make(
                snackbarParentView,
                messageId,
                ContextCompat.getColor(snackbarParentView.getContext(), R.color.account_selection_color),
                duration);
        return snackbar;
    }

    public static Snackbar makeForSettings(View snackbarParentView, int messageId, int duration,
                                           boolean isSettingsContext) {
        if (isSettingsContext) {
            return makeForSettings(snackbarParentView, messageId, duration);
        } else {
            return makeForWarning(snackbarParentView, messageId, duration);
        }
    }

    public static Snackbar makeForSettings(View snackbarParentView, int messageId, int duration) {
        Snackbar snackbar = make(
                snackbarParentView,
                messageId,
                ContextCompat.getColor(snackbarParentView.getContext(), R.color.default_theme_c2),
                duration);
        return snackbar;
    }

    public static Snackbar makeForWarning(View snackbarParentView, int messageId, int duration) {
        Snackbar snackbar = make(
                snackbarParentView,
                messageId,
                ContextCompat.getColor(snackbarParentView.getContext(), android.R.color.black),
                duration);
        return snackbar;
    }

    /**
     * Colours the snackbar's root view rather than applying a theme, then finds the message
     * TextView by the snackbar_text id to force white text; the caller still has to call show.
     */
    public static Snackbar make(View view, int messageId, @ColorInt int backgroundColor, int duration) {
        Snackbar snackbar = Snackbar.make(view, messageId, duration);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.getView().setBackgroundColor(backgroundColor);
        TextView snackbarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);
        return snackbar;
    }
}
