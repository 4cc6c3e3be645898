/*
 * Adapts a Kotlin Function1 into a ThrowingFunction: apply() passes its input to the stored
 * function and returns the result after a cast chosen by caseIndex. The switch lets one class
 * serve many call sites that differ only in the result type they expect. A wrong result type
 * therefore fails inside apply() with a ClassCastException instead of later in the consumer. Every
 * case does the same null check and invocation; only the cast differs, and case 15 has no cast.
 */
package app.mapping2;

import kotlin.jvm.internal.Intrinsics;

import app.box.Box;
import app.util.function.ThrowingFunction;

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;
import fr.m6.m6replay.feature.tcf.model.ConsentString;

import download.DownloadState;

import fr.m6.m6replay.feature.search.viewmodel.SearchViewModel;
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.UpdateAvatarViewModel;
import fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel;
import fr.m6.m6replay.feature.settings.updatepassword.presentation.UpdatePasswordViewModel;
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.CompleteAccountTask;
import fr.m6.m6replay.feature.splash.presentation.SplashViewModel;
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatResponse;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfMainViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPrivacyViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPurposesViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfVendorsViewModel;

import kotlin.jvm.functions.Function1;

import java.util.List;

import com.google.android.gms.cast.MediaInfo;
import media.MediaLoadData;
import media.Model;

import splash.SplashTaskResult;

import kotlin.Pair;

public final class FunctionMapper implements ThrowingFunction {
    /**
     * Wrapped function; the constructor takes it first and the case index second, the reverse of
     * the field order.
     */
    public final int caseIndex;
    public final Function1 mapper;

    public FunctionMapper(Function1 function1, int caseIndex) {
        this.caseIndex = caseIndex;
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object input) {
        // Indices 0 to 28 each have their own case; any other value, including a negative one,
        // reaches the default cast to TcfVendorsViewModel.ViewState. For example, index 20 with a
        // function that returns an Integer throws ClassCastException, while index 15 returns that
        // Integer as is.
        switch (this.caseIndex) {
            case 0:
                Function1 function1 = this.mapper;
                // Throws at once if the mapper was constructed as null, before the input is used.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The cast only checks that the result is some List, not its element types, and a
                // null result passes this and every other cast unchanged.
                return (List) function1.invoke(input);
            case 1:
                function1 = this.mapper;
                int searchStability = SearchViewModel.STABILITY;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Cases 1, 10, 12, 16, 17 and 18 all cast to Model, so exchanging one of these
                // indices for another does not change what apply() returns.
                return (Model) function1.invoke(input);
            case 2:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Box) function1.invoke(input);
            case 3:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (UpdateAvatarViewModel.ViewState) function1.invoke(input);
            case 4:
                function1 = this.mapper;
                int subscriptionsStability = SubscriptionsViewModel.STABILITY;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (SubscriptionsViewModel.ViewState) function1.invoke(input);
            case 5:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Boolean) function1.invoke(input);
            case 6:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (UpdatePasswordViewModel.State) function1.invoke(input);
            case 7:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Cases 7 and 13 share this MediaLoadData cast.
                return (MediaLoadData) function1.invoke(input);
            case 8:
                function1 = this.mapper;
                SplashTaskResult incompleteResult = CompleteAccountTask.INCOMPLETE_RESULT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Cases 8 and 9 expect the same SplashTaskResult type.
                return (SplashTaskResult) function1.invoke(input);
            case 9:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (SplashTaskResult) function1.invoke(input);
            case 10:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Model) function1.invoke(input);
            case 11:
                function1 = this.mapper;
                int i = SplashViewModel.DEFAULT_PROGRESS;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (SplashViewModel.ViewState) function1.invoke(input);
            case 12:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Model) function1.invoke(input);
            case 13:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (MediaLoadData) function1.invoke(input);
            case 14:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Like List, Pair is checked only as a raw type, so the types of its two
                // components are not verified here.
                return (Pair) function1.invoke(input);
            case 15:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // No cast: whatever the function returns, of any type or null, is handed back
                // unchanged.
                return function1.invoke(input);
            case 16:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Model) function1.invoke(input);
            case 17:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Model) function1.invoke(input);
            case 18:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Model) function1.invoke(input);
            case 19:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (DownloadState) function1.invoke(input);
            case 20:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Any result that is not exactly a String, such as another CharSequence, fails
                // here.
                return (String) function1.invoke(input);
            case 21:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (HeartbeatResponse) function1.invoke(input);
            case 22:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Cases 22 and 25 both cast to DeviceConsent.
                return (DeviceConsent) function1.invoke(input);
            case 23:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (MediaInfo) function1.invoke(input);
            case 24:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The result must be the ValidConsentString subtype; any other ConsentString value
                // throws ClassCastException.
                return (ConsentString.ValidConsentString) function1.invoke(input);
            case 25:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (DeviceConsent) function1.invoke(input);
            case 26:
                function1 = this.mapper;
                int tcfMainDefault = TcfMainViewModel.defaultValue;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Cases 26 to 28 and the default each expect the ViewState nested in a different
                // TCF view model, so these indices are not interchangeable although the nested
                // classes share a name.
                return (TcfMainViewModel.ViewState) function1.invoke(input);
            case 27:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (TcfPrivacyViewModel.ViewState) function1.invoke(input);
            case 28:
                function1 = this.mapper;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (TcfPurposesViewModel.ViewState) function1.invoke(input);
            // Any index not matched above lands here, so this cast is also what out-of-range
            // indices get.
            default:
                function1 = this.mapper;
                int tcfVendorsNone = TcfVendorsViewModel.NONE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (TcfVendorsViewModel.ViewState) function1.invoke(input);
        }
    }
}
