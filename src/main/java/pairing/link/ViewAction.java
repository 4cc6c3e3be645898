/*
 * Payload-free commands that presenters dispatch to views; perform casts the view to the interface
 * its type needs. Type 2 shows loading on a pairing loading view, 5 shows code entry on a prompt
 * view, and 7 shows loading on an unlink-boxes view. Types with no case, such as 3, 4 or 6, do
 * nothing, and a view of the wrong interface throws ClassCastException.
 */
package pairing.link;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter.PairingPromptFragmentView;

import pairing.link.LinkPairingPresenter.LinkPairingView;

import mvp.BaseView;
import mvp.ViewCommand;

import app.settings.pairing.PairingPresenter.PairingLoadingView;

import app.pairing.UnlinkBoxesPresenter.UnlinkBoxesView;

public final class ViewAction implements ViewCommand {

    /**
     * showProfile dispatches SHOW_PENDING_TITLE when there is no first name, and a link failure
     * dispatches SHOW_LINK_RETRY.
     */
    public static final ViewAction SHOW_PENDING_TITLE = new ViewAction(0);
    public static final ViewAction SHOW_LINK_RETRY = new ViewAction(1);
    public static final ViewAction SHOW_BOXES_LOADING = new ViewAction(2);
    public static final ViewAction SHOW_CODE_ENTRY = new ViewAction(5);
    public static final ViewAction SHOW_LOADING = new ViewAction(7);

    public final int type;

    public ViewAction(int type) {
        this.type = type;
    }

    @Override
    public final void perform(BaseView view) {
        // Types 0 and 1 drive LinkPairingView, and 1 shows retry.
        switch (type) {
            case 0:
                ((LinkPairingView) view).showPendingTitle();
                break;
            case 1:
                ((LinkPairingView) view).showRetry();
                break;

            case 5:
                ((PairingPromptFragmentView) view).showCodeEntry();
                break;

            case 7:
                ((UnlinkBoxesView) view).showLoading();
                break;
            case 2:
                ((PairingLoadingView) view).showLoading();
                break;

        }
    }
}
