package app.bindings;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarView;

import app.util.function.ThrowingBiConsumer;
import app.util.function.ThrowingBiFunction;
import app.util.function.ThrowingBiPredicate;
import splash.SplashContract;
import subscriptions.Subscription2;

import java.util.List;

/**
 * One instance serves several functional interfaces. test ignores classId, while accept and apply3
 * branch on it.
 */
public final class BiFunctionAdapter implements ThrowingBiPredicate, RecyclerView.i_2, ThrowingBiFunction, NavigationBarView.c_2, ThrowingBiConsumer {
    public final int classId;
    public final kotlin.jvm.functions.Function2 function;

    @Override
    public final boolean test(Object p0, Object p1) {
        kotlin.jvm.functions.Function2 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The result is cast to Boolean and unboxed. A null result throws NullPointerException,
        // and any other type throws ClassCastException.
        return ((Boolean) function.invoke(p0, p1)).booleanValue();
    }

    public BiFunctionAdapter(kotlin.jvm.functions.Function2 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void accept(Object p0, Object p1) {
        // Id 4 and every other id run the same call. The function's result is discarded.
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
        // Ids 2, 5 to 9 and 11 have their own branch. Every other id, including 0, 1, 3, 4 and 10,
        // takes the default branch and needs a SplashContract.SplashState.
        switch (this.classId) {
            case 2: {
                kotlin.jvm.functions.Function2 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(p0, p1);
            }
            case 5: {
                kotlin.jvm.functions.Function2 function = this.function;
                // p0 is cast before the call, so an argument of another type fails with
                // ClassCastException before the function runs. Null passes the cast.
                fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.State state = (fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.State) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.State) function.invoke(state, p1);
            }
            case 6: {
                kotlin.jvm.functions.Function2 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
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
                return (Subscription2) function.invoke(p0, p1);
            }
            case 11: {
                kotlin.jvm.functions.Function2 function = this.function;
                fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel.State state = (fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel.State) p0;
                int flags = fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel.State) function.invoke(state, p1);
            }
            default: {
                kotlin.jvm.functions.Function2 function = this.function;
                // Same early cast as ids 5 and 11, here for every unmatched id.
                SplashContract.SplashState state = (SplashContract.SplashState) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SplashContract.SplashState) function.invoke(state, p1);
            }
        }
    }
}
