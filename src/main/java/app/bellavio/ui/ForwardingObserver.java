/*
 * Passes observed values to a target fixed at construction, and only kind 0 has a body. That body
 * treats the target as the synchronize fragment and the value as a Boolean, then runs the pairing
 * animation; any other kind ignores the value.
 */
package app.bellavio.ui;

import androidx.lifecycle.Observer;

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment;

// One observer class shared by several screens; kind selects which body runs.
public final class ForwardingObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BellaVioSynchronizeFragment bellaVioSynchronizeFragment = (BellaVioSynchronizeFragment) this.target;
                Boolean bool = (Boolean) obj;
                BellaVioSynchronizeFragment.Companion companion = BellaVioSynchronizeFragment.Companion;
                BellaVioSynchronizeFragment.Views views = bellaVioSynchronizeFragment.views;
                // The animation runs only when the fragment still holds its views, the value is
                // non-null and the views report started; otherwise the change is silently dropped.
                if (!(views == null || bool == null || !views.started)) {
                    bellaVioSynchronizeFragment.animatePairing(views, bool.booleanValue());
                    return;
                }
                return;
        }
    }

    /**
     * The target comes first and the kind second.
     */
    public ForwardingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
