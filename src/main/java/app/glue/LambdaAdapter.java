/*
 * Adapts a Kotlin one-argument function so RxJava can use it as either a Function or a Consumer,
 * with kind choosing the branch in each method. Both methods read the same two final fields, set
 * once by the constructor, and each branch calls the function with the incoming value. accept
 * discards the result, while apply casts it to the type its kind expects: SingleSource for kinds 2
 * and 9, Boolean for 22, Optional for 24, and no cast otherwise.
 */
package app.glue;

import io.reactivex.SingleSource;
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl;

import java.util.Optional;

public final class LambdaAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public void accept(Object p) {
        // Kinds other than 2, 9, 22 and 24 match no case, so accept returns without calling the
        // function at all.
        switch (kind) {
            case 2: {
                kotlin.jvm.functions.Function1 function3 = this.function;
                int i4 = SubmitLoginFormUseCaseImpl.INITIAL_INDEX;
                // The null check throws before invoke if the adapter was built with a null
                // function, rather than failing inside the call.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function3, "$tmp0");
                function3.invoke(p);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 22: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 24: {
                kotlin.jvm.functions.Function1 function10 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function10, "$tmp0");
                function10.invoke(p);
                return;
            }
        }
    }

    @Override
    public Object apply(Object p) {
        // Each cast checks the function's actual result, so a mismatch throws ClassCastException
        // here; for example, kind 22 with a function returning a String fails, while a null result
        // passes any cast.
        switch (kind) {
            case 2: {
                kotlin.jvm.functions.Function1 function3 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function3, "$tmp0");
                return (SingleSource) function3.invoke(p);
            }
            case 9: {
                kotlin.jvm.functions.Function1 function10 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function10, "$tmp0");
                return (SingleSource) function10.invoke(p);
            }
            case 22: {
                kotlin.jvm.functions.Function1 function23 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function23, "$tmp0");
                return (Boolean) function23.invoke(p);
            }
            case 24: {
                kotlin.jvm.functions.Function1 function25 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function25, "$tmp0");
                // Optional here is java.util.Optional rather than java.util.Optional, so a
                // java.util.Optional result fails this cast.
                return (Optional) function25.invoke(p);
            }
            // Kinds without a case pass the function's result back unchanged.
            default: {
                kotlin.jvm.functions.Function1 function30 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function30, "$tmp0");
                return function30.invoke(p);
            }
        }
    }

    /**
     * The function comes first and kind second, so a swapped call site would not compile.
     */
    public LambdaAdapter(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
