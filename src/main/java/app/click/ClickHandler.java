package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

import account2.LoginProvider;

import com.obnomex.component.layout.model.Entity;

import app.control.ErrorControlContent;
import app.control.ReplayControlContent;

import app.data.ProgramCache;

import event.Event;

import app.feature.DeferredActionSupplier;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.feature.settings.profiles.presentation.list.ProfileListFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.list.ProfileListViewModel;
import fr.m6.m6replay.feature.settings.subscriptions.view.SubscriptionsFragment;
import fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;
import fr.m6.m6replay.fragment.settings.SettingsAccountFragment;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.control.widget.BaseEndScreenView;
import fr.m6.m6replay.media.control.widget.EndScreen;
import fr.m6.m6replay.media.control.widget.LargeEndScreenView;
import fr.m6.m6replay.media.control.widget.LegacyTouchClipControl;
import fr.m6.m6replay.media.control.widget.LegacyTouchErrorControl;
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TouchReplayControl;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.AcceptAllDeviceConsentUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprMainViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment;
import fr.m6.m6replay.widget.LegacySimpleTouchControl;
import fr.m6.m6replay.widget.SocialLoginButtonsContainer;
import fr.m6.m6replay.widget.SubscribeProgramButton;

import gdpr.ConsentAcceptedAction;

import i60.o_2;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import app.playback.util.PlaybackMappersKt;

import player.ControlsHelper;

import fragmentbase.DelegatingFragment;
import app.resources4.StringResources;

import kotlin.reflect.KProperty;

import app.sso.SsoConfirmationFragment;
import app.sso.SsoNavigationAction;
import app.sso.SsoOperatorPresenter;

import y60.u_2;

