package core;

import kotlin.jvm.internal.Intrinsics;

import bits.AccountStateChange;
import com.google.zxing.common.BitArray;
import channels.ByteString;
import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ByteChannelKt;
import channels.Format2;
import app.content2.Layout2;
import channels.PasswordTextWatcher;
import coroutine.CoroutineContext;
import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import coroutines.ErrorReporter;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import rating.view.RatingDialogListener;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

public final class BitCodec implements RatingDialogListener {
    public static final int ZERO = 0;
    public static final int[] EMPTY_INTS = new int[]{};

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
        int dataWords = bits.size / wordSize;
        int index = ZERO;
        while (index < dataWords) {
            int word = ZERO;
            for (int bit = ZERO; bit < wordSize; ++bit) {
                word |= bits.get(index * wordSize + bit) ? 1 << wordSize - bit - 1 : ZERO;
            }
            words[index] = word;
            ++index;
        }
        reedSolomonEncoder.encode(words, totalWords - dataWords);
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
                stuffed.append(masked, wordSize);
            } else {
                if (masked != 0) {
                    stuffed.append(word, wordSize);
                    continue;
                }
                stuffed.append(word | 1, wordSize);
            }
            // The stuffed bit pushes the last input bit into the next word
            offset--;
        }
        return stuffed;
    }

    public static final PasswordTextWatcher startAsync(CoroutineScope coroutineScope, CoroutineContext coroutineContext, boolean bl, Function2 function2) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        ByteChannel channel = ByteChannelKt.ByteChannel(bl);
        ErrorReporter errorReporter = (ErrorReporter)coroutineScope.getContext().get(ErrorReporter.KEY);
        Deferred job = CoroutineBuilders.launch(coroutineScope, coroutineContext, 0, new Format2(true, channel, function2, errorReporter, null), 2);
        Layout2 completionHandler = new Layout2(channel);
        ((Job)job).invokeOnCompletion(completionHandler);
        return new ByteString(job, channel);
    }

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
