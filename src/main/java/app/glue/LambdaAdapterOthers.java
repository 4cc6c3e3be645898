/*
 * Adapts one Kotlin Function1 to RxJava's Function and Consumer interfaces, so a single object can
 * serve as a mapper or as a value callback. Construction only stores the function and the int
 * selector. Each call then switches on the selector, checks that the function is non-null and
 * invokes it with the incoming value. As a Consumer the result is dropped; as a Function it is
 * cast to the type tied to the selector, returned uncast, or, for selectors with no case, taken
 * from a fresh LambdaAdapter given the same pair. Nothing is caught, so an exception from the
 * function or a cast reaches the Rx operator that called.
 */
package app.glue;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import com.obnomex.feature.authentication.domain.sociallogin.SubmitSocialLoginUseCase;
import com.sollevia.gigya.storage.EncryptedFileAccountStorageRepository;

import fr.m6.m6replay.analytics.graphite.GraphiteTaggingPlan;
import fr.m6.m6replay.feature.cast.widget.RestrictedCastButton;
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase;
import fr.m6.m6replay.model.replay.rating.ContentRating;

import premium.subscription.status.SubscriptionFlowContract;
import app.premium.receipt.ReceiptCheckSuccess;

import java.util.List;

/**
 * Wraps one function for both accept and apply. kind is fixed at construction and governs both
 * methods on the same instance. Values 0 to 28 have their own branch, and any other value,
 * negative ones included, takes default.
 */
