package fr.m6.m6replay.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Collects ints into a growing array. {@code values} stays null until the first add; only its
 * first {@code size} entries are set.
 */
public final class IntArrayBuilder {
    /** The shared empty result. */
    public static final int[] EMPTY = new int[0];

    @Nullable
    public int[] values;
    public int size;

    public void add(int value) {
        if (values == null) {
            values = new int[10];
        } else if (values.length == size) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    /** A copy holding exactly the added values, or EMPTY when none were added. */
    @NonNull
    public int[] build() {
        return values == null ? EMPTY : Arrays.copyOf(values, size);
    }
}
