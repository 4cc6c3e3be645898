package dialogs;

import kotlin.jvm.internal.Intrinsics;

import account2.LoginProvider;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.ListenerBroadcaster;
import app.cast.CastMediaLambda;
import app.control.LiveControlContent;
import app.playback.util.PlaybackMappersKt;
import app.resources4.ViewIds;
import app.sso.SsoConfirmationFragment;
import app.sso.SsoNavigationAction;
import app.sso.SsoOperatorPresenter;
import app.ssoaccount.SsoAccountFragment;
import app.ssoaccount.SsoAccountPresenter;
import app.tracking2.ContentEventListener;
import app.ui2.FolderActionsPresenter;

import com.obnomex.component.layout.model.Entity;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.google.gson.internal.n_2;

import consent.ConsentData;

import event.Event;

import fr.m6.m6replay.feature.cast.CastController;
import fr.m6.m6replay.feature.pairing.presentation.NavigationAction2;
import fr.m6.m6replay.feature.profiles.data.model.Profile;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel;
import fr.m6.m6replay.fragment.FolderListDialogFragment;
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogFragment;
import fr.m6.m6replay.fragment.home.BaseHomeFragment;
import fr.m6.m6replay.fragment.home.FloatingButtonTutorialListener;
import fr.m6.m6replay.fragment.home.MobileHomeFragment;
import fr.m6.m6replay.fragment.settings.SettingsAccountFragment;
import fr.m6.m6replay.media.control.widget.BaseEndScreenView;
import fr.m6.m6replay.media.control.widget.LargeEndScreenView;
import fr.m6.m6replay.media.control.widget.LegacyTouchCastControl;
import fr.m6.m6replay.media.control.widget.LegacyTouchClipControl;
import fr.m6.m6replay.media.control.widget.LegacyTouchClipControl.PlayerStartListener;
import fr.m6.m6replay.media.control.widget.tornado.live.TouchLiveControl;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.NextMedia;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprMainViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment;
import fr.m6.m6replay.plugin.consent.dummy.DummyConsentActivity;
import fr.m6.m6replay.widget.PlayerControlView;
import fr.m6.m6replay.widget.SocialLoginButtonsContainer;

import java.util.ArrayList;
import java.util.List;

import fragmentbase.DelegatingFragment;

import kotlin.jvm.internal.PropertyReference;

import settingsui.LoadingHost;

/**
 * kind picks how target is cast and which action runs; a target of the wrong type throws
 * ClassCastException.
 */
