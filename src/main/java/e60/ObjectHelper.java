package e60;

import io.reactivex.functions.BiPredicate;

import java.util.Objects;

public final class b_2 {

    /**
     * Returns value unchanged only when strictly positive; zero or negative throws, e.g. a(0,
     * "count") reports "count > 0 required but it was 0".
     */
    public static int a(int value, String name) {
        if (value > 0) {
            return value;
        }
        throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }

    // Shared predicate that compares two objects with Objects.equals.
    public static final a_2 a = new a_2();

    public static final class a_2 implements BiPredicate<Object, Object> {

        @Override
        public final boolean test(Object o1, Object o2) {
            return Objects.equals(o1, o2);
        }
    }

}
