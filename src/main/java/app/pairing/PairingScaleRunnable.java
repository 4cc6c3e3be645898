/*
 * Runs one of two unlink-animation steps. Kind 0, started once the status image has faded, grows
 * the account view from its reduced scale to full size over 500 ms, sliding the name in as it
 * starts and fading in the final texts when it ends. Any other kind hides the unlink button after
 * its fade-out.
 */
package app.pairing;

import android.view.View;

public final class PairingScaleRunnable implements Runnable {
    public final UnlinkBoxesFragment target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                UnlinkBoxesFragment unlinkBoxesFragment = target;
                unlinkBoxesFragment.views.accountView.animate().withLayer().scaleX(1.0f).scaleY(1.0f).setDuration(500L).withStartAction(new PairingRevealRunnable(unlinkBoxesFragment, 0)).withEndAction(new PairingFadeRunnable(unlinkBoxesFragment, 1));
                return;
            }
            default: {
                target.views.unlinkButton.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

    public PairingScaleRunnable(UnlinkBoxesFragment unlinkBoxesFragment, int kind) {
        this.kind = kind;
        target = unlinkBoxesFragment;
    }
}