public final class ViewClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.target;
                int initialState = EditProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                EditProfileViewModel model = editProfileFragment.getViewModel();
                Profile currentProfile = model.currentProfile;
                // Nothing is selected while no profile is loaded.
                if (currentProfile != null) {
                    // setValue delivers synchronously and, for LiveData, must be called on the
                    // main thread, which click callbacks are.
                    model.events.setValue(new Event<>(new EditProfileViewModel.Event.ProfileSelected(currentProfile)));
                }
                return;
            }
            case 1: {
                // The held presenter must be an SsoOperatorPresenter, or the cast throws
                // ClassCastException.
                DelegatingFragment confirmationFragment = (SsoConfirmationFragment) this.target;
                int requestCode = SsoConfirmationFragment.requestCode;
                ((SsoOperatorPresenter) confirmationFragment.delegate.presenter).navigate(NavigationAction2.FINISH);
                return;
            }
            case 2: {
                DelegatingFragment accountFragment = (SsoAccountFragment) this.target;
                int requestCode = SsoAccountFragment.requestCode;
                ((SsoAccountPresenter) accountFragment.delegate.presenter).navigate(SsoNavigationAction.CONTINUE);
                return;
            }
            case 3: {
                DialogFragment dialogFragment = (RetrieveSubscriptionsDialogFragment) this.target;
                RetrieveSubscriptionsDialogFragment.Companion companion = RetrieveSubscriptionsDialogFragment.companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
            }
            case 4: {
                // The parent fragment must implement LoadingHost; a missing or different parent
                // fails here.
                Fragment settingsFragment = (SettingsAccountFragment) this.target;
                int defaultIndex = SettingsAccountFragment.DEFAULT_INDEX;
                ((LoadingHost) settingsFragment.getParentFragment()).showError();
                return;
            }
            case 5: {
                FolderActionsPresenter.Listener listener = ((FolderActionsPresenter) this.target).listener;
                if (listener != null) {
                    MobileHomeFragment homeFragment = (MobileHomeFragment) listener;
                    // The folder list opens only with views bound, more than one folder, no list
                    // already shown, no transition running and a current folder.
                    if (homeFragment.views2 != null && homeFragment.hasMultipleFolders()) {
                        MobileHomeFragment.Views views = homeFragment.views2;
                        if (!(views != null && views.folderListShown) && !(views != null && views.transitionRunning)
                                && homeFragment.getCurrentFolder() != null) {
                            ListenerBroadcaster.INSTANCE.onFolderListOpened();
                            // Clears the static flag once the user has opened the folder list.
                            BaseHomeFragment.showFoldersTutorial = false;
                            Service service = homeFragment.getCurrentService();
                            List folders = homeFragment.getFolders();
                            long selectedId = homeFragment.getCurrentFolder().getId();
                            Fragment folderListFragment = new FolderListDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("ARG_SERVICE", service);
                            ArrayList folderList = null;
                            // Bundle needs an ArrayList, so the list is copied; null folders are
                            // stored as null.
                            if (folders != null) {
                                folderList = new ArrayList<>(folders);
                            }
                            bundle.putParcelableArrayList("ARG_FOLDERS", folderList);
                            bundle.putLong("ARG_SELECTED_ID", selectedId);
                            bundle.putBoolean("ARG_USE_SERVICE_LOGO", false);
                            folderListFragment.setArguments(bundle);
                            FragmentManager childFragmentManager = homeFragment.getChildFragmentManager();
                            FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            // Tagged "folders" inside the child fragment manager, placed in the
                            // folders container.
                            transaction.replace(ViewIds.folders_fragment, folderListFragment, "folders");
                            transaction.commit();
                            MobileHomeFragment.Views currentViews = homeFragment.views2;
                            if (currentViews != null) {
                                View tutorialButton = currentViews.tutorialButton;
                                // The tutorial button is only faded out while visible.
                                if (tutorialButton != null && tutorialButton.getVisibility() == View.VISIBLE) {
                                    Animator tutorialAnimator = homeFragment.views2.tutorialAnimator;
                                    // Cancel first so a running tutorial animation cannot fight
                                    // the fade.
                                    if (tutorialAnimator != null) {
                                        tutorialAnimator.cancel();
                                    }
                                    homeFragment.views2.waterDropDrawable.stop();
                                    // Alpha is reset to 1 so the 250 ms fade always starts from
                                    // fully opaque, even if a cancelled animation left it partway.
                                    homeFragment.views2.tutorialButton.setAlpha(1.0F);
                                    homeFragment.views2.tutorialButton.animate().alpha(0.0F).withLayer().setDuration(250L)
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
                int initialState = LargeEndScreenView.INITIAL_STATE;
                // The clicks listener must be a PlayerStartListener; when it is null the click is
                // ignored.
                if (endScreenView.getClicksListener() != null) {
                    ((PlayerStartListener) endScreenView.getClicksListener()).onPlayClick();
                }
                return;
            }
            case 7: {
                LegacyTouchCastControl castControl = (LegacyTouchCastControl) this.target;
                PropertyReference<Object>[] properties = LegacyTouchCastControl.PROPERTIES;
                Intrinsics.checkNotNullParameter(castControl, "this$0");
                Media media = castControl.getReplayMedia();
                CastController controller = castControl.castController;
                // Without a replay media or a cast controller the click does nothing.
                if (media != null && controller != null) {
                    ProgressBar seekBar = castControl.seekBar;
                    if (seekBar == null) {
                        // An unset seekBar is reported by name as uninitialized.
                        Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                        throw null;
                    }
                    // Restart: the bar is reset and the media is cast again from position 0.
                    seekBar.setProgress(0);
                    controller.execute(new CastMediaLambda(controller, media, 0L));
                }
                return;
            }
            case 8: {
                LegacyTouchClipControl clipControl = (LegacyTouchClipControl) this.target;
                NextMedia nextMedia = clipControl.nextMedia;
                // Plays next only when the next media has a related media to play.
                if ((nextMedia != null ? nextMedia.findRelatedMedia() : null) != null) {
                    clipControl.playNextMedia();
                }
                return;
            }
            case 9: {
                TouchLiveControl liveControl = (TouchLiveControl) this.target;
                int initialState = TouchLiveControl.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(liveControl, "this$0");
                // Counts as user interaction even when there is no content to report.
                liveControl.onUserInteraction();
                LiveControlContent content = liveControl.content;
                if (content != null) {
                    // contentEventListener is used without a null check, so it must be set
                    // whenever content is.
                    ContentEventListener contentEventListener = liveControl.contentEventListener;
                    Entity entity = content.getEntity();
                    contentEventListener.onContentClicked(entity.getType(), entity.getId(), content.getAnalytics(),
                            PlaybackMappersKt.buildTrackInfo(liveControl.playbackState),
                            PlaybackMappersKt.elapsedSecondsSince(liveControl.playbackState, content.getStartTimestamp(), n_2.h(content)));
                }
                return;
            }
            case 10: {
                GdprMainFragment mainFragment = (GdprMainFragment) this.target;
                GdprMainFragment.Companion companion = GdprMainFragment.Companion;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Accept all is handled by observers of the view model events.
                mainFragment.getViewModel().events.setValue(new Event<>(GdprMainViewModel.Event.AcceptAll.INSTANCE));
                return;
            }
            case 11: {
                GdprPrivacyFragment privacyFragment = (GdprPrivacyFragment) this.target;
                Intrinsics.checkNotNullParameter(privacyFragment, "this$0");
                GdprPrivacyFragment.Companion companion = GdprPrivacyFragment.Companion;
                privacyFragment.getViewModel().onCloseClick();
                return;
            }
            case 12: {
                DummyConsentActivity activity = (DummyConsentActivity) this.target;
                DummyConsentActivity.Companion companion = DummyConsentActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ConsentDetails.ConsentForm form = ConsentDetails.ConsentForm.EXPLICIT;
                // Saves consent as false with the explicit form.
                activity.saveConsent(new ConsentData(false, form, null, 4, null));
                return;
            }
            // The control's listener is called unchecked, so it must be set before clicks.
            case 13:
                ((PlayerControlView) this.target).listener.onClick();
                return;
            // Any kind above 13 lands here and always selects the Apple provider.
            default: {
                SocialLoginButtonsContainer container = (SocialLoginButtonsContainer) this.target;
                int defaultValue = SocialLoginButtonsContainer.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(container, "this$0");
                SocialLoginButtonsContainer.Listener socialLoginListener = container.socialLoginListener;
                if (socialLoginListener != null) {
                    socialLoginListener.onProviderSelected(LoginProvider.APPLE);
                }
                return;
            }
        }
    }
}
