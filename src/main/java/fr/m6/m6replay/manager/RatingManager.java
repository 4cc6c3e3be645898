/*
 * Persists the state of the rating prompt as values in the app's default SharedPreferences, under
 * keys read from string resources through the given Context. Each setter opens an editor, writes
 * one value and applies it. Readers of the same preferences see the value at once, while the disk
 * write happens later.
 */
package fr.m6.m6replay.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import app.ui2.Indexed;

import javax.inject.Inject;

import account2.AccountRepository;

import app.res3.StringResources;

public class RatingManager {

    public boolean solicitationShown;
    public final AccountRepository appConfig;
    public final Indexed preferencesStore;

    @Inject
    public RatingManager(AccountRepository appConfig, Indexed preferencesStore) {
        this.appConfig = appConfig;
        this.preferencesStore = preferencesStore;
    }

    /**
     * Set if the thanks email have been sent to the user
     */
    public final void setThanksEmailSent(Context context, boolean emailSent) {
        // Writes go to the default preferences file, not to the injected store, so readers must
        // look the resource key up there.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor editor = preferences.edit();
        editor.putBoolean(context.getString(StringResources.rating_thanks_user_email_key), emailSent);
        editor.apply();
    }

    /**
     * Set if the user rated the app
     */
    public final void setThanksRated(Context context, boolean rated) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor editor = preferences.edit();
        editor.putBoolean(context.getString(StringResources.rating_thanks_user_rated_key), rated);
        editor.apply();
    }

    /**
     * Saves the value deciding when the user should be solicited
     */
    public final void setShouldSolicitUser(Context context, int askUserAgainInDays) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor editor = preferences.edit();
        // Stores the day count as given, with no check on range or sign.
        editor.putInt(context.getString(StringResources.rating_should_solicit_user_key), askUserAgainInDays);
        editor.apply();
    }
}
