/*
 * Serves several screens with one View.OnClickListener: the constructor stores a target object and
 * a kind, and onClick casts the target to the type that kind expects before acting. Kind 1
 * finishes the SSO confirmation through its presenter. Kind 4 asks the parent of the account
 * settings fragment to show an error. Kind 5 opens the folder list on the mobile home screen and
 * fades out the tutorial button. Kind 6 forwards a play click from the end screen. Any other kind
 * does nothing, and a target of the wrong type makes the cast throw ClassCastException.
 */
package dialogs;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources4.ViewIds;
import app.sso.SsoConfirmationFragment;
import app.sso.SsoOperatorPresenter;
import app.ui2.FolderActionsPresenter;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.feature.pairing.presentation.NavigationAction2;
import fr.m6.m6replay.fragment.FolderListDialogFragment;
import fr.m6.m6replay.fragment.home.BaseHomeFragment;
import fr.m6.m6replay.fragment.home.FloatingButtonTutorialListener;
import fr.m6.m6replay.fragment.home.MobileHomeFragment;
import fr.m6.m6replay.fragment.settings.SettingsAccountFragment;
import fr.m6.m6replay.media.control.widget.BaseEndScreenView;
import fr.m6.m6replay.media.control.widget.LargeEndScreenView;
import fr.m6.m6replay.media.control.widget.PlayerStartListener;
import fr.m6.m6replay.model.Service;

import java.util.ArrayList;
import java.util.List;

import fragmentbase.DelegatingFragment;

import settingsui.LoadingHost;

public final class ViewClickListener
implements View.OnClickListener {
    /**
     * Picks the branch; only 1, 4, 5 and 6 act, and any other value makes the click a no-op.
     */
    public final int kind;
    /**
     * Object the click acts on; its required type depends on kind.
     */
    public final Object target;

    public ViewClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // The delegate's presenter must be an SsoOperatorPresenter; it is asked to
                // navigate with FINISH.
                DelegatingFragment confirmationFragment = (SsoConfirmationFragment) this.target;
                ((SsoOperatorPresenter) confirmationFragment.delegate.presenter).navigate(NavigationAction2.FINISH);
                return;
            }
            case 4: {
                // The parent fragment must implement LoadingHost; a null parent throws
                // NullPointerException on showError, and another type fails at the cast.
                Fragment settingsFragment = (SettingsAccountFragment) this.target;
                ((LoadingHost) settingsFragment.getParentFragment()).showError();
                return;
            }
            case 5: {
                FolderActionsPresenter.FolderActionListener listener = ((FolderActionsPresenter) this.target).listener;
                // The presenter's listener must be a MobileHomeFragment; without a listener the
                // click is ignored.
                if (listener != null) {
                    MobileHomeFragment homeFragment = (MobileHomeFragment) listener;
                    // The folder list opens only with views bound, more than one folder, no scroll
                    // or over-scroll running and a current folder.
                    if (homeFragment.views != null && homeFragment.hasMultipleFolders()) {
                        MobileHomeFragment.HomeViews views = homeFragment.views;
                        if (!(views != null && views.isScrolling) && !(views != null && views.isOverScrolling)
                                && homeFragment.getCurrentFolder() != null) {
                            TaggingPlanImpl.getInstance().reportFolderListPageOpen(homeFragment.getCurrentService());
                            BaseHomeFragment.folderChanged = false;
                            Service service = homeFragment.getCurrentService();
                            List folders = homeFragment.getFolders();
                            long selectedId = homeFragment.getCurrentFolder().getId();
                            Fragment folderListFragment = new FolderListDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("ARG_SERVICE", service);
                            // A null folders list is stored as null rather than empty; otherwise
                            // the list is copied into a new ArrayList, so the dialog's arguments
                            // do not share the home fragment's list.
                            ArrayList folderList = null;
                            if (folders != null) {
                                folderList = new ArrayList<>(folders);
                            }
                            bundle.putParcelableArrayList("ARG_FOLDERS", folderList);
                            bundle.putLong("ARG_SELECTED_ID", selectedId);
                            bundle.putBoolean("ARG_USE_SERVICE_LOGO", false);
                            folderListFragment.setArguments(bundle);
                            FragmentManager childFragmentManager = homeFragment.getChildFragmentManager();
                            FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            // The dialog fragment goes into the folders container with tag
                            // "folders", replacing any fragment already there.
                            transaction.replace(ViewIds.folders_fragment, folderListFragment, "folders");
                            transaction.commit();
                            MobileHomeFragment.HomeViews currentViews = homeFragment.views;
                            if (currentViews != null) {
                                View tutorialButton = currentViews.tutorialButton;
                                // The tutorial button fades only if it is currently VISIBLE; any
                                // running tutorial animation is cancelled and the water-drop
                                // drawable stopped first, so they do not run alongside the fade.
                                if (tutorialButton != null && tutorialButton.getVisibility() == View.VISIBLE) {
                                    Animator tutorialAnimator = homeFragment.views.tutorialAnimator;
                                    if (tutorialAnimator != null) {
                                        tutorialAnimator.cancel();
                                    }
                                    homeFragment.views.waterDropDrawable.stop();
                                    homeFragment.views.tutorialButton.setAlpha(1.0F);
                                    // Alpha is reset to 1, then animated to 0 over 250 ms on a
                                    // hardware layer, with FloatingButtonTutorialListener
                                    // receiving the animation events.
                                    homeFragment.views.tutorialButton.animate().alpha(0.0F).withLayer().setDuration(250L)
                                            .setListener(new FloatingButtonTutorialListener(homeFragment)).start();
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                BaseEndScreenView endScreenView = (LargeEndScreenView) this.target;
                // The play click is forwarded only when a clicks listener is set, and that
                // listener must be a PlayerStartListener.
                if (endScreenView.getClicksListener() != null) {
                    ((PlayerStartListener) endScreenView.getClicksListener()).onPlayClicked();
                }
                return;
            }
        }
    }
}
