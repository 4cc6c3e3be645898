package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.cast.ui.PlaybackPosition;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * @see TextView
 */
public final class TextViewUtils {

    /**
     * Set a {@link TextView} text and hide it if text is null or empty
     *
     * @param textView {@link TextView} to set the text in
     * @param text     text to be displayed in the {@link TextView}
     */
    public static void setTextOrHide(final TextView textView, final String text) {
        // The text is set even when the view is hidden, so an empty value also clears old text.
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Show the placeholder text in the view if text is null or empty
     *
     * @param text      the text to check
     * @param textView  the view to display the placeholder in
     * @param otherText a text to show in placeholder
     * @param showText  if true and text is not empty, the view is cleared and hidden
     * @return true if text is not empty
     */
    public static boolean bindText(String text, TextView textView, String otherText, boolean showText) {
        // Empty text shows otherText instead, and the view is hidden if that is empty too.
        if (TextUtils.isEmpty(text)) {
            setTextOrHide(textView, otherText);
            return false;
        }
        // With non-empty text and showText true, the view is cleared and hidden rather than
        // showing the text.
        if (showText) {
            setTextOrHide(textView, null);
        }
        return true;
    }

    /**
     * Where the media the device plays is, from 0 to its duration; null without a media session.
     */
    public static PlaybackPosition getPlaybackPosition(RemoteMediaClient client) {
        return client.hasMediaSession()
                ? new PlaybackPosition(client.getApproximateStreamPosition(), 0L, client.getStreamDuration()) : null;
    }
}
