/*
 * Adapts a Kotlin Function1 into an RxJava Consumer, so a function can be handed to code that
 * subscribes with a consumer. The constructor stores the function and an int, and accept switches
 * on that int, checks the stored function for null and then invokes it with the incoming value.
 * Both fields are final and set once, so an instance acts the same on every value. It keeps no
 * other state between calls, so one instance can serve a whole stream without being reset.
 */
package app.lambdas;

import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase;
import fr.m6.m6replay.feature.operator.OperatorDetector;

import kotlin.jvm.functions.Function1;

/** Cases of the merged class Function1Consumer whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class Function1ConsumerOthers implements io.reactivex.functions.Consumer {
    /**
     * This is called once for each value; its return value is dropped, so only its side effects
     * matter.
     */
    public final Function1 mapper;

    /**
     * Selects a case without any range check; every case, default included, does the same work.
     */
    public final int index;

    /**
     * Runs once for each value delivered to it, on whatever thread delivers it. Nothing is
     * remembered between calls, so if the same value arrives twice the function is invoked twice,
     * once per delivery.
     */
    @Override
    public final void accept(Object value) {
        // The cases differ only in the static field some of them read into a local. The value
        // reaches the function as given, null included, and anything the function throws leaves
        // accept uncaught.
        switch (this.index) {
            // Each case calls the function exactly once per value and stops there; no case falls
            // through into the next.
            case 0: {
                // Because mapper is final, this local always holds the same reference as the
                // field, so the copy changes no behavior and the later check sees exactly what
                // invoke will use.
                Function1 function = this.mapper;
                // Case 0 is the only case that reads a field of another class. The int goes into a
                // local that nothing reads, so the function still gets the value unchanged: with
                // index 0 and value v, the call is function.invoke(v), as in every other case.
                int flags = SubmitLinkAccountUseCase.DEFAULT_FLAGS;
                // A null function makes this check throw before invoke, naming the parameter
                // $tmp0. A consumer built with a null function therefore fails on its first value,
                // not when it is constructed.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                // This break keeps control out of case 1. Without it, a single value would invoke
                // the function a second time.
                break;
            }
            // The cases from 1 upward repeat case 0 without its field read: copy mapper, check it,
            // then invoke it once.
            case 1: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 2: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 3: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 4: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 5: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 6: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 7: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 8: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 9: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 10: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 11: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 12: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 13: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 14: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 15: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 16: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 17: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 18: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 19: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 20: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 21: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 22: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            // No case is labeled 23, so a consumer built with index 23 goes to default below. The
            // function is still checked and invoked once, as here.
            case 24: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 25: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 26: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 27: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 28: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            // Indexes above 28, and negative ones, end here and still call the function exactly
            // once.
            default: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Default is the last branch, so no break is needed. Control leaves the switch
                // after this call in every case.
                function.invoke(value);
            }
        }

    }

    /**
     * The function and index are stored as given, with no check at construction.
     */
    public Function1ConsumerOthers(Function1 function, int index) {
        // Both fields are final, so these are their only assignments. Changing the index or the
        // function means building a new instance. The argument named function is stored in mapper,
        // which is the field that accept reads.
        this.index = index;
        this.mapper = function;
    }
}
