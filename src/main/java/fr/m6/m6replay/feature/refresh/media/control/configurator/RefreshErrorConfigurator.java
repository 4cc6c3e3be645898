/*
 * Fills an ErrorControl from an ErrorConfig for the refresh player. It resets the control and
 * paints a fixed error background color. It then sets a logo, a message and up to two buttons,
 * using default resources wherever the config leaves a value null. A button's text is kept only
 * when that button has an action.
 */
package fr.m6.m6replay.feature.refresh.media.control.configurator;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.drawable.ErrorHeadDrawable;
import fr.m6.m6replay.media.control.ErrorControl;
import fr.m6.m6replay.media.control.configurator.ErrorConfig;
import fr.m6.m6replay.media.control.configurator.ErrorConfigurator;

public class RefreshErrorConfigurator implements ErrorConfigurator {
    @Override
    public void configureError(ErrorConfig errorConfig) {
        ErrorControl control = errorConfig.getControl();

        Context context = errorConfig.getContext();
        String logoPath = errorConfig.getDrawablePath();
        String message = errorConfig.getMessage();
        String textButton1 = errorConfig.getButton1Text();
        String textButton2 = errorConfig.getButton2Text();
        Runnable runnableButton1 = errorConfig.getButton1Action();
        Runnable runnableButton2 = errorConfig.getButton2Action();

        // Reset comes before every setter below, so each later value is applied to a freshly reset
        // control.
        control.reset();
        control.setImageBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.refresh_color_player_error)));

        Drawable logo;
        // A path from the config yields a logo built from that path; with no path, the generic
        // error head drawable is used.
        if (logoPath != null) {
            logo = new BundleDrawable.BundleDrawableBuilder(context)
                    .setLogoPath(logoPath)
                    .build();
        } else {
            logo = new ErrorHeadDrawable(context);
        }
        control.setLogo(logo);

        // Only a null message falls back to the generic refresh player error string; an empty
        // string is passed through unchanged.
        if (message == null) {
            message = context.getString(R.string.refresh_player_error);
        }
        control.setDescription(message);
        // The text follows the action. With an action but no text, the retry label is used. With
        // no action, any supplied text is dropped, so the button gets null text and a null action
        // together.
        if (runnableButton1 != null) {
            if (textButton1 == null) {
                textButton1 = context.getString(R.string.all_retry);
            }
        } else {
            textButton1 = null;
        }
        control.setButton1Text(textButton1);
        control.setButton1Action(runnableButton1);

        // The second button follows the same rule with the cancel label: action set and text null
        // gives the cancel label, while action null and text set gives null text.
        if (runnableButton2 != null) {
            if (textButton2 == null) {
                textButton2 = context.getString(R.string.all_cancel);
            }
        } else {
            textButton2 = null;
        }
        control.setButton2Text(textButton2);
        control.setButton2Action(runnableButton2);
    }
}
