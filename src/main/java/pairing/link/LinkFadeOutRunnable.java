/*
 * Runnable that steps the pairing fragment's animations, with the work chosen by mode. Mode 0 is
 * the start action of the account view's move and fades out the link title, link text and waves
 * over 200 ms. Any other mode fades in the valid-account badge and then runs fade-in mode 1.
 */
package pairing.link;

public final class LinkFadeOutRunnable implements Runnable {
    public final int mode;
    public final PairingLinkFragment fragment;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.views.linkTitle.animate().setDuration(200L).alpha(0f).withLayer().start();
                fragment.views.pairingTextLink.animate().setDuration(200L).alpha(0f).withLayer().start();
                fragment.views.waves.animate().setDuration(200L).alpha(0f).withLayer().start();
                // Account view is transformed separately
                return;
            default:
                // Fades in the valid account badge, then the success texts
                fragment.views.accountValid.animate().setDuration(200L).alpha(1f).withLayer()
                        .withEndAction(new LinkFadeInRunnable(fragment, 1)).start();
                return;
        }
    }

    public LinkFadeOutRunnable(PairingLinkFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
