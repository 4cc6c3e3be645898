/*
 * Dispatches each apply call on an index fixed at construction and returns the mapper's output
 * after a type check. Both fields are final and set only in the constructor, so an instance
 * behaves the same on every call and keeps no state between calls. Numbered cases run the mapper
 * in place, while index 5, index 11 and every value without a case are passed to a fresh
 * ResultMapper built with the same mapper and index. Nothing here catches exceptions, so anything
 * thrown by the mapper or by a failed cast propagates out of apply.
 */
package app.premium.offer;

import kotlin.jvm.internal.Intrinsics;

import app.util.function.ThrowingFunction;
import app.vmap.GenericVmapAdItem;

import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel;
import fr.m6.m6replay.feature.splash.domain.usecase.LoadSplashTasksUseCase;
import fr.m6.m6replay.feature.splash.presentation.SplashViewModel;

import kotlin.jvm.functions.Function1;
import splash.SplashTaskResult;
import streams.ActionStream;
import streams.DataStream;
import account2.AccountRepository;
import kotlin.Pair;

import java.util.List;

/**
 * Adapts a Function1 to ThrowingFunction. The index only chooses which result type the mapper's
 * output is cast to; the value is otherwise passed through unchanged.
 */
// Cases of the merged class ResultMapper whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
public final class ResultMapperOthers implements ThrowingFunction {
    /**
     * Selects the branch in apply and is read on every call, so a given instance always takes the
     * same branch.
     */
    public final int index;
    /**
     * Not checked at construction, so a null mapper is accepted here and only fails once apply
     * reaches a numbered case; the default branch passes it on as is.
     */
    public final Function1 mapper;

    /**
     * The index is fixed at construction. Values outside 0 to 28, including negatives, all take
     * the default branch.
     */
    public ResultMapperOthers(Function1 function, int i) {
        this.index = i;
        this.mapper = function;
    }

    /**
     * Every branch checks that mapper is not null, calls it once with obj, and returns its result.
     * The cast checks the type only: a null result passes through, and a result of any other type
     * throws ClassCastException. Branches that share a cast type (for example 2, 3, 9, 10, 13, 15,
     * 23, 27 and 28 for DataStream) behave identically, so their indices can be used
     * interchangeably.
     */
    @Override
    public final Object apply(Object obj) {
        // Reassigned from the same field in every case; the Function1 cast changes nothing because
        // the field already has that type.
        Function1 function;
        // Holds the value apply returns; the casts below only check its type, so it is the same
        // reference the mapper produced.
        Object invoke;
        // Each case ends in break, so none falls through into the next; 5 and 11 have no case and
        // reach default.
        switch (index) {
            // Case 0 is the only one casting to OfferState.Result, which is not imported and so
            // resolves within this package.
            case 0:
                function = (Function1) this.mapper;
                // Throws before the mapper runs when mapper is null, naming the parameter "$tmp0"
                // in the failure; obj itself is not checked and may be null.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (OfferState.Result) function.invoke(obj);
                break;
            // Cases 1 and 17 both cast to kotlin.Pair and are interchangeable.
            case 1:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (Pair) function.invoke(obj);
                break;
            case 2:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            case 3:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            // Cases 4, 7 and 12 cast to java.util.List, which Kotlin lists satisfy; the element
            // types are not checked.
            case 4:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (List) function.invoke(obj);
                break;
            // Cases 6 and 25 share the ActionStream cast.
            case 6:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (ActionStream) function.invoke(obj);
                break;
            case 7:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (List) function.invoke(obj);
                break;
            // Cases 8 and 18 cast to Boolean; the result stays boxed in an Object, so no unboxing
            // happens.
            case 8:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (Boolean) function.invoke(obj);
                break;
            case 9:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            case 10:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            case 12:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (List) function.invoke(obj);
                break;
            case 13:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            // Case 14 is the only one casting to DeleteProfileViewModel.State.
            case 14:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DeleteProfileViewModel.State) function.invoke(obj);
                break;
            case 15:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            // Cases 16 and 20 both expect an AccountRepository.
            case 16:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (AccountRepository) function.invoke(obj);
                break;
            case 17:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (Pair) function.invoke(obj);
                break;
            case 18:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (Boolean) function.invoke(obj);
                break;
            // Case 19 alone casts to LoadSplashTasksUseCase.SplashUpdate, while 21 and 22 both
            // cast to SplashTaskResult.
            case 19:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (LoadSplashTasksUseCase.SplashUpdate) function.invoke(obj);
                break;
            case 20:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (AccountRepository) function.invoke(obj);
                break;
            case 21:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (SplashTaskResult) function.invoke(obj);
                break;
            case 22:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (SplashTaskResult) function.invoke(obj);
                break;
            case 23:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            // Cases 24 and 26 are the only ones casting to SplashViewModel.Action2 and
            // GenericVmapAdItem respectively.
            case 24:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (SplashViewModel.Action2) function.invoke(obj);
                break;
            case 25:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (ActionStream) function.invoke(obj);
                break;
            case 26:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (GenericVmapAdItem) function.invoke(obj);
                break;
            case 27:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            case 28:
                function = (Function1) this.mapper;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                invoke = (DataStream) function.invoke(obj);
                break;
            default:
                // Builds a new ResultMapper on every call rather than keeping one, and passes the
                // mapper on without the null check made in the numbered cases.
                invoke = new ResultMapper(this.mapper, index).apply(obj); break;
        }
        // Returns the reference the mapper produced, or whatever ResultMapper.apply returned in
        // the default branch.
        return invoke;
    }
}
