/*
 * Turns a view click into an action picked by an integer kind, casting the stored target to the
 * type that kind needs.
 */
package app.block;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;

import pairingevents.PromptEvent;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptFragment;
import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        // Any kind other than 16 falls through, so the click does nothing.
        switch (kind) {
            case 16:
                // If kind 16 is paired with a target that is not a PairingPromptFragment, this
                // cast throws ClassCastException.
                PairingPromptFragment pairingPromptFragment = (PairingPromptFragment) this.target;
                ((PairingPromptPresenter) pairingPromptFragment.delegate.presenter).onEvent(PromptEvent.SUBMIT_CODE);
                return;
        }
    }
}
