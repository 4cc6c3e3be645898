/*
 * Dispatches on the kind code fixed at construction, casting the untyped owner to the matching
 * type and returning the Bundle built for it whenever the SavedStateRegistry saves state.
 */
package androidx.activity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import fr.m6.m6replay.feature.layout.presentation.EmbeddedEntityLayoutDelegate;

import kotlin.reflect.KProperty;
import androidx.savedstate.SavedStateRegistry;

/**
 * Saved-state provider chosen by kind: 0 saves the activity, 1 saves the FragmentActivity, and any
 * other value saves the layout delegate.
 */
public final class SavedStateProviderOthers implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    /**
     * Nothing checks that owner and kind belong together, so a mismatched owner throws
     * ClassCastException only when saveState runs.
     */
    public SavedStateProviderOthers(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Bundle saveState() {
        int i = this.a;
        if (i == 0) {
            return ComponentActivity.B((ComponentActivity) this.b);
        }
        if (i != 1) {
            EmbeddedEntityLayoutDelegate embeddedEntityLayoutDelegate = (EmbeddedEntityLayoutDelegate) this.b;
            KProperty<Object>[] delegatedProperties = EmbeddedEntityLayoutDelegate.delegatedProperties;
            // Only this branch rejects a null owner here; kinds 0 and 1 pass it on unchecked.
            Intrinsics.checkNotNullParameter(embeddedEntityLayoutDelegate, "this$0");
            // A new Bundle is built on every call, so each save returns a fresh copy.
            Bundle bundle = new Bundle();
            // Only the current theme is saved, under CURRENT_THEME_STATE_KEY.
            bundle.putInt("CURRENT_THEME_STATE_KEY", embeddedEntityLayoutDelegate.currentTheme);
            return bundle;
        }
        return androidx.fragment.app.FragmentActivity.G((androidx.fragment.app.FragmentActivity) this.b);
    }
}
