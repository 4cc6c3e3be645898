/*
 * Consumer whose only acting branch is kind 2, which sets the owning UnlinkBoxesPresenter to
 * UNLINK_FAILED and ignores the consumed value; any other kind does nothing.
 */
package app.callbacks2;

import pairingstate.UnlinkState;

import app.pairing.UnlinkBoxesPresenter;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;

    public ResultConsumer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object arg) {
        switch (this.kind) {
            case 2: {
                UnlinkBoxesPresenter presenter = (UnlinkBoxesPresenter) this.owner;
                presenter.setState(UnlinkState.UNLINK_FAILED);
                return;
            }
        }
    }
}
