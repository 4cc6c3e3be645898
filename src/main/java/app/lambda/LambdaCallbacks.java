package app.lambda;

import kotlin.jvm.internal.Intrinsics;

import app.fieldvalidation.ValidationResult;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingPredicate;

import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl;
import com.google.android.gms.tasks.OnSuccessListener;

import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase;

import kotlin.jvm.functions.Function1;

import io.reactivex.SingleSource;
import reactive.StreamSource;

/**
 * One instance serves three interfaces, and each reads kind differently. apply uses 0 to 28 plus a
 * default, test uses 0 to 2 plus a default, and onSuccess ignores kind. A kind picked for apply
 * therefore also picks the test branch, though all test branches behave alike.
 */
public final class LambdaCallbacks implements ThrowingFunction, OnSuccessListener, ThrowingPredicate {
    // Wraps a Kotlin function as a mapper, success listener or predicate; kind selects
    // the call site, and some call sites first read a static field of their owner class.
    public final int kind;
    public final Function1 function;

    /**
     * For each kind, the cast must match what the wrapped function returns. A non-null result of
     * another type throws ClassCastException at the cast. A null result passes any cast and is
     * returned as null to the caller.
     */
    @Override
    public Object apply(Object p0) {
        switch (kind) {
            case 1: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (SingleSource) tmp0.invoke(p0);
            }
            case 7: {
                Function1 tmp0 = function;
                int i = SubmitLoginFormUseCaseImpl.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ValidationResult) tmp0.invoke(p0);
            }
            case 8: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (StreamSource) tmp0.invoke(p0);
            }
            // Any kind above 28 or below 0 ends here and is cast to RaldaViaPurchase, so a
            // function given an unlisted kind must return that type or null.
            default: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (RaldaViaPurchase) tmp0.invoke(p0);
            }
        }
    }

    /**
     * Runs the same way for every kind: the argument goes to the function unchanged and the
     * function's result is discarded.
     */
    @Override
    public void onSuccess(Object accessor) {
        Function1 tmp0 = function;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(accessor);
    }

    /**
     * The result is unboxed, so a null result throws NullPointerException at booleanValue and a
     * non-Boolean result throws ClassCastException. The wrapped function must always return a
     * Boolean.
     */
    @Override
    public boolean test(Object t) {
        switch (kind) {
            case 1: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return ((Boolean) tmp0.invoke(t)).booleanValue();
            }
            // Kinds 3 and above, and negative kinds, land here with the same behaviour as kinds 0
            // to 2.
            default: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return ((Boolean) tmp0.invoke(t)).booleanValue();
            }
        }
    }

    /**
     * The order is (function, kind), as in LambdaConsumer. Nothing is validated: a null function
     * is kept until apply, onSuccess or test runs its check.
     */
    public LambdaCallbacks(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
