package fr.m6.m6replay.media.control;

import android.graphics.drawable.Drawable;

/**
 * The older player's error control, filled by an
 * {@link fr.m6.m6replay.media.control.configurator.ErrorConfigurator}: a background, a logo, a
 * title, the message and error code, and two buttons, each with its text, icon and action (a null
 * text or action hides the button).
 */
public interface ErrorControl extends Control {
    void setImageBackground(Drawable drawable);

    void setLogo(Drawable logo);

    void setTitle(String title);

    void setTitleVisibility(int visibility);

    void setDescription(String description);

    void setErrorCode(String code);

    void setButton1Text(String text);

    void setButton1Drawable(int drawableRes);

    void setButton1Action(Runnable action);

    void setButton2Text(String text);

    void setButton2Drawable(int drawableRes);

    void setButton2Action(Runnable action);
}
