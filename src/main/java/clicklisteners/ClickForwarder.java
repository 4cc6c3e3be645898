package clicklisteners;

import android.view.View;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptFragment;

/** Click listener; kind 16: the pairing prompt's "find the code" text shows the steps to find it. */
public final class ClickForwarder implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickForwarder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 16:
                ((PairingPromptFragment) target).showFindCodeSteps();
                return;
        }
    }
}
