package app.functions;

import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** Maps each value with the wrapped function; the index tells which call site created it and the result type. */
public final class Function1Mapper implements io.reactivex.functions.Function {
    /**
     * Its result is returned after a cast chosen by the index. A result of another type throws
     * ClassCastException, while null passes every cast.
     */
    public final Function1 mapper;

    /**
     * This must match what the function returns. A function yielding a String needs 21; one
     * yielding a List may use 0, 5, 11, 14, 23, 26 or any index outside 0..28.
     */
    public final int index;

    @Override
    public final Object apply(Object value) {
        // Only the cast differs between cases. The value goes in as given, and nothing the
        // function throws is caught here.
        Function1 function = this.mapper;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource)function.invoke(value);
    }

    /**
     * Nothing here ties the index to the function; a mismatch shows only when the first value is
     * applied.
     */
    public Function1Mapper(Function1 function, int index) {
        this.index = index;
        this.mapper = function;
    }
}
