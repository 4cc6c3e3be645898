/*
 * Routes a view click to one of several screens or widgets, chosen by an integer action code fixed
 * at construction. onClick switches on action, casts target to the type that branch expects and
 * calls into it. The branches cover splash navigation, an FAQ link, end-screen play buttons, cast
 * info, error actions, GDPR reject-all and consent saving, a dummy consent save, player attach or
 * detach on a touch control, and a Google social login. Any code without its own case, such as 4,
 * 10, a negative value or anything above 11, falls to the social login branch.
 */
package fr.m6.m6replay.fragment;

import android.view.HapticFeedbackConstants;
import android.view.View;


import kotlin.collections.CollectionsKt;

import com.obnomex.feature.consent.common.model.ConsentDetails;

import completable.DeferredCompletable;
import completable.ObserveOnCompletable;

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;

import event.Event;

import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.RejectAllDeviceConsentUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprMainViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprPrivacyViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment;
import fr.m6.m6replay.plugin.consent.dummy.DummyConsentActivity;
import fr.m6.m6replay.widget.SimpleTouchControl;
import fr.m6.m6replay.widget.SocialLoginButtonsContainer;

import gdprcallbacks.RejectAllCallback;
import gdprcallbacks.SaveConsentCallback;

import gdpr.model.GdprItemUiModel;

import java.util.ArrayList;

import account2.LoginProvider;

import schedulers.MainSchedulers;

import app.tasks.SwitchCaseTask;

