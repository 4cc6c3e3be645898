/*
 * A view command whose type number picks one call on a presenter's view; perform casts the view to
 * that call's interface, so the view handed in must implement it or the cast throws
 * ClassCastException.
 */
package pairing.link;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter.PairingPromptFragmentView;
import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import mvp.BaseView;
import mvp.ViewCommand;

import app.pairing.UnlinkBoxesPresenter.UnlinkBoxesView;

/** Cases of the merged class PresenterAction whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class PresenterActionOthers implements ViewCommand {

    public static final PresenterActionOthers SHOW_PROMPT = new PresenterActionOthers(3);
    public static final PresenterActionOthers HIDE_PROMPT = new PresenterActionOthers(4);
    public static final PresenterActionOthers SHOW_LOADING = new PresenterActionOthers(5);

    /**
     * Set once; only 3 and 4 have their own case, so any other value falls to the default.
     */
    public final int type;

    public PresenterActionOthers(int type) {
        this.type = type;
    }

    @Override
    public final void perform(BaseView view) {
        switch (type) {
            case 3:
                ((PairingPromptFragmentView) view).showPrompt();
                break;
            case 4:
                ((UnlinkBoxesView) view).showUnlinkConfirmation();
                break;

            // Reached by SHOW_LOADING's 5 and by any type but 3 and 4.
            default:
                ((SsoLoginBytelPresenter.View) view).showLoading();

        }
    }
}
