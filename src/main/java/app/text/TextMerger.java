/*
 * Two small static helpers: one concatenates strings around a fragment's toString, and one joins
 * two modifiers.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


import ui.modifier.CombinedModifier;
import ui.modifier.Modifier;

public final class TextMerger {

    public static String concatWithFragment(String s, Fragment fragment, String s1) {
        // Java string concatenation writes a null fragment as "null".
        return s + fragment + s1;
    }

    public static Modifier mergeWith(Modifier modifier, Modifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int zero = Modifier.ZERO;
        // An empty other returns modifier unchanged; any other value wraps both in a
        // CombinedModifier, with modifier first.
        return other != Modifier.EmptyModifier.INSTANCE ? new CombinedModifier(modifier, other) : modifier;
    }
}
