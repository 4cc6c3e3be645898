/*
 * Reveals the mobile home screen's tutorial button when four conditions hold: the view exists,
 * there are at least two folders, the shared folderChanged flag is set, and the preference under
 * the tutorial key is false. The button fades in over 250 ms, the fragment's tutorial animation is
 * started with 250, and ListenerBroadcaster's trackSyncError event is sent. folderChanged is set
 * to true at the end of every run, whatever else happened, so a later run can pass that check.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import fr.m6.m6replay.fragment.home.BaseHomeFragment;
import fr.m6.m6replay.fragment.home.MobileHomeFragment;

import app.analytics.ListenerBroadcaster;
import app.res3.StringResources;

public final class TutorialRunnable
    implements Runnable
{
    public final MobileHomeFragment fragment;

    public TutorialRunnable(MobileHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        MobileHomeFragment fragmentObject = this.fragment;

        if (fragmentObject.views != null && fragmentObject.hasFolders() && fragmentObject.getFolders().size() > 1 && BaseHomeFragment.folderChanged)
        {
            Context context = fragmentObject.getContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String key = context.getString(StringResources.settings_account_restriction_has_shown_floating_button_tutorial_key);
            // A missing key counts as not shown; this code only reads the preference and never
            // writes it.
            boolean hasShown = preferences.getBoolean(key, false);

            if (!hasShown)
            {
                MobileHomeFragment.HomeViews views = fragmentObject.views;
                View tutorialButton = views != null ? views.tutorialButton : null;
                boolean isButtonVisible = tutorialButton != null && tutorialButton.getVisibility() == View.VISIBLE;

                // Skipped when the button is already visible, so repeated runs do not restart the
                // fade.
                if (!isButtonVisible)
                {
                    fragmentObject.views.tutorialButton.setVisibility(View.VISIBLE);
                    // Alpha starts at 0 so that becoming visible does not flash the button before
                    // the fade begins.
                    fragmentObject.views.tutorialButton.setAlpha(0f);
                    fragmentObject.views.tutorialButton.animate()
                        .alpha(1f)
                        .withLayer()
                        .setDuration(250)
                        .setListener(null)
                        .start();
                    fragmentObject.playTutorialAnimation(250);

                    ListenerBroadcaster.INSTANCE
                        .trackSyncError();
                }
            }
        }

        BaseHomeFragment.folderChanged = true;
    }
}