import app.control.ErrorControlContent;
import fr.m6.m6replay.media.control.widget.LargeEndScreenView;
import fr.m6.m6replay.media.control.widget.LegacyTouchCastControl;
import fr.m6.m6replay.media.control.widget.PlayerStartListener;
import fr.m6.m6replay.media.control.widget.MediumEndScreenView;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it must pair with a target of the type that branch casts to,
     * or the cast throws ClassCastException.
     */
    public final int action;
    /**
     * Stored as Object and cast only inside onClick, so a type mismatch surfaces on the click, not
     * at construction.
     */
    public final Object target;

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LegacySplashFragment legacySplashFragment = (LegacySplashFragment) target;
                // Kotlin's check throws a NullPointerException naming this$0 when the target is
                // null, before any call is made.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legacySplashFragment, "this$0");
                legacySplashFragment.navigateWhenResumed();
                return;
            case 1:
                RetrieveSubscriptionsDialogFragment retrieveSubscriptionsDialogFragment = (RetrieveSubscriptionsDialogFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retrieveSubscriptionsDialogFragment, "this$0");
                RetrieveSubscriptionsDialogViewModel viewModel = retrieveSubscriptionsDialogFragment.getViewModel();
                // A missing webviewFAQUrl config entry leaves the click with no effect; otherwise
                // a LaunchUri event wrapped in Event is posted to the view model's events.
                String faqUrl = viewModel.config.getString("webviewFAQUrl");
                if (faqUrl != null) {
                    viewModel.events.j(new Event<>(new RetrieveSubscriptionsDialogViewModel.Action2.LaunchUri(faqUrl)));
                    return;
                }
                return;
            case 2:
                LargeEndScreenView largeEndScreenView = (LargeEndScreenView) target;
                // With no clicks listener the click is ignored; a listener that is not a
                // PlayerStartListener makes the cast throw.
                if (largeEndScreenView.getClicksListener() != null) {
                    ((PlayerStartListener) largeEndScreenView.getClicksListener()).onPlayClicked();
                    return;
                }
                return;
            case 3:
                LegacyTouchCastControl legacyTouchCastControl = (LegacyTouchCastControl) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legacyTouchCastControl, "this$0");
                legacyTouchCastControl.showInfoView();
                return;
            case 5:
                ErrorControlContent.Action errorAction = (ErrorControlContent.Action) target;
                // The error action carries its own runnable, so the click does whatever that
                // action was built with.
                errorAction.getActionRunnable().invoke();
                return;
            case 6:
                MediumEndScreenView mediumEndScreenView = (MediumEndScreenView) target;
                // Same handling as the large end screen: ignored without a listener, onPlayClicked
                // otherwise.
                if (mediumEndScreenView.getClicksListener() != null) {
                    ((PlayerStartListener) mediumEndScreenView.getClicksListener()).onPlayClicked();
                    return;
                }
                return;
            case 7:
                GdprMainFragment gdprMainFragment = (GdprMainFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gdprMainFragment, "this$0");
                GdprMainViewModel mainViewModel = gdprMainFragment.getViewModel();
                RejectAllDeviceConsentUseCase rejectAllUseCase = mainViewModel.rejectAllUseCase;
                String deviceId = mainViewModel.deviceIdProvider.getDeviceId();
                // The reject-all task for this device id is wrapped in a DeferredCompletable. Its
                // completion is observed on the scheduler from MainSchedulers.mainThread() and
                // handed to RejectAllCallback with the view model.
                new ObserveOnCompletable(new DeferredCompletable(new SwitchCaseTask(rejectAllUseCase, deviceId, 6)), MainSchedulers.mainThread()).subscribe(new RejectAllCallback(mainViewModel));
                return;
            case 8:
                GdprPrivacyFragment gdprPrivacyFragment = (GdprPrivacyFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gdprPrivacyFragment, "this$0");
                GdprPrivacyViewModel privacyViewModel = gdprPrivacyFragment.getViewModel();
                GdprPrivacyViewModel.SavingMode savingMode = privacyViewModel.savingMode;
                // ON_SUBMIT saves the consents now; IMMEDIATE only posts a Dismiss event; any
                // other mode does nothing.
                if (savingMode != GdprPrivacyViewModel.SavingMode.ON_SUBMIT) {
                    if (savingMode == GdprPrivacyViewModel.SavingMode.IMMEDIATE) {
                        privacyViewModel.events.j(new Event<>(GdprPrivacyViewModel.Event.Dismiss.INSTANCE));
                        return;
                    }
                    return;
                }
                // The current state is used only when it is Content2; any other state, or none,
                // leaves the click without effect.
                Object state = privacyViewModel.state.d();
                if (!(state instanceof GdprPrivacyViewModel.ViewState.Content2)) {
                    state = null;
                }
                GdprPrivacyViewModel.ViewState.Content2 content2 = (GdprPrivacyViewModel.ViewState.Content2) state;
                if (content2 != null) {
                    Iterable<GdprItemUiModel> list = content2.consents;
                    // Presized to the consent count when the list is a Collection, else to 10, as
                    // collectionSizeOrDefault does.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (GdprItemUiModel gdprItemUiModel : list) {
                        // Each item id must equal a ConsentType constant name, since valueOf
                        // throws IllegalArgumentException otherwise. Every consent is marked
                        // EXPLICIT, so two items give a two-entry list of explicit consents.
                        arrayList.add(new ConsentDetails(ConsentDetails.ConsentType.valueOf(gdprItemUiModel.getId()), gdprItemUiModel.getValue(), ConsentDetails.ConsentForm.EXPLICIT));
                    }
                    // The update runs for this device id with false as its last argument.
                    // Completion is observed on the main scheduler, and SaveConsentCallback
                    // receives the view model and the Content2 snapshot used.
                    new ObserveOnCompletable(privacyViewModel.updateConsentUseCase.invoke(privacyViewModel.deviceIdProvider.getDeviceId(), new DeviceConsent(arrayList, null, 2, null), false), MainSchedulers.mainThread()).subscribe(new SaveConsentCallback(privacyViewModel, content2));
                    return;
                }
                return;
            case 9:
                DummyConsentActivity dummyConsentActivity = (DummyConsentActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dummyConsentActivity, "this$0");
                // Saves a DeviceConsent built from true and the EXPLICIT form, without reading any
                // on-screen choice.
                dummyConsentActivity.saveConsent(new DeviceConsent(true, ConsentDetails.ConsentForm.EXPLICIT, null, 4, null));
                return;
            case 11:
                SimpleTouchControl simpleTouchControl = (SimpleTouchControl) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simpleTouchControl, "this$0");
                // No player state means no haptic feedback and no change.
                if (simpleTouchControl.playerState == null) {
                    return;
                }
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, 0);
                PlayerState playerState = simpleTouchControl.playerState;
                PlayerState.Status status = playerState != null ? playerState.getStatus() : null;
                // Maps the player status to the case handled below, -1 when there is no status
                int statusCase = status == null ? -1 : SimpleTouchControl.WhenMappings.$SwitchMap$fr$m6$m6replay$media$player$PlayerState$Status[status.ordinal()];
                // Index 1 attaches and refreshes the controls and index 2 detaches. Any other
                // index, including -1, does nothing beyond the haptic feedback already given.
                if (statusCase == 1) {
                    simpleTouchControl.onPlayerAttached();
                    simpleTouchControl.refreshControls();
                    return;
                } else if (statusCase != 2) {
                    return;
                } else {
                    simpleTouchControl.onPlayerDetached();
                    simpleTouchControl.isGestureEnabled();
                    return;
                }
            default:
                // Reached by every action code without its own case. With no social login listener
                // the click is ignored; otherwise Google is passed as the provider.
                SocialLoginButtonsContainer socialLoginButtonsContainer = (SocialLoginButtonsContainer) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socialLoginButtonsContainer, "this$0");
                SocialLoginButtonsContainer.SocialLoginListener socialLoginListener = socialLoginButtonsContainer.getSocialLoginListener();
                if (socialLoginListener != null) {
                    socialLoginListener.onProviderSelected(LoginProvider.GOOGLE);
                    return;
                }
                return;
        }
    }
}
