/*
 * Runs one of two fade steps of the unlink animation, chosen by kind. Kind 0 starts alongside the
 * status image's fade-out and fades the valid mark, linked text and unlink button out in 200 ms.
 * Any other kind runs after the account view has grown and fades in the unlinked text and OK
 * button.
 */
package app.pairing;

public final class PairingFadeRunnable implements Runnable {
    public final UnlinkBoxesFragment target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                UnlinkBoxesFragment unlinkBoxesFragment = target;
                unlinkBoxesFragment.views.accountValidView.animate().withLayer().alpha(0.0f).setDuration(200L).start();
                unlinkBoxesFragment.views.linkedText.animate().withLayer().alpha(0.0f).setDuration(200L).start();
                unlinkBoxesFragment.views.unlinkButton.animate().withLayer().alpha(0.0f).setDuration(200L).withEndAction(new PairingScaleRunnable(unlinkBoxesFragment, 1)).start();
                return;
            }
            default: {
                UnlinkBoxesFragment unlinkBoxesFragment2 = target;
                unlinkBoxesFragment2.views.unlinkedText.animate().withLayer().alpha(1.0f).setDuration(200L).start();
                // resetViews leaves the OK button INVISIBLE, so this fade-in needs its start
                // action to make the button VISIBLE before any change can show.
                unlinkBoxesFragment2.views.okButton.animate().withLayer().alpha(1.0f).setDuration(200L).withStartAction(new PairingRevealRunnable(unlinkBoxesFragment2, 1)).start();
                return;
            }
        }
    }

    public PairingFadeRunnable(UnlinkBoxesFragment unlinkBoxesFragment, int kind) {
        this.kind = kind;
        target = unlinkBoxesFragment;
    }
}
