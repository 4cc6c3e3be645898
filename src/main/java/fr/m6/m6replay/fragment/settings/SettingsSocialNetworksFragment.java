/*
 * Shows a settings page with a single switch that mirrors whether TwitterManager reports a
 * logged-in user. Turning the switch while logged out starts the Twitter login flow, and the
 * switch is re-synced when the login result arrives. Turning it while logged in opens a
 * confirmation dialog instead; its result comes back through the Listener callbacks of this
 * fragment. The positive answer logs out, and a negative answer or a cancel restores the switch.
 * Every programmatic change to the switch goes through updateSwitchState, which raises a lock flag
 * so that the change listener ignores it.
 */
package fr.m6.m6replay.fragment.settings;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.fragment.AbstractM6DialogFragment;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.fragment.M6DialogFragment;
import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.manager.TwitterManager;

public class SettingsSocialNetworksFragment extends AnimatedFragment
        implements AbstractM6DialogFragment.Listener, SettingsChildFragmentEntryDescriptor {

    public static SettingsSocialNetworksFragment newInstance() {
        return new SettingsSocialNetworksFragment();
    }

    private ViewHolder mViewHolder;

    public SettingsSocialNetworksFragment() {
    }

    @Override
    public String getCode() {
        return "reseaux-sociaux";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.settings_social_networks_fragment, container, false);

        mViewHolder = new ViewHolder();
        mViewHolder.twitterSwitchView = (SwitchCompat)view.findViewById(R.id.switch_view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        // Init Twitter switch
        updateSwitchState();
        // The listener is attached after the initial updateSwitchState call, so setting the
        // starting state does not start a login or open the dialog.
        mViewHolder.twitterSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The holder is null once the view is destroyed. The lock is true while
                // updateSwitchState itself calls setChecked.
                if (mViewHolder == null || mViewHolder.lockTwitterSwitch) {
                    return;
                }
                boolean isLogged = TwitterManager.getInstance().isLogged();
                // If we're not logged and switch has been checked, open Twitter auth view
                if (!isLogged) {
                    // Success and failure both re-read the login state, so a failed or abandoned
                    // login turns the switch back off.
                    TwitterManager.getInstance().login(getActivity(), new Callback<TwitterSession>() {
                        @Override
                        public void success(Result<TwitterSession> result) {
                            updateSwitchState();
                        }

                        @Override
                        public void failure(TwitterException e) {
                            updateSwitchState();
                        }
                    });
                } else {
                    // The switch is left in its toggled position until the dialog answers; the
                    // negative and cancel callbacks put it back to checked.
                    showTwitterLogoutDialog();
                }
            }
        });

        // Handle top padding when not on tablet
        if (!AppManager.getInstance().isTablet()) {
            // The top padding is replaced with the horizontal margin dimension only on non-tablet
            // devices; the other three sides keep their inflated padding.
            int padding = getResources().getDimensionPixelSize(R.dimen.settings_default_horizontal_margin);
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
        }

        TaggingPlanImpl.getInstance().reportSettingsSocialNetworksPageOpen();
        TaggingPlanImpl.getInstance().reportOrigins();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewHolder = null;
    }

    private void updateSwitchState() {
        if (mViewHolder != null) {
            // Without the lock, setChecked would fire the listener, and a change to the state
            // would start login or show the logout dialog again.
            mViewHolder.lockTwitterSwitch = true;
            mViewHolder.twitterSwitchView.setChecked(TwitterManager.getInstance().isLogged());
            mViewHolder.lockTwitterSwitch = false;
        }
    }

    private void showTwitterLogoutDialog() {
        // preferParentFragmentListener makes the dialog report its buttons to this fragment's
        // onDialog callbacks, since it is shown with the child fragment manager.
        M6DialogFragment dialogFragment = (M6DialogFragment) new M6DialogFragment.Builder()
                .message(R.string.settings_socialNetworksTwitterLogout_message)
                .positiveButtonText(R.string.settings_accountLogoutConfirm_action)
                .negativeButtonText(R.string.all_cancel)
                .preferParentFragmentListener(true)
                .create();
        // The tag is what onDialogPositiveClick matches on to tell which dialog answered.
        dialogFragment.show(getChildFragmentManager(), "TAG_TWITTER_LOGOUT_DIALOG");
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, Bundle bundle) {
        switch (dialog.getTag()) {
            case "TAG_TWITTER_LOGOUT_DIALOG":
                // No re-sync is done here, because the user's toggle already left the switch
                // unchecked, matching the logged-out state.
                TwitterManager.getInstance().logout();
                break;
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog, Bundle bundle) {
        updateSwitchState();
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog, Bundle bundle) {

    }

    @Override
    public void onDialogCancel(DialogFragment dialog, Bundle bundle) {
        updateSwitchState();
    }

    private static class ViewHolder {
        SwitchCompat twitterSwitchView;
        /**
         * True only for the duration of updateSwitchState, marking the checked change as coming
         * from code rather than from the user.
         */
        boolean lockTwitterSwitch = false;
    }
}
