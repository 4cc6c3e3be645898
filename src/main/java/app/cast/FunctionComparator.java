/*
 * Adapts a two-argument Kotlin function to a Comparator; its result must be a Number and is
 * truncated by intValue, so 0.7 counts as equal.
 */
package app.cast;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(final Function2 function) {
        this.function = function;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return ((Number) function.invoke(o1, o2)).intValue();
    }
}
