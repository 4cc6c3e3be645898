package pairing.link;

import io.reactivex.functions.Consumer;

/**
 * Mode 0 handles errors from the account stream. Any other mode handles a link failure, where
 * SHOW_LINK_RETRY makes the view show retry.
 */
public final class PairingErrorConsumer implements Consumer<Throwable> {
    public final int mode;
    public final LinkPairingPresenter presenter;

    @Override
    public final void accept(Throwable throwable) {
        switch (mode) {
            case 0:
                // No matter the error, the profile is shown as missing
                presenter.showProfile(null);
                return;
            default:
                presenter.dispatch(ViewAction.SHOW_LINK_RETRY);
                return;
        }
    }

    public PairingErrorConsumer(LinkPairingPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
