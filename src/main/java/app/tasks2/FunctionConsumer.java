/*
 * Adapts a Kotlin Function1 to the RxJava Consumer interface so a lambda can receive the values a
 * stream emits. Every branch of accept does the same work: it checks that the stored function is
 * non-null, calls it with the incoming value and drops its result. The index picks a branch, but
 * the only thing that differs between branches is a static field read that some of them do before
 * the check. If the function throws, accept throws the same exception to its caller.
 */
package app.tasks2;

import com.obnomex.feature.authentication.data.register.DefaultRegisterRepository;
import com.obnomex.feature.authentication.data.sociallogin.DefaultSocialLoginRepository;
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl;

import fr.m6.m6replay.analytics.googleanalytics.GoogleAnalyticsTaggingPlan;
import fr.m6.m6replay.feature.authentication.strategy.IptvHomeIdHeaderStrategy;
import fr.m6.m6replay.feature.completeaccount.presentation.CompleteAccountViewModel;
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel;
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase;

import app.cast.ui.ShareButtonBinding;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    /**
     * The callback invoked for every accepted value; the constructor stores it as given, so a null
     * one is only found on the first accept call.
     */
    public final Function1 function;
    /**
     * Branch selector fixed at construction. Values 0 to 28 each have a case, and every other
     * value, including negative ones, goes to the default branch, which acts the same way.
     */
    public final int index;

    /**
     * Both fields are final and assigned once here, so an instance keeps the same function and
     * branch for its whole life.
     */
    public FunctionConsumer(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    /**
     * Called once per emitted value. obj is passed on untouched and is never cast or null-checked
     * here, so the function receives exactly what the stream delivered.
     */
    public final void accept(Object obj) {
        // Dispatching on index lets one class stand in for many separate adapters; since every
        // case has the same body, any index gives the same outcome.
        switch (this.index) {
            case 0: {
                Function1 function = this.function;
                // Throws an exception whose message names $tmp0 when function is null, before obj
                // is handed to anything.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The return value is dropped because Consumer.accept returns void.
                function.invoke(obj);
                return;
            }
            case 1: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 2: {
                Function1 function = this.function;
                // DefaultRegisterRepository.defaultFlags is read before the null check, so this
                // read happens even when function is null.
                int defaultFlags = DefaultRegisterRepository.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 3: {
                Function1 function = this.function;
                // Same order as index 2: DefaultSocialLoginRepository.DEFAULT_VALUE is read first,
                // then the function is checked and called with obj.
                int defaultValue = DefaultSocialLoginRepository.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 4: {
                Function1 function = this.function;
                // Indexes 4, 11, 18, 21, 24, 25 and 27 follow this pattern, each with its own
                // static field; the call itself matches index 0.
                int initialIndex = SubmitLoginFormUseCaseImpl.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 5: {
                Function1 function = this.function;
                // Indexes 5 to 10 read no static field, so the null check is the first thing they
                // do.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 6: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 7: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 8: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 9: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 10: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 11: {
                Function1 function = this.function;
                int initialIndex = GoogleAnalyticsTaggingPlan.initialIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 12: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 13: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 14: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 15: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 16: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 17: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 18: {
                Function1 function = this.function;
                int defaultState = IptvHomeIdHeaderStrategy.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 19: {
                Function1 function = this.function;
                // Reading ShareButtonBinding.shareStatusProperties only copies the array reference
                // into a local; obj still goes straight to the function.
                KProperty<Object>[] shareStatusProperties = ShareButtonBinding.shareStatusProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 20: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 21: {
                Function1 function = this.function;
                int defaultFlag = CompleteAccountViewModel.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 22: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 23: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 24: {
                Function1 function = this.function;
                int defaultIndex = EntityLayoutViewModel.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 25: {
                Function1 function = this.function;
                // Index 25 repeats index 24 exactly, including the read of
                // EntityLayoutViewModel.defaultIndex.
                int defaultIndex = EntityLayoutViewModel.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 26: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 27: {
                Function1 function = this.function;
                int defaultFlags = SubmitLinkAccountUseCase.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 28: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            // Reached for any index not listed above. It behaves like index 0, so an out-of-range
            // index still delivers obj to the function instead of failing.
            default: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }
}
