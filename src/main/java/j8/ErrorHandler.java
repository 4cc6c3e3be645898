package j8;

import app.pairing.UnlinkBoxesPresenter;

import pairingstate.UnlinkState;

/** Action; kind 7: the boxes' unlink completed, so the unlink screen turns to its unlinked state. */
public final class ErrorHandler implements io.reactivex.functions.Action {
    public final Object owner;
    public final int kind;

    public ErrorHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                ((UnlinkBoxesPresenter) owner).setState(UnlinkState.UNLINKED);
                return;
        }
    }
}
