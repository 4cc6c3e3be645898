package com.sollevia.common.util;

import java.util.EnumSet;
import java.util.Set;

public class EnumUtils {

    /**
     * Generates a long bit vector value based on a set of Enum entries.
     *
     * @param set   Set of Enum entries
     * @param <E>   Type of Set of Enum entries and the return value of this method.
     * @return      A long value representing the bit vector of the Enum entries
     */
    public static <E extends Enum<E>> long generateBitVector(final Set<E> set) {
        // For example, constants with ordinals 0 and 3 give 0b1001 = 9, and an empty set gives 0.
        long bitVector = 0;

        for (final E item : set) {
            final int ordinal = item.ordinal();
            // The 1L keeps the shift in long range. Java masks the shift count to six bits, so
            // ordinals of 64 or more wrap onto lower bits.
            final long bit = 1L << ordinal;

            bitVector |= bit;
        }

        return bitVector;
    }


    /**
     * Processes a long bit vector to provide an enum set
     *
     * @param clazz     The Enum set type. (Note that the 'bit vector' methods only work up to 64 entries)
     * @param value     The bitvector value
     * @param <E>       The Enum set type.
     * @return          An enum set of what represents the bit vector value.
     */
    public static <E extends Enum<E>> EnumSet<E> processBitVector(final Class<E> clazz, final long value) {
        final EnumSet<E> result = EnumSet.noneOf(clazz);
        final E[] enumConstants = clazz.getEnumConstants();

        for (final E enumConstant : enumConstants) {
            final int ordinal = enumConstant.ordinal();
            final long bit = 1L << ordinal;

            // Bits with no matching constant are ignored, and a value of 0 gives an empty set.
            if ((bit & value) != 0) {
                result.add(enumConstant);
            }
        }

        return result;
    }

}
