/*
 * Static bit-level helpers built on zxing. plotEdges marks square rings and corner points on a
 * grid. encodeWords packs a bit stream into words and appends Reed-Solomon check words. stuffBits
 * adds a bit wherever a word's leading bits are all equal. The class also wraps ktor's writer
 * coroutine and implements a rating dialog listener whose callbacks do nothing.
 */
package core;

import kotlin.jvm.internal.Intrinsics;

import bits.AccountStateChange;
import com.google.zxing.common.BitArray;
import io.ktor.utils.io.CoroutinesKt;
import io.ktor.utils.io.WriterJob;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import rating.view.RatingDialogListener;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

public final class BitCodec implements RatingDialogListener {
    public static final int ZERO = 0;
    public static final int[] EMPTY_INTS = new int[]{};

    /**
     * Draws square rings of half-width 0, 2, 4 and so on below size around (center, center), then
     * six corner marks. Example: center 5 and size 5 give rings at offsets 0, 2 and 4, then marks
     * at (0,0), (1,0), (0,1), (10,0), (10,1) and (10,9).
     */
    public static void plotEdges(AccountStateChange accountStateChange, int center, int size) {
        int offset = 0;
        while (offset < size) {
            int start = center - offset;
            int pos = start;
            while (pos <= center + offset) {
                accountStateChange.set(pos, start);
                accountStateChange.set(pos, center + offset);
                accountStateChange.set(start, pos);
                accountStateChange.set(center + offset, pos);
                ++pos;
            }
            offset += 2;
        }
        int corner = center - size;
        accountStateChange.set(corner, corner);
        accountStateChange.set(corner + 1, corner);
        accountStateChange.set(corner, corner + 1);
        accountStateChange.set(center + size, corner);
        accountStateChange.set(center + size, corner + 1);
        accountStateChange.set(center + size, center + size - 1);
    }

    public static BitArray encodeWords(BitArray bits, int totalBits, int wordSize) {
        GenericGF genericGF;
        // Only word sizes 4, 6, 8, 10 and 12 map to a Galois field. Any other size throws.
        int totalWords = totalBits / wordSize;
        if (wordSize != 4) {
            if (wordSize != 6) {
                if (wordSize != 8) {
                    if (wordSize != 10) {
                        if (wordSize != 12) {
                            String message = "Unsupported word size ".concat(String.valueOf(wordSize));
                            throw new IllegalArgumentException(message);
                        }
                        genericGF = GenericGF.FIELD_12;
                    } else {
                        genericGF = GenericGF.FIELD_10;
                    }
                } else {
                    genericGF = GenericGF.FIELD_8;
                }
            } else {
                genericGF = GenericGF.FIELD_6;
            }
        } else {
            genericGF = GenericGF.FIELD_4;
        }
        ReedSolomonEncoder reedSolomonEncoder = new ReedSolomonEncoder(genericGF);
        int[] words = new int[totalBits / wordSize];
        // Integer division, so input bits past the last whole word are not read.
        int dataWords = bits.size / wordSize;
        int index = ZERO;
        while (index < dataWords) {
            int word = ZERO;
            for (int bit = ZERO; bit < wordSize; ++bit) {
                // Bits are packed most significant first within each word.
                word |= bits.get(index * wordSize + bit) ? 1 << wordSize - bit - 1 : ZERO;
            }
            words[index] = word;
            ++index;
        }
        // Fills the words after the data with totalWords - dataWords check words.
        reedSolomonEncoder.encode(words, totalWords - dataWords);
        // Example: totalBits 100 and wordSize 8 give 12 words and 4 leading zero bits. A 40-bit
        // input gives 5 data words and 7 check words.
        int padding = totalBits % wordSize;
        bits = new BitArray();
        bits.append(ZERO, padding);
        for (index = ZERO; index < totalWords; ++index) {
            bits.append(words[index], wordSize);
        }
        return bits;
    }

    public static BitArray stuffBits(BitArray bitArray, int wordSize) {
        BitArray stuffed = new BitArray();
        int size = bitArray.size;
        // All bits but the lowest. Example: wordSize 6 gives 62 (111110).
        int mask = (1 << wordSize) - 2;
        for (int offset = 0; offset < size; offset += wordSize) {
            int word = 0;
            for (int bit = 0; bit < wordSize; ++bit) {
                int position = offset + bit;
                // Positions past the end are padded with ones
                if (position >= size || bitArray.get(position)) {
                    word |= 1 << wordSize - 1 - bit;
                }
            }
            int masked = word & mask;
            if (masked == mask) {
                // The leading bits are all ones, so a 0 is written in the last place. The real
                // last bit is read again in the next word.
                stuffed.append(masked, wordSize);
            } else {
                // If the leading bits are mixed, the word is written unchanged and nothing is
                // re-read.
                if (masked != 0) {
                    stuffed.append(word, wordSize);
                    continue;
                }
                // The leading bits are all zeros, so a 1 is written in the last place and the real
                // last bit moves on.
                stuffed.append(word | 1, wordSize);
            }
            // The stuffed bit pushes the last input bit into the next word
            offset--;
        }
        return stuffed;
    }

    /**
     * Delegates to ktor's writer, starting a writer coroutine in the given scope and context.
     */
    public static final WriterJob startAsync(CoroutineScope coroutineScope, CoroutineContext coroutineContext, boolean bl, Function2 function2) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        return CoroutinesKt.writer(coroutineScope, coroutineContext, bl, function2);
    }

    /**
     * All three dialog callbacks do nothing.
     */
    @Override
    public void onPositive() {
        return;
    }

    @Override
    public void onNegative() {
        return;
    }

    @Override
    public void onDismiss() {
        return;
    }
}
