/*
 * Finishes the floating-button tutorial once the animation this listener is attached to ends. It
 * hides the tutorial overlay and records in the default shared preferences that the tutorial has
 * been shown.
 */
package fr.m6.m6replay.fragment.home;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import fr.m6.m6replay.animation.SimpleAnimatorListener;

import app.resources4.StringResources;

public final class FloatingButtonTutorialListener extends SimpleAnimatorListener {
    public final MobileHomeFragment homeFragment;

    public FloatingButtonTutorialListener(MobileHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        homeFragment.views.tutorialButton.setVisibility(View.GONE);
        // Alpha is put back to fully opaque after hiding, so the overlay does not reappear
        // transparent if it is made visible again.
        homeFragment.views.tutorialButton.setAlpha(1);
        Context context = homeFragment.getContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putBoolean(context.getString(StringResources.settings_account_restriction_has_shown_floating_button_tutorial_key), true)
            .apply();
    }
}
