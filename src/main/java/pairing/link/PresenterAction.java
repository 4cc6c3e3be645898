package pairing.link;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter.PairingPromptFragmentView;
import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import pairing.link.LinkPairingPresenter.LinkPairingView;

import mvp.BaseView;
import mvp.ViewCommand;

import app.settings.pairing.PairingPresenter.PairingLoadingView;

import app.pairing.UnlinkBoxesPresenter.UnlinkBoxesView;

/**
 * One command is shared by several screens. Each type casts the view to a different interface, so
 * dispatching it to the wrong screen throws ClassCastException.
 */
public final class PresenterAction implements ViewCommand {

    public static final PresenterAction START_ANIMATION = new PresenterAction(0);
    public static final PresenterAction MOVE_ACCOUNT = new PresenterAction(1);
    public static final PresenterAction SHOW_DETAILS = new PresenterAction(2);
    public static final PresenterAction SHOW_PROMPT = new PresenterAction(3);
    public static final PresenterAction HIDE_PROMPT = new PresenterAction(4);
    public static final PresenterAction SHOW_LOADING = new PresenterAction(5);

    public final int type;

    public PresenterAction(int type) {
        this.type = type;
    }

    @Override
    public final void perform(BaseView view) {
        // Types 0 and 1 drive LinkPairingView, 2 the pairing settings, 3 the prompt and 4
        // unlinking. Type 5 and any unknown type go to the SSO login view.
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

            case 3:
                ((PairingPromptFragmentView) view).showPrompt();
                break;
            case 4:
                ((UnlinkBoxesView) view).showUnlinkConfirmation();
                break;

            default:
                ((SsoLoginBytelPresenter.View) view).showLoading();

        }
    }
}