/**
 * One listener serves many views. The kind picks the branch, and the target must have the type
 * that branch casts to, or the click throws ClassCastException. Any kind above 12 falls into the
 * subscribe-button branch.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Activity activity = null;
        switch (kind) {
            case 0:
                ProfileListFragment profileListFragment = (ProfileListFragment) this.target;
                KProperty<Object>[] delegatedProperties = ProfileListFragment.delegatedProperties;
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
                subscriptionsFragment.getViewModel().mutableEvents.postValue(new Event<>(SubscriptionsViewModel.Event.Close.INSTANCE));
                return;
            case 2:
                DelegatingFragment ssoFragment = (SsoConfirmationFragment) this.target;
                ((SsoOperatorPresenter) ssoFragment.delegate.presenter).navigate(SsoNavigationAction.CLOSE);
                return;
            case 3:
                Fragment settingsAccountFragment = (SettingsAccountFragment) this.target;
                Objects.requireNonNull(settingsAccountFragment);
                // The builder is an EditTextDialogFragment.Creator, so the built dialog can be
                // cast back to EditTextDialogFragment.
                AlertDialogFragment.Builder builder = new EditTextDialogFragment.Creator();
                builder.setMessageResId(StringResources.settings_accountDialogLogout_message);
                builder.setPositiveButtonResId(StringResources.settings_accountLogoutConfirm_action);
                builder.setNegativeButtonResId(StringResources.all_cancel);
                builder.targetFragment = settingsAccountFragment;
                ((EditTextDialogFragment) builder.build()).show(settingsAccountFragment.requireFragmentManager(), "TAG_LOGOUT_DIALOG");
                return;
            case 4:
                ControlsHelper helper = (ControlsHelper) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
                Function1<View, u_2> function1 = helper.clickListener;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                // The helper's listener runs before the player is released, so it still sees a
                // live player. Release happens only when a player is set.
                function1.invoke(view);
                MediaPlayer mediaPlayer = helper.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    return;
                }
                return;
            case 5:
                EndScreen.ClicksListener clicksListener = ((BaseEndScreenView) this.target).clicksListener;
                if (clicksListener != null) {
                    // The listener is assumed to be a PlayerStartListener, and any other listener
                    // type throws ClassCastException. Without a listener the click does nothing.
                    LegacyTouchClipControl legacyTouchClipControl = ((fr.m6.m6replay.media.control.widget.PlayerStartListener) clicksListener).control;
                    legacyTouchClipControl.playNextMedia();
                    return;
                }
                return;
            case 6:
                BaseEndScreenView largeEndScreenView = (LargeEndScreenView) this.target;
                int initialState = LargeEndScreenView.INITIAL_STATE;
                if (largeEndScreenView.getClicksListener() != null) {
                    // This uses the same PlayerStartListener cast as the clip end screen, but
                    // shares instead of playing next.
                    LegacySimpleTouchControl simpleTouchControl = ((fr.m6.m6replay.media.control.widget.PlayerStartListener) largeEndScreenView.getClicksListener()).control;
                    simpleTouchControl.share();
                    return;
                }
                return;
            case 7:
                LegacyTouchClipControl legacyTouchClipControl3 = (LegacyTouchClipControl) this.target;
                // The next media is played only when a primary next item exists; otherwise the
                // click is ignored.
                if (legacyTouchClipControl3.getNextMediaPrimary() != null) {
                    legacyTouchClipControl3.playNextMedia();
                    return;
                }
                return;
            case 8:
                ErrorControlContent.ErrorAction action = (ErrorControlContent.ErrorAction) this.target;
                int initialIndex = LegacyTouchErrorControl.INITIAL_INDEX;
                action.actionRunnable.invoke();
                return;
            case 9:
                TouchReplayControl replayControl = (TouchReplayControl) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replayControl, "this$0");
                // Overlays are hidden on every click. Tagging is reported only when both the
                // current content and its entity are non-null, with the playback position in
                // seconds.
                replayControl.hideSideOverlays();
                ReplayControlContent replayControlContent = replayControl.currentContent;
                if (replayControlContent != null) {
                    Entity entity = replayControlContent.getEntity();
                    if (entity != null) {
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
                String deviceId = viewModel2.deviceIdProvider.getDeviceId();
                Objects.requireNonNull(acceptAllDeviceConsentUseCase);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
                // The accept-all call is built for this device's id and then handed
                // ConsentAcceptedAction, which holds the view model.
                o_2 observed = new o_2(new i60.e_2(new DeferredActionSupplier(acceptAllDeviceConsentUseCase, deviceId, 4)), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                ConsentAcceptedAction consentAcceptedAction = new ConsentAcceptedAction(viewModel2);
                observed.e(consentAcceptedAction);
                return;
            case 11:
                LegacySimpleTouchControl legacySimpleTouchControl = (LegacySimpleTouchControl) this.target;
                int noOffset = LegacySimpleTouchControl.NO_OFFSET;
                legacySimpleTouchControl.share();
                return;
            case 12:
                SocialLoginButtonsContainer container = (SocialLoginButtonsContainer) this.target;
                int defaultValue = SocialLoginButtonsContainer.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "this$0");
                SocialLoginButtonsContainer.SocialLoginListener socialLoginListener = container.socialLoginListener;
                if (socialLoginListener != null) {
                    // This button always reports Facebook, and nothing happens when no listener is
                    // set.
                    socialLoginListener.onProviderSelected(LoginProvider.FACEBOOK);
                    return;
                }
                return;
            default:
                SubscribeProgramButton subscribeProgramButton = (SubscribeProgramButton) this.target;
                int defaultPlaceholder = SubscribeProgramButton.DEFAULT_PLACEHOLDER;
                Context context = subscribeProgramButton.getContext();
                // Unwrap ContextWrapper layers until an Activity is found. A context that is not a
                // wrapper ends the walk with activity still null. For example, a
                // ContextThemeWrapper around MainActivity resolves in one step.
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
                Program program = subscribeProgramButton.program;
                // The click toggles the subscription: a subscribed program is unsubscribed and the
                // reverse. Nothing happens without a program or outside MainActivity.
                if (program != null && (activity instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity;
                    Objects.requireNonNull(mainActivity);
                    mainActivity.updateProgramSubscription(program, !ProgramCache.isSubscribed(program), false);
                    return;
                }
                return;
        }
    }
}
