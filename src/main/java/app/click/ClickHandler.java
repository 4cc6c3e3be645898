/*
 * Routes clicks from several unrelated views through one View.OnClickListener. The constructor
 * stores a target object and an integer kind, and onClick switches on the kind, casts the target
 * to the type that kind expects and runs one action. Kinds 2, 3, 5, 6 and 8 close an SSO
 * confirmation screen, open a logout dialog, play the next media, share, or run an error action.
 * Every other kind treats the target as a subscribe button and toggles its program's subscription.
 * A target whose type does not match its kind fails with a ClassCastException only when clicked.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.control.ErrorControlContent;

import app.data.ProgramCache;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;
import fr.m6.m6replay.fragment.settings.SettingsAccountFragment;
import fr.m6.m6replay.media.control.widget.BaseEndScreenView;
import fr.m6.m6replay.media.control.widget.EndScreen;
import fr.m6.m6replay.media.control.widget.LargeEndScreenView;
import fr.m6.m6replay.media.control.widget.LegacyTouchClipControl;
import fr.m6.m6replay.media.control.widget.LegacyTouchErrorControl;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.LegacySimpleTouchControl;
import fr.m6.m6replay.widget.SubscribeProgramButton;

import java.util.Objects;

import fragmentbase.DelegatingFragment;
import app.resources4.StringResources;

import app.sso.SsoConfirmationFragment;
import app.sso.SsoNavigationAction;
import app.sso.SsoOperatorPresenter;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction; it picks the branch in onClick and so decides which type target must
     * have.
     */
    public final int kind;
    /**
     * Held as Object so one listener class can serve every kind; it is cast only inside onClick.
     */
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Activity activity = null;
        switch (kind) {
            case 2:
                DelegatingFragment ssoFragment = (SsoConfirmationFragment) this.target;
                ((SsoOperatorPresenter) ssoFragment.delegate.presenter).navigate(SsoNavigationAction.CLOSE);
                return;
            case 3:
                Fragment settingsAccountFragment = (SettingsAccountFragment) this.target;
                // A null target throws a NullPointerException here, before any dialog is built.
                Objects.requireNonNull(settingsAccountFragment);
                AlertDialogFragment.Builder builder = new EditTextDialogFragment.Creator();
                builder.setMessageResId(StringResources.settings_accountDialogLogout_message);
                builder.setPositiveButtonResId(StringResources.settings_accountLogoutConfirm_action);
                builder.setNegativeButtonResId(StringResources.all_cancel);
                // Set before build() is called, so the builder already holds the settings fragment
                // when the dialog is created.
                builder.mTargetFragment = settingsAccountFragment;
                ((EditTextDialogFragment) builder.build()).show(settingsAccountFragment.requireFragmentManager(), "TAG_LOGOUT_DIALOG");
                return;
            case 5:
                EndScreen.ClicksListener clicksListener = ((BaseEndScreenView) this.target).clicksListener;
                // With no listener registered the click does nothing; otherwise the listener is
                // cast to PlayerStartListener to reach its control.
                if (clicksListener != null) {
                    LegacyTouchClipControl legacyTouchClipControl = ((fr.m6.m6replay.media.control.widget.PlayerStartListener) clicksListener).control;
                    legacyTouchClipControl.playNextMedia();
                    return;
                }
                return;
            case 6:
                BaseEndScreenView largeEndScreenView = (LargeEndScreenView) this.target;
                int initialState = LargeEndScreenView.INITIAL_STATE;
                // Uses the same null guard as kind 5, but reads the listener through the getter,
                // and the control it reaches is asked to share rather than to play the next media.
                if (largeEndScreenView.getClicksListener() != null) {
                    LegacySimpleTouchControl simpleTouchControl = ((fr.m6.m6replay.media.control.widget.PlayerStartListener) largeEndScreenView.getClicksListener()).control;
                    simpleTouchControl.share();
                    return;
                }
                return;
            case 8:
                ErrorControlContent.Action action = (ErrorControlContent.Action) this.target;
                int initialIndex = LegacyTouchErrorControl.INITIAL_INDEX;
                // Runs whatever runnable the action carries; the click adds no checks of its own.
                action.getActionRunnable().invoke();
                return;
            default:
                SubscribeProgramButton subscribeProgramButton = (SubscribeProgramButton) this.target;
                int defaultPlaceholder = SubscribeProgramButton.DEFAULT_PLACEHOLDER;
                Context context = subscribeProgramButton.getContext();
                // Unwraps the view's context until an Activity is found; a context that is not a
                // ContextWrapper ends the walk with activity still null. Example: a view whose
                // context wraps an Activity once takes one getBaseContext step, then stops at the
                // Activity.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                Program program = subscribeProgramButton.mProgram;
                // Nothing happens without a program or when the activity is not a MainActivity,
                // which includes the case where no activity was found.
                if (program != null && (activity instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity;
                    Objects.requireNonNull(mainActivity);
                    // Passes the inverse of the cached state: a program that ProgramCache reports
                    // as subscribed is sent false, and an unsubscribed one is sent true.
                    mainActivity.toggleSubscription(program, !ProgramCache.isSubscribed(program), false);
                    return;
                }
                return;
        }
    }
}
