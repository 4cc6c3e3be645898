/*
 * Performs one reveal step of the unlink animation. Kind 0 slides the name text back to
 * translation 0 over 500 ms, in step with the account view's growth; any other kind makes the OK
 * button visible as its fade-in starts.
 */
package app.pairing;

import android.view.View;

public final class PairingRevealRunnable implements Runnable {
    public final UnlinkBoxesFragment target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                target.views.nameText.animate().withLayer().translationY(0.0f).setDuration(500L).start();
                return;
            }
            default: {
                target.views.okButton.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public PairingRevealRunnable(UnlinkBoxesFragment unlinkBoxesFragment, int kind) {
        this.kind = kind;
        target = unlinkBoxesFragment;
    }
}
