/*
 * Adapts a Kotlin Function2 to ThrowingBiFunction: apply3 passes both arguments to the function
 * and casts the result to the type that classId selects. Values 2, 5, 6, 7, 8, 9 and 11 are
 * handled here. Any other value builds a BiFunctionAdapter with the same function and classId and
 * returns its result.
 */
package app.bindings;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarView;

import app.util.function.ThrowingBiFunction;
import subscriptions.Subscription2;

import java.util.List;

// Cases of the merged class BiFunctionAdapter whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
public final class BiFunctionAdapterOthers implements RecyclerView.ChildDrawingOrderCallback, ThrowingBiFunction, NavigationBarView.OnItemSelectedListener {
    /**
     * Fixed at construction; it alone picks the switch case, and so the result cast, for every
     * call.
     */
    public final int classId;
    public final kotlin.jvm.functions.Function2 function;

    /**
     * Arguments are function first, then classId.
     */
    public BiFunctionAdapterOthers(kotlin.jvm.functions.Function2 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final Object apply3(Object p0, Object p1) {
        switch (this.classId) {
            case 2: {
                kotlin.jvm.functions.Function2 function = this.function;
                // Throws before the function runs if the stored function is null; every case
                // repeats this check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The result is cast to List, so a function that returns another type fails here
                // with ClassCastException; a null result passes.
                return (List) function.invoke(p0, p1);
            }
            case 5: {
                kotlin.jvm.functions.Function2 function = this.function;
                // p0 is cast before the call, so an argument of another type fails with
                // ClassCastException before the function runs. Null passes the cast.
                fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.State state = (fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.State) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The result is cast back to the same State type as the argument.
                return (fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.State) function.invoke(state, p1);
            }
            case 6: {
                kotlin.jvm.functions.Function2 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Same pattern with Integer: a non-Integer result throws, and null passes.
                return (Integer) function.invoke(p0, p1);
            }
            case 7: {
                kotlin.jvm.functions.Function2 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(p0, p1);
            }
            case 8: {
                kotlin.jvm.functions.Function2 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(p0, p1);
            }
            case 9: {
                kotlin.jvm.functions.Function2 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Cast to Subscription2 under the same rule.
                return (Subscription2) function.invoke(p0, p1);
            }
            case 11: {
                kotlin.jvm.functions.Function2 function = this.function;
                // As in case 5, p0 is cast to the subscriptions State before the call and the
                // result after it, so both must be that State or null.
                fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel.State state = (fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel.State) p0;
                int flags = fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel.State) function.invoke(state, p1);
            }
            default:
                // A new BiFunctionAdapter is built on every call that reaches this branch, and its
                // result is returned as it is.
                return new BiFunctionAdapter(this.function, this.classId).apply3(p0, p1);
        }
    }
}
