/*
 * Routes a view click to one of six handlers, picked by the integer kind set at construction, with
 * the stored target cast to the type that branch needs. Kinds 0 and 1 post events on a profile
 * list or subscriptions view model. Kind 4 runs a controls helper's click listener and then
 * releases its player, and kind 9 hides replay overlays and may report an entity click. Kind 10
 * starts the accept-all device consent use case, and kind 12 reports a Facebook login choice. Each
 * branch first checks its target for null, and a kind outside these six does nothing, since the
 * switch has no default.
 */
package app.click;

import android.view.View;

import account2.LoginProvider;

import com.obnomex.component.layout.model.Entity;

import app.control.ReplayControlContent;

import event.Event;

import app.feature.DeferredActionSupplier;

import fr.m6.m6replay.feature.settings.profiles.presentation.list.ProfileListFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.list.ProfileListViewModel;
import fr.m6.m6replay.feature.settings.subscriptions.view.SubscriptionsFragment;
import fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TouchReplayControl;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.AcceptAllDeviceConsentUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprMainViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment;
import fr.m6.m6replay.widget.SocialLoginButtonsContainer;

import gdpr.ConsentAcceptedAction;

import io.reactivex.internal.operators.completable.CompletableObserveOn;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import app.playback.util.PlaybackMappersKt;

import player.ControlsHelper;

import kotlin.reflect.KProperty;

import kotlin.Unit;

/** Cases of the merged class ClickHandler whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class ClickHandlerOthers implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, so one instance always runs the same branch.
     */
    public final int kind;
    /**
     * Cast on every click to the type its kind expects; a target of the wrong type throws
     * ClassCastException at click time, not when the listener is built.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a null target is only noticed at click time and an
     * unknown kind never is.
     */
    public ClickHandlerOthers(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ProfileListFragment profileListFragment = (ProfileListFragment) this.target;
                KProperty<Object>[] delegatedProperties = ProfileListFragment.delegatedProperties;
                // Throws on click when the target is null, before any view model is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileListFragment, "this$0");
                ProfileListViewModel viewModel = profileListFragment.getViewModel();
                ProfileListItem.ProfileItem profileItem = new ProfileListItem.ProfileItem(null);
                // The add-profile navigation event is posted before the click is reported to
                // tagging.
                viewModel.getNavigationEvents().postValue(new Event<>(profileItem));
                viewModel.taggingPlan.reportAddProfileClick();
                return;
            case 1:
                SubscriptionsFragment subscriptionsFragment = (SubscriptionsFragment) this.target;
                int defaultPosition = SubscriptionsFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionsFragment, "this$0");
                // Nothing is closed here directly: the Close instance is posted on the view
                // model's mutableEvents, and whatever observes that acts on it.
                subscriptionsFragment.getViewModel().mutableEvents.postValue(new Event<>(SubscriptionsViewModel.Event.Close.INSTANCE));
                return;
            case 4:
                ControlsHelper helper = (ControlsHelper) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
                Function1<View, Unit> function1 = helper.clickListener;
                // The view is passed on to the helper's listener, so a null view throws here
                // before the listener or the release runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                // The helper's listener runs before the player is released, so it still sees a
                // live player. Release happens only when a player is set.
                function1.invoke(view);
                // Read after the listener has run, so the player released is whichever one the
                // helper holds at that point.
                MediaPlayer mediaPlayer = helper.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    return;
                }
                return;
            case 9:
                TouchReplayControl replayControl = (TouchReplayControl) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replayControl, "this$0");
                // Overlays are hidden on every click. Tagging is reported only when both the
                // current content and its entity are non-null, with the playback position in
                // seconds.
                replayControl.hideSideOverlays();
                // Read once into a local after the overlays are hidden; the null checks and the
                // tagging call all use this same value.
                ReplayControlContent replayControlContent = replayControl.currentContent;
                if (replayControlContent != null) {
                    Entity entity = replayControlContent.getEntity();
                    if (entity != null) {
                        // Track info and the position are both taken from the control's
                        // playerState as it stands at the click.
                        replayControl.controlTaggingPlan.reportEntityClick(entity.getType(), entity.getId(), replayControlContent.getAnalytics(), PlaybackMappersKt.buildTrackInfo(replayControl.playerState), PlaybackMappersKt.getCurrentPositionSeconds(replayControl.playerState));
                    }
                }
                return;
            case 10:
                GdprMainFragment gdprMainFragment = (GdprMainFragment) this.target;
                GdprMainFragment.Companion companion = GdprMainFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gdprMainFragment, "this$0");
                GdprMainViewModel viewModel2 = gdprMainFragment.getViewModel();
                AcceptAllDeviceConsentUseCase acceptAllDeviceConsentUseCase = viewModel2.acceptAllUseCase;
                // The id is fetched when the click happens, not when the listener is built.
                String deviceId = viewModel2.deviceIdProvider.getDeviceId();
                Objects.requireNonNull(acceptAllDeviceConsentUseCase);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
                // The accept-all call is built for this device's id and then handed
                // ConsentAcceptedAction, which holds the view model.
                CompletableObserveOn observed = new CompletableObserveOn(new io.reactivex.internal.operators.completable.CompletableDefer(new DeferredActionSupplier(acceptAllDeviceConsentUseCase, deviceId, 4)), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                ConsentAcceptedAction consentAcceptedAction = new ConsentAcceptedAction(viewModel2);
                // CompletableDefer builds the accept-all work only once subscribed, and
                // CompletableObserveOn delivers its completion or error on the Android main
                // thread.
                observed.e(consentAcceptedAction);
                return;
            case 12:
                SocialLoginButtonsContainer container = (SocialLoginButtonsContainer) this.target;
                int defaultValue = SocialLoginButtonsContainer.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "this$0");
                // Read when the click happens, so a listener set on the container after this
                // handler was built is still used.
                SocialLoginButtonsContainer.SocialLoginListener socialLoginListener = container.socialLoginListener;
                if (socialLoginListener != null) {
                    // This button always reports Facebook, and nothing happens when no listener is
                    // set.
                    socialLoginListener.onProviderSelected(LoginProvider.FACEBOOK);
                    return;
                }
                return;
        }
    }
}
