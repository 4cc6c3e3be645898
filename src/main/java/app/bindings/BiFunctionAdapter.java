/*
 * Wraps a Kotlin two-argument function so one object can serve as a throwing bi-predicate,
 * bi-function or bi-consumer, with classId choosing the branch where a method has more than one.
 * test unboxes the function's result as a boolean, accept runs it only for its effects, and apply3
 * treats the first argument and the result as a SplashContract.State.
 */
package app.bindings;

import app.util.function.ThrowingBiConsumer;
import app.util.function.ThrowingBiFunction;
import app.util.function.ThrowingBiPredicate;
import splash.SplashContract;

public final class BiFunctionAdapter implements ThrowingBiPredicate, ThrowingBiFunction, ThrowingBiConsumer {
    /**
     * Fixed at construction; accept and apply3 switch on it, and in both methods every id reaches
     * code that invokes the function.
     */
    public final int classId;
    public final kotlin.jvm.functions.Function2 function;

    @Override
    public final boolean test(Object p0, Object p1) {
        kotlin.jvm.functions.Function2 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        // A null or non-Boolean result throws here, on the cast or on the unboxing.
        return ((Boolean) function.invoke(p0, p1)).booleanValue();
    }

    public BiFunctionAdapter(kotlin.jvm.functions.Function2 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void accept(Object p0, Object p1) {
        // Both branches are identical, so classId does not change what accept does.
        switch (this.classId) {
            case 4: {
                kotlin.jvm.functions.Function2 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p0, p1);
                return;
            }
            default: {
                kotlin.jvm.functions.Function2 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p0, p1);
                return;
            }
        }
    }

    @Override
    public final Object apply3(Object p0, Object p1) {
        // Ids 2, 5 to 9 and 11 have their own branch in BiFunctionAdapterOthers. Every other id, including 0, 1, 3, 4 and 10,
        // takes the default branch and needs a SplashContract.State.
        switch (this.classId) {
            default: {
                kotlin.jvm.functions.Function2 function = this.function;
                // A p0 of another type fails on this cast before the null check runs, while a null
                // p0 passes the cast.
                SplashContract.State state = (SplashContract.State) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SplashContract.State) function.invoke(state, p1);
            }
        }
    }
}
