/*
 * Runnable that is one step in the pairing fragment's success animation chain, with the work
 * chosen by mode. Mode 0 runs when the account view finishes moving. It shows the success child
 * with its views transparent and fades the success layout and username in together, then hands off
 * to fade-out mode 1. Any other mode is the last step of the chain and fades in the success text
 * and the confirm button.
 */
package pairing.link;

public final class LinkFadeInRunnable implements Runnable {
    public final int mode;
    public final PairingLinkFragment fragment;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Switches to the success child with its views hidden, then fades them in step by step
                fragment.showChild(1);
                fragment.views.confirm.setAlpha(0f);
                fragment.views.usernameSuccess.setAlpha(0f);
                fragment.views.accountValid.setAlpha(0f);
                fragment.views.successLayout.setAlpha(0f);
                fragment.views.pairingTextSuccess.setAlpha(0f);
                fragment.views.successLayout.animate().setDuration(200L).alpha(1f).withLayer()
                        .withStartAction(() -> fragment.views.usernameSuccess.animate().setDuration(200L).alpha(1f).withLayer().start()).withEndAction(new LinkFadeOutRunnable(fragment, 1)).start();
                return;
            default:
                fragment.views.pairingTextSuccess.animate().setDuration(200L).alpha(1f).withLayer().start();
                fragment.views.confirm.animate().setDuration(200L).alpha(1f).withLayer().start();
                return;
        }
    }

    public LinkFadeInRunnable(PairingLinkFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
