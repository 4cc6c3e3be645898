package androidx.activity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import services.ServiceProvider;

import providers.DefaultServiceProvider;

/**
 * Static helpers for small repeated snippets: building Bundles and strings, batching Kotlin null
 * checks, supplying a fixed service provider and naming layout states.
 */
public final class SyntheticOutlineOthers {
    public static final Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Returns the builder's whole content, so any text already in it comes before the two appended
     * strings.
     */
    public static final String b(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Checks run in order, so the first null value throws, named by its paired name.
     */
    public static final void d(String first, String firstName, String second, String secondName, String third, String thirdName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }

    public static final Iterator c() {
        try {
            // Always yields exactly one provider; a failure while building it is wrapped in
            // ServiceConfigurationError with the same message.
            return Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    public static final String e(int state) {
        // For example, 2 gives "InLayoutBlock"; any value other than 1, 2 or 3 gives the text
        // "null", not a null reference.
        return state == 1 ? "InMeasureBlock" : state == 2 ? "InLayoutBlock" : state == 3 ? "NotUsed" : "null";
    }
}
