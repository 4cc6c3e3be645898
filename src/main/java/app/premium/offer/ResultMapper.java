/*
 * Wraps a Kotlin Function1 as a ThrowingFunction: apply calls the function on its input and casts
 * the result to a type chosen by the index.
 */
package app.premium.offer;

import kotlin.jvm.internal.Intrinsics;

import app.util.function.ThrowingFunction;

import com.google.android.exoplayer2.offline.DownloadRequest;

import fr.m6.m6replay.feature.profiles.data.model.Profile;

import kotlin.jvm.functions.Function1;
import io.reactivex.MaybeSource;

public final class ResultMapper implements ThrowingFunction {
    public final int index;
    public final Function1 mapper;

    public ResultMapper(Function1 function, int i) {
        this.index = i;
        this.mapper = function;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function;
        Object invoke;
        // Every branch makes the same call, and only the checked cast differs: index 5 expects a
        // Profile, 11 a MaybeSource, and any other value a DownloadRequest; a non-null result of
        // another type throws ClassCastException.
        switch (index) {
            case 5:
                function = (Function1) this.mapper;
                // Throws when mapper is null, before any call is made.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (Profile) function.invoke(obj);
                break;
            case 11:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (MaybeSource) function.invoke(obj);
                break;
            default:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DownloadRequest) function.invoke(obj);
                break;
        }
        return invoke;
    }
}
