/*
 * Command objects that presenters dispatch to views. perform casts the view to the interface that
 * its type needs, so a view of another interface throws ClassCastException, and a type with no
 * case does nothing.
 */
package pairing.link;

import pairing.link.LinkPairingPresenter.LinkPairingView;

import mvp.BaseView;
import mvp.ViewCommand;

import app.settings.pairing.PairingPresenter.PairingLoadingView;

public final class PresenterAction implements ViewCommand {

    /**
     * The link presenter dispatches SHOW_WAITING_STATE at start and ANIMATE_TO_ACCOUNT_CORNER on
     * link success.
     */
    public static final PresenterAction SHOW_WAITING_STATE = new PresenterAction(0);
    public static final PresenterAction ANIMATE_TO_ACCOUNT_CORNER = new PresenterAction(1);
    public static final PresenterAction SHOW_CONTENT = new PresenterAction(2);

    public final int type;

    public PresenterAction(int type) {
        this.type = type;
    }

    @Override
    public final void perform(BaseView view) {
        // Types 0 and 1 drive LinkPairingView, 2 the pairing settings.
        switch (type) {
            case 0:
                ((LinkPairingView) view).showWaitingState();
                break;
            case 1:
                ((LinkPairingView) view).animateToAccountCorner();
                break;

            case 2:
                ((PairingLoadingView) view).showContent();
                break;

        }
    }
}
