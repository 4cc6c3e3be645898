package e60;

import io.reactivex.functions.BiPredicate;

import java.util.Objects;

public final class ObjectHelper {

    /**
     * Returns value unchanged only when strictly positive; zero or negative throws, e.g. verifyPositive(0,
     * "count") reports "count > 0 required but it was 0".
     */
    public static int verifyPositive(int value, String name) {
        if (value > 0) {
            return value;
        }
        throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }

    // Shared predicate that compares two objects with Objects.equals.
    public static final BiObjectPredicate EQUALS = new BiObjectPredicate();

    public static final class BiObjectPredicate implements BiPredicate<Object, Object> {

        @Override
        public final boolean test(Object o1, Object o2) {
            return Objects.equals(o1, o2);
        }
    }

}
