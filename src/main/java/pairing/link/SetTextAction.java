/*
 * Command that carries one string to a view, with the type choosing the target: 0 sets the link
 * title to the text plus a comma, 1 sets the username, and any other type calls setName on an
 * unlink-boxes view.
 */
package pairing.link;

import java.util.Locale;

import pairing.link.LinkPairingPresenter.LinkPairingView;

import mvp.BaseView;
import mvp.ViewCommand;

import app.pairing.UnlinkBoxesPresenter.UnlinkBoxesView;

public final class SetTextAction implements ViewCommand {

    public final String text;
    public final int type;

    public SetTextAction(String text, int type) {
        this.type = type;
        this.text = text;
    }

    @Override
    public final void perform(final BaseView view) {
        switch (type) {
            case 0:
                ((LinkPairingView) view).showTitle(String.format(Locale.getDefault(), "%s,", text));
                break;
            case 1:
                ((LinkPairingView) view).showUsername(text);
                break;
            default:
                ((UnlinkBoxesView) view).setName(text);
        }
    }
}