// Cases of the merged class LambdaAdapter whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
public final class LambdaAdapterOthers implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * Both switches read this on every call. Kinds 2, 9, 22 and 24 have no case in either switch,
     * so like any value outside 0..28 they take the default branch of accept and of apply.
     */
    public final int kind;
    /**
     * The constructor does not null-check this. A null function is caught only by
     * checkNotNullParameter at the start of a branch, so the failure appears on the first accept
     * or apply, not when the adapter is built.
     */
    public final kotlin.jvm.functions.Function1 function;

    /**
     * Every branch passes p to function.invoke and drops the result, so accept behaves the same
     * whatever kind is.
     */
    @Override
    public void accept(Object p) {
        // Kinds not listed here, such as 2, 22 or -1, reach default, which also just invokes the
        // function. Default has no return statement, but it is the last statement of the method,
        // so control ends there the same way.
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 function = this.function;
                // In every branch the null check comes before invoke, so with a null function the
                // method throws, its message naming the parameter $tmp0, and p is never passed on.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function2 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "$tmp0");
                function2.invoke(p);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 function4 = this.function;
                int i5 = SubmitSocialLoginUseCase.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function4, "$tmp0");
                function4.invoke(p);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 11: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 12: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 13: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 14: {
                kotlin.jvm.functions.Function1 function5 = this.function;
                int i6 = EncryptedFileAccountStorageRepository.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function5, "$tmp0");
                function5.invoke(p);
                return;
            }
            case 15: {
                kotlin.jvm.functions.Function1 function6 = this.function;
                int i7 = EncryptedFileAccountStorageRepository.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function6, "$tmp0");
                function6.invoke(p);
                return;
            }
            case 16: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 17: {
                kotlin.jvm.functions.Function1 function7 = this.function;
                int i8 = GraphiteTaggingPlan.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function7, "$tmp0");
                function7.invoke(p);
                return;
            }
            case 18: {
                kotlin.jvm.functions.Function1 function8 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function8, "$tmp0");
                function8.invoke(p);
                return;
            }
            case 19: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 20: {
                kotlin.jvm.functions.Function1 function9 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function9, "$tmp0");
                function9.invoke(p);
                return;
            }
            case 21: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 23: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 25: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 26: {
                kotlin.jvm.functions.Function1 function11 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function11, "$tmp0");
                function11.invoke(p);
                return;
            }
            case 27: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 28: {
                kotlin.jvm.functions.Function1 function12 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(p);
                return;
            }
            // Example: kind 24 has no case above, so it lands here and behaves exactly like kind
            // 0, invoking the function once with p and discarding the result.
            default: {
                kotlin.jvm.functions.Function1 function13 = this.function;
                int i13 = SubmitLinkAccountUseCase.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(p);
            }
        }
    }

    /**
     * kind picks the type the result is cast to. The cast is checked here, so a function returning
     * something else throws ClassCastException from apply rather than later at the caller. A null
     * result passes every cast and comes back as null.
     */
    @Override
    public Object apply(Object p) {
        // Unlike accept, the selector matters here because it picks the cast. An unlisted kind
        // such as 9 or 99 does not fail; it falls to default and is resolved through
        // LambdaAdapter.
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Example: with kind 0, a function returning an SingleSource passes through unchanged,
                // while one returning a String fails at this cast.
                return (SingleSource) function.invoke(p);
            }
            case 1: {
                kotlin.jvm.functions.Function1 function2 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "$tmp0");
                // The Boolean cast keeps the value boxed. A null result stays null here and fails
                // only where a caller unboxes it.
                return (Boolean) function2.invoke(p);
            }
            case 3: {
                kotlin.jvm.functions.Function1 function4 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function4, "$tmp0");
                // Kinds 0, 3, 8, 12 and 21 all cast to SingleSource, so a function returning a
                // SingleSource may be wrapped with any of them and gives the same apply result.
                return (SingleSource) function4.invoke(p);
            }
            case 4: {
                kotlin.jvm.functions.Function1 function5 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function5, "$tmp0");
                // Kind 4 is the only branch that expects an org.reactivestreams Publisher rather
                // than an RxJava source type. A result that is only an ObservableSource or a
                // SingleSource fails this cast with ClassCastException.
                return (org.reactivestreams.Publisher) function5.invoke(p);
            }
            case 5: {
                kotlin.jvm.functions.Function1 function6 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function6, "$tmp0");
                // Kind 5 is the only branch that casts to ContentRating. Example: a function
                // mapping a content id to a ContentRating returns it unchanged, while one
                // returning a List throws here.
                return (ContentRating) function6.invoke(p);
            }
            // Kinds 6, 13, 14, 15, 23, 27 and default return the result with no cast, so a value
            // of any type, or null, goes through.
            case 6: {
                kotlin.jvm.functions.Function1 function7 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function7, "$tmp0");
                return function7.invoke(p);
            }
            case 7: {
                kotlin.jvm.functions.Function1 function8 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function8, "$tmp0");
                // Kind 7 is the only branch that casts to String, so a function producing text
                // must use 7, or one of the uncast kinds, to get through apply.
                return (String) function8.invoke(p);
            }
            case 8: {
                kotlin.jvm.functions.Function1 function9 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function9, "$tmp0");
                return (SingleSource) function9.invoke(p);
            }
            case 10: {
                kotlin.jvm.functions.Function1 function11 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function11, "$tmp0");
                // A List cast checks only the raw type. Element types are erased, so a list
                // holding the wrong elements passes here and fails only when an element is read as
                // its expected type.
                return (List) function11.invoke(p);
            }
            case 11: {
                kotlin.jvm.functions.Function1 function12 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$tmp0");
                // Kinds 10, 11, 16 and 20 all make the same raw List cast, so a function returning
                // a List of any element type passes under each of them.
                return (List) function12.invoke(p);
            }
            case 12: {
                kotlin.jvm.functions.Function1 function13 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return (SingleSource) function13.invoke(p);
            }
            case 13: {
                kotlin.jvm.functions.Function1 function14 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function14, "$tmp0");
                return function14.invoke(p);
            }
            case 14: {
                kotlin.jvm.functions.Function1 function15 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function15, "$tmp0");
                return function15.invoke(p);
            }
            case 15: {
                kotlin.jvm.functions.Function1 function16 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function16, "$tmp0");
                return function16.invoke(p);
            }
            case 16: {
                kotlin.jvm.functions.Function1 function17 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function17, "$tmp0");
                return (List) function17.invoke(p);
            }
            case 17: {
                kotlin.jvm.functions.Function1 function18 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function18, "$tmp0");
                // Kinds 17 and 18 both expect a ReceiptCheckSuccess.
                return (ReceiptCheckSuccess) function18.invoke(p);
            }
            case 18: {
                kotlin.jvm.functions.Function1 function19 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function19, "$tmp0");
                return (ReceiptCheckSuccess) function19.invoke(p);
            }
            case 19: {
                kotlin.jvm.functions.Function1 function20 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function20, "$tmp0");
                // This is the same boxed Boolean cast as kind 1. A function returning a Boolean
                // may use either kind 1 or kind 19 with identical results.
                return (Boolean) function20.invoke(p);
            }
            case 20: {
                kotlin.jvm.functions.Function1 function21 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function21, "$tmp0");
                return (List) function21.invoke(p);
            }
            case 21: {
                kotlin.jvm.functions.Function1 function22 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function22, "$tmp0");
                return (SingleSource) function22.invoke(p);
            }
            case 23: {
                kotlin.jvm.functions.Function1 function24 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function24, "$tmp0");
                return function24.invoke(p);
            }
            case 25: {
                kotlin.jvm.functions.Function1 function26 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function26, "$tmp0");
                // The result must be the nested Result type of SubscriptionFlowContract.
                return (SubscriptionFlowContract.Result) function26.invoke(p);
            }
            case 26: {
                kotlin.jvm.functions.Function1 function27 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function27, "$tmp0");
                // Kind 26 is the only MaybeSource branch. A Single or Observable returned here
                // fails the cast unless the same object also implements MaybeSource.
                return (io.reactivex.MaybeSource) function27.invoke(p);
            }
            case 27: {
                kotlin.jvm.functions.Function1 function28 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function28, "$tmp0");
                return function28.invoke(p);
            }
            case 28: {
                kotlin.jvm.functions.Function1 function29 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function29, "$tmp0");
                // Kind 28 is the only branch that expects an ObservableSource; a Publisher or
                // SingleSource result throws ClassCastException at this cast.
                return (ObservableSource) function29.invoke(p);
            }
            default:
                // Any kind without a case above builds a new LambdaAdapter on every call, from the
                // same function and kind, and returns its apply result as is. No
                // checkNotNullParameter runs in this class on this path, and whatever cast is made
                // depends on LambdaAdapter's handling of that kind.
                return new LambdaAdapter(this.function, this.kind).apply(p);
        }
    }

    /**
     * kind comes last, after the function, and cannot change later because both fields are final.
     * Example: new LambdaAdapterOthers(f, 7) casts every result of f to String in apply.
     */
    public LambdaAdapterOthers(kotlin.jvm.functions.Function1 function, int kind) {
        // Both fields are assigned without validation. Any int is accepted for kind, including
        // values with no case, and a null function is stored as is.
        this.kind = kind;
        this.function = function;
    }
}
