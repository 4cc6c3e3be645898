/*
 * Dispatches a view click to one of several screens by the kind number given at construction,
 * casting the stored target to the class that kind expects. Each case forwards the click as a
 * profile selection, a sign-in continue, a dialog dismissal, a live-content click report, a
 * consent choice or close, a cast playback restart, or a social sign-in choice. Kinds with no case
 * of their own, known or not, fall to the default, which treats the target as the social login
 * buttons container.
 */
package dialogs;

import kotlin.jvm.internal.Intrinsics;

import account2.LoginProvider;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import app.cast.CastMediaLambda;
import app.control.LiveControlContent;
import app.playback.util.PlaybackMappersKt;
import app.sso.SsoNavigationActionOthers;
import app.ssoaccount.SsoAccountFragment;
import app.ssoaccount.SsoAccountPresenter;
import app.tracking2.ContentEventListener;

import com.obnomex.component.layout.model.Entity;
import com.obnomex.feature.consent.common.model.ConsentDetails;

import fr.m6.m6replay.feature.cast.CastController;
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;

import event.Event;

import fr.m6.m6replay.feature.profiles.data.model.Profile;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogFragment;
import fr.m6.m6replay.media.control.widget.LegacyTouchCastControl;
import fr.m6.m6replay.media.control.widget.tornado.live.TouchLiveControl;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprMainViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment;
import fr.m6.m6replay.plugin.consent.dummy.DummyConsentActivity;
import fr.m6.m6replay.widget.SocialLoginButtonsContainer;

import fragmentbase.DelegatingFragment;

/** Cases of the merged class ViewClickListener whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class ViewClickListenerOthers
implements View.OnClickListener {
    /**
     * Picks the case in onClick; it is fixed at construction, so one instance always does the same
     * thing.
     */
    public final int kind;
    /**
     * Held as Object because the kinds differ in target class; a kind paired with the wrong target
     * fails with ClassCastException on its first click.
     */
    public final Object target;

    public ViewClickListenerOthers(Object object, int n) {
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
                // With no profile loaded the click does nothing; setValue delivers the event at
                // once, which relies on onClick running on the main thread.
                if (currentProfile != null) {
                    model.events.setValue(new Event<>(new EditProfileViewModel.Event.ProfileSelected(currentProfile)));
                }
                return;
            }
            case 2: {
                DelegatingFragment accountFragment = (SsoAccountFragment) this.target;
                int requestCode = SsoAccountFragment.requestCode;
                ((SsoAccountPresenter) accountFragment.delegate.presenter).navigate(SsoNavigationActionOthers.CONTINUE);
                return;
            }
            case 3: {
                DialogFragment dialogFragment = (RetrieveSubscriptionsDialogFragment) this.target;
                RetrieveSubscriptionsDialogFragment.Companion companion = RetrieveSubscriptionsDialogFragment.companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
            }
            case 9: {
                TouchLiveControl liveControl = (TouchLiveControl) this.target;
                int initialState = TouchLiveControl.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(liveControl, "this$0");
                // Counted as user interaction first, even when no content is set and no click is
                // reported.
                liveControl.onUserInteraction();
                LiveControlContent content = liveControl.content;
                if (content != null) {
                    ContentEventListener contentEventListener = liveControl.contentEventListener;
                    Entity entity = content.getEntity();
                    // True when the live content has no start or end time, or ends before it starts.
                    Long start = content.getStartTimestamp();
                    Long end = content.getEndTimestamp();
                    // For a start of 5000 and an end of 5000 the range counts as empty, as does
                    // any missing timestamp; the flag goes with the start timestamp into the
                    // elapsed-seconds helper.
                    boolean emptyTimeRange = start == null || end == null || end <= start;
                    // The report carries the entity's type and id, its analytics and the track
                    // info, all read at click time from the same playback state.
                    contentEventListener.onContentClicked(entity.getType(), entity.getId(), content.getAnalytics(),
                            PlaybackMappersKt.buildTrackInfo(liveControl.playbackState),
                            PlaybackMappersKt.elapsedSecondsSince(liveControl.playbackState, content.getStartTimestamp(), emptyTimeRange));
                }
                return;
            }
            case 10: {
                GdprMainFragment mainFragment = (GdprMainFragment) this.target;
                GdprMainFragment.Companion companion = GdprMainFragment.Companion;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Accept-all is sent as an event through the view model's event stream, set
                // synchronously on the main thread.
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
                // Saves a consent of false in explicit form, with no other details.
                activity.saveConsent(new DeviceConsent(false, form, null, 4, null));
                return;
            }
            case 7: {
                LegacyTouchCastControl castControl = (LegacyTouchCastControl) this.target;
                Intrinsics.checkNotNullParameter(castControl, "this$0");
                Media media = castControl.getReplayMedia();
                CastController controller = castControl.castController;
                // Both a media and a cast controller are needed; without either the click does
                // nothing.
                if (media != null && controller != null) {
                    ProgressBar seekBar = castControl.seekBar;
                    // The seek bar is set after construction, so a click before then throws rather
                    // than going on.
                    if (seekBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                        throw null;
                    }
                    seekBar.setProgress(0);
                    // The seek bar shows 0 at once, and the media is sent from position 0 once the
                    // cast session is ready, so the replay starts over from the beginning.
                    controller.whenSessionReady(new CastMediaLambda(controller, media, 0L));
                }
                return;
            }
            default: {
                // Reached by every kind without a case above, so a new kind needs its own case or
                // its target will be cast here and fail.
                SocialLoginButtonsContainer container = (SocialLoginButtonsContainer) this.target;
                int defaultValue = SocialLoginButtonsContainer.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(container, "this$0");
                SocialLoginButtonsContainer.Listener socialLoginListener = container.socialLoginListener;
                if (socialLoginListener != null) {
                    // Always reports Apple as the chosen provider; with no listener set the click
                    // is dropped.
                    socialLoginListener.onProviderSelected(LoginProvider.APPLE);
                }
                return;
            }
        }
    }
}
