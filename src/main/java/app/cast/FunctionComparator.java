package app.cast;

import i70.p_2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final p_2 function;

    public FunctionComparator(final p_2 function) {
        this.function = function;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        // The function must return a Number; its int value is the comparison result.
        return ((Number) function.w(o1, o2)).intValue();
    }
}
