/*
 * Routes a view click to one action on a pairing screen's presenter, chosen by the integer given
 * at construction. On each click the target is cast to the fragment type for that case, and the
 * presenter in its delegate is cast and called. Any caseIndex other than 18 to 21 makes clicks do
 * nothing.
 */
package app.block;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.pairing.UnlinkBoxesFragment;
import app.pairing.UnlinkBoxesPresenter;
import app.settings.pairing.PairingLoadingFragment;
import app.settings.pairing.PairingPresenter;

import fr.m6.m6replay.feature.pairing.presentation.NavigationAction2;
import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptFragment;
import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter;

import fragmentbase.DelegatingFragment;

import pairing.link.LinkPairingPresenter;
import pairing.link.PairingLinkFragment;
import pairing.link.ViewAction;

// Shared click listener: caseIndex selects which action runs on the target object.
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Final, so one listener always runs the same action; for example, 20 always dispatches
     * SHOW_CODE_ENTRY.
     */
    public final int caseIndex;
    /**
     * Must be the fragment type that matches caseIndex, such as PairingLinkFragment for 18; the
     * cast runs only at click time, so a mismatch throws ClassCastException then rather than at
     * construction.
     */
    public final Object target;

    public ClickDispatcher2(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // There is no default branch, so unmatched values leave the method without any action.
        switch (this.caseIndex) {
            case 18:
                // The four pairing cases each forward one fixed action to the presenter held in
                // delegate.presenter, cast to that fragment's presenter type.
                DelegatingFragment pairingLinkFragment = (PairingLinkFragment) this.target;
                int defaultIndex = PairingLinkFragment.DEFAULT_INDEX;
                ((LinkPairingPresenter) pairingLinkFragment.delegate.presenter).navigate(NavigationAction2.PROMPT);
                return;
            case 19:
                // Case 19 performs no navigation; it only asks the presenter to load boxes.
                DelegatingFragment pairingLoadingFragment = (PairingLoadingFragment) this.target;
                ((PairingPresenter) pairingLoadingFragment.delegate.presenter).loadBoxes();
                return;
            case 20:
                DelegatingFragment pairingPromptFragment = (PairingPromptFragment) this.target;
                ((PairingPromptPresenter) pairingPromptFragment.delegate.presenter).dispatch(ViewAction.SHOW_CODE_ENTRY);
                return;
            case 21:
                DelegatingFragment unlinkBoxesFragment = (UnlinkBoxesFragment) this.target;
                ((UnlinkBoxesPresenter) unlinkBoxesFragment.delegate.presenter).navigate(NavigationAction2.CLOSE_CHOOSER);
                return;
        }
    }
}
