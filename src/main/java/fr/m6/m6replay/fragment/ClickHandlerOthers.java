package fr.m6.m6replay.fragment;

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

import kotlin.reflect.KProperty;

import schedulers.MainSchedulers;

import app.tasks.SwitchCaseTask;

/**
 * Cases of the merged class ClickHandler whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
 */
public final class ClickHandlerOthers implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickHandlerOthers(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LegacySplashFragment legacySplashFragment = (LegacySplashFragment) target;
                int splashState = LegacySplashFragment.STATE_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legacySplashFragment, "this$0");
                legacySplashFragment.navigateWhenResumed();
                return;
            case 1:
                RetrieveSubscriptionsDialogFragment retrieveSubscriptionsDialogFragment = (RetrieveSubscriptionsDialogFragment) target;
                RetrieveSubscriptionsDialogFragment.Companion companion2 = RetrieveSubscriptionsDialogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retrieveSubscriptionsDialogFragment, "this$0");
                RetrieveSubscriptionsDialogViewModel viewModel = retrieveSubscriptionsDialogFragment.getViewModel();
                // When the config has no webviewFAQUrl, the click does nothing and no event is
                // posted.
                String n = viewModel.config.getString("webviewFAQUrl");
                if (n != null) {
                    viewModel.events.j(new Event<>(new RetrieveSubscriptionsDialogViewModel.Action2.LaunchUri(n)));
                    return;
                }
                return;
            case 7:
                GdprMainFragment gdprMainFragment = (GdprMainFragment) target;
                GdprMainFragment.Companion companion3 = GdprMainFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gdprMainFragment, "this$0");
                GdprMainViewModel viewModel2 = gdprMainFragment.getViewModel();
                RejectAllDeviceConsentUseCase rejectAllUseCase = viewModel2.rejectAllUseCase;
                String deviceId = viewModel2.deviceIdProvider.getDeviceId();
                // The deferred wrapper means the reject-all task only runs once subscribed. Its
                // completion is delivered on the main thread, so RejectAllCallback can touch the
                // view model directly.
                new ObserveOnCompletable(new DeferredCompletable(new SwitchCaseTask(rejectAllUseCase, deviceId, 6)), MainSchedulers.mainThread()).subscribe(new RejectAllCallback(viewModel2));
                return;
            case 8:
                GdprPrivacyFragment gdprPrivacyFragment = (GdprPrivacyFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gdprPrivacyFragment, "this$0");
                GdprPrivacyFragment.Companion companion4 = GdprPrivacyFragment.companion;
                GdprPrivacyViewModel viewModel3 = gdprPrivacyFragment.getViewModel();
                GdprPrivacyViewModel.SavingMode savingMode = viewModel3.savingMode;
                // Only ON_SUBMIT saves from this click. IMMEDIATE just posts a Dismiss event, and
                // any other mode does nothing.
                if (savingMode != GdprPrivacyViewModel.SavingMode.ON_SUBMIT) {
                    if (savingMode == GdprPrivacyViewModel.SavingMode.IMMEDIATE) {
                        viewModel3.events.j(new Event<>(GdprPrivacyViewModel.Event.Dismiss.INSTANCE));
                        return;
                    }
                    return;
                }
                // Any state that is not Content2, null included, is treated as nothing to save.
                Object d = viewModel3.state.d();
                if (!(d instanceof GdprPrivacyViewModel.ViewState.Content2)) {
                    d = null;
                }
                GdprPrivacyViewModel.ViewState.Content2 content2 = (GdprPrivacyViewModel.ViewState.Content2) d;
                if (content2 != null) {
                    Iterable<GdprItemUiModel> list = content2.consents;
                    // The size hint only presizes the list. A non-collection falls back to 10, and
                    // the result is the same either way.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (GdprItemUiModel gdprItemUiModel : list) {
                        // valueOf throws IllegalArgumentException if an item id is not the exact
                        // name of a ConsentType constant. Every saved consent is marked EXPLICIT,
                        // whatever its value.
                        arrayList.add(new ConsentDetails(ConsentDetails.ConsentType.valueOf(gdprItemUiModel.getId()), gdprItemUiModel.getValue(), ConsentDetails.ConsentForm.EXPLICIT));
                    }
                    // The save result is observed on the main thread. SaveConsentCallback receives
                    // the same content2 the consents were built from.
                    new ObserveOnCompletable(viewModel3.updateConsentUseCase.invoke(viewModel3.deviceIdProvider.getDeviceId(), new DeviceConsent(arrayList, null, 2, null), false), MainSchedulers.mainThread()).subscribe(new SaveConsentCallback(viewModel3, content2));
                    return;
                }
                return;
            case 9:
                DummyConsentActivity dummyConsentActivity = (DummyConsentActivity) target;
                DummyConsentActivity.Companion companion5 = DummyConsentActivity.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dummyConsentActivity, "this$0");
                dummyConsentActivity.saveConsent(new DeviceConsent(true, ConsentDetails.ConsentForm.EXPLICIT, null, 4, null));
                return;
            case 11:
                SimpleTouchControl simpleTouchControl = (SimpleTouchControl) target;
                KProperty<Object>[] kPropertyArr2 = SimpleTouchControl.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simpleTouchControl, "this$0");
                // Without a player state, the click is dropped, and no haptic feedback is given.
                if (simpleTouchControl.playerState == null) {
                    return;
                }
                // Feedback constant 1 is VIRTUAL_KEY. Flags 0 keep the user's system haptic
                // setting in force.
                view.performHapticFeedback(1, 0);
                SimpleTouchControl simpleTouchControl2 = (SimpleTouchControl) target;
                PlayerState playerState = simpleTouchControl2.playerState;
                PlayerState.Status status = playerState != null ? playerState.getStatus() : null;
                // Maps the player status to the case handled below, -1 when there is no status
                int statusCase = status == null ? -1 : SimpleTouchControl.WhenMappings.$SwitchMap$fr$m6$m6replay$media$player$PlayerState$Status[status.ordinal()];
                // Mapped case 1 attaches and refreshes the controls, case 2 detaches. Every other
                // value, -1 for a missing status included, changes nothing.
                if (statusCase == 1) {
                    simpleTouchControl2.onPlayerAttached();
                    simpleTouchControl2.refreshControls();
                    return;
                } else if (statusCase != 2) {
                    return;
                } else {
                    simpleTouchControl2.onPlayerDetached();
                    simpleTouchControl2.isGestureEnabled();
                    return;
                }
            default:
                SocialLoginButtonsContainer socialLoginButtonsContainer = (SocialLoginButtonsContainer) target;
                int i6 = SocialLoginButtonsContainer.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socialLoginButtonsContainer, "this$0");
                SocialLoginButtonsContainer.SocialLoginListener socialLoginListener = socialLoginButtonsContainer.getSocialLoginListener();
                if (socialLoginListener != null) {
                    // This listener always reports GOOGLE, whichever container button it is bound
                    // to.
                    socialLoginListener.onProviderSelected(LoginProvider.GOOGLE);
                    return;
                }
                return;
        }
    }
}
