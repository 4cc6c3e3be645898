/*
 * Adapts a Kotlin Function1 to RxJava's Function. apply passes its input unchanged to mapper and
 * returns the result cast to the type that index selects. Both fields are final and set only in
 * the constructor, which checks neither. The cast changes only the static type: a result of the
 * wrong class throws ClassCastException, and a null result passes the cast and is returned as
 * null. A caller must pick the index whose type matches what its downstream operator expects.
 */
package app.functions;

import io.reactivex.SingleSource;

import fr.m6.m6replay.feature.premium.data.freemium.api.FreemiumSubscriptionServerImpl;
import com.obnomex.feature.premium.data.subscription.model.Subscription;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase;
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel;
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel;
import fr.m6.m6replay.feature.search.viewmodel.DefaultSearchViewModel;

import kotlin.jvm.functions.Function1;

import java.util.Optional;

import java.util.List;

import app.premium.receipt.ReceiptCheckSuccess;
import app.premiumflow.PremiumFlow;
import app.fieldvalidation.ValidationResult;

/** Cases of the merged class Function1Mapper whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class Function1MapperOthers implements io.reactivex.functions.Function {
    /**
     * Every case reads this field and invokes it with apply's argument unchanged. It is never
     * reassigned after construction.
     */
    public final Function1 mapper;

    /**
     * Chooses the cast in apply. Values 0 to 9 and 11 to 28 have their own cases; 10, negative
     * values and anything above 28 reach the default branch, which casts to List.
     */
    public final int index;

    /**
     * Each branch runs the same steps in the same order: read mapper, check it for null, invoke
     * it. Only the cast differs, so a new case needs only a new index and target type.
     */
    @Override
    public final Object apply(Object value) {
        switch (this.index) {
            case 0: {
                Function1 function = this.mapper;
                int noIndex = FreemiumSubscriptionServerImpl.NO_INDEX;
                // The null check runs on every call, so a mapper that was null at construction
                // fails on the first apply, before invoke is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // For index 0, a mapper returning a list of three items gets that same list back.
                // A mapper returning a String would throw ClassCastException here.
                return (List)function.invoke(value);
            }
            case 1: {
                Function1 function = this.mapper;
                int noIndex = FreemiumSubscriptionServerImpl.NO_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Index 1 expects a ReceiptCheckSuccess; any other non-null result fails the cast.
                return (ReceiptCheckSuccess)function.invoke(value);
            }
            case 2: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Indexes 2, 3, 6, 7, 9, 12, 13 and 17 all require a SingleSource. The cast checks
                // only the interface, so any Single implementation passes.
                return (SingleSource)function.invoke(value);
            }
            case 3: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource)function.invoke(value);
            }
            case 4: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Index 4 expects a kotlin.Pair. Its component types are not checked, because
                // generics are erased at runtime.
                return (kotlin.Pair)function.invoke(value);
            }
            case 5: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List)function.invoke(value);
            }
            case 6: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource)function.invoke(value);
            }
            case 7: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource)function.invoke(value);
            }
            case 8: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Index 8 casts to the Subscription type imported from the premium subscription
                // model package.
                return (Subscription)function.invoke(value);
            }
            case 9: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource)function.invoke(value);
            }
            // There is no case 10, so index 10 falls through to the default branch and gets a List
            // cast.
            case 11: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List)function.invoke(value);
            }
            case 12: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource)function.invoke(value);
            }
            case 13: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource)function.invoke(value);
            }
            case 14: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List)function.invoke(value);
            }
            case 15: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Index 15 casts to Boolean. A null result passes the cast and is returned as
                // null, not as false.
                return (Boolean)function.invoke(value);
            }
            case 16: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (InitializeSubscriptionFlowUseCase.Step)function.invoke(value);
            }
            case 17: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource)function.invoke(value);
            }
            case 18: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Index 18 expects java.util.Optional, not an RxJava or Kotlin optional type.
                return (Optional)function.invoke(value);
            }
            case 19: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Indexes 19 and 20 require a MaybeSource, which lets the mapped step finish empty
                // as well as with a value.
                return (io.reactivex.MaybeSource)function.invoke(value);
            }
            case 20: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.MaybeSource)function.invoke(value);
            }
            case 21: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (String)function.invoke(value);
            }
            case 22: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Index 22 accepts only the UserStateChanged event, not the other PremiumFlow
                // events.
                return (PremiumFlow.Event.UserStateChanged)function.invoke(value);
            }
            case 23: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List)function.invoke(value);
            }
            case 24: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PremiumConfirmationViewModel.Action)function.invoke(value);
            }
            case 25: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Indexes 24 and 25 expect the action types of two different view models. Sending
                // one view model's action through the other's index throws ClassCastException.
                return (PremiumSubscriptionViewModel.SubscriptionAction)function.invoke(value);
            }
            case 26: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List)function.invoke(value);
            }
            case 27: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Index 27 requires a CompletableSource, which signals only completion or an error
                // and carries no value.
                return (io.reactivex.CompletableSource)function.invoke(value);
            }
            case 28: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ValidationResult)function.invoke(value);
            }
            // Reached for index 10 and for every index outside 0 to 28, for example 29 or -1. It
            // casts to List, like cases 0, 5, 11, 14, 23 and 26.
            default: {
                Function1 function = this.mapper;
                int initialIndex = DefaultSearchViewModel.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List)function.invoke(value);
            }
        }
    }

    /**
     * Stores both arguments without validation. An unexpected index is not rejected here; apply
     * routes it to the default branch.
     */
    public Function1MapperOthers(Function1 function, int index) {
        this.index = index;
        this.mapper = function;
    }
}
