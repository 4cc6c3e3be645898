/*
 * A view command whose type number chooses the call; perform casts the view to that call's
 * interface and throws ClassCastException when the view does not implement it.
 */
package pairing.link;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter.PairingPromptFragmentView;
import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import mvp.BaseView;
import mvp.ViewCommand;

import app.pairing.UnlinkBoxesPresenter.UnlinkBoxesView;

/** Cases of the merged class ViewAction whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class ViewActionOthers implements ViewCommand {

    public static final ViewActionOthers SHOW_PROMPT = new ViewActionOthers(3);
    public static final ViewActionOthers SHOW_PROMPT_RESULT = new ViewActionOthers(4);
    public static final ViewActionOthers HIDE_LOADING = new ViewActionOthers(6);
    public static final ViewActionOthers GO_BACK = new ViewActionOthers(8);

    /**
     * Only 3, 4 and 6 have cases; GO_BACK's 8 and every other value take the default.
     */
    public final int type;

    public ViewActionOthers(int type) {
        this.type = type;
    }

    @Override
    public final void perform(BaseView view) {
        switch (type) {
            case 3:
                ((PairingPromptFragmentView) view).showPromptDialog();
                break;
            case 4:
                ((PairingPromptFragmentView) view).showPromptResult();
                break;
            // Type 6 makes two calls on the same view, hiding the loading state before the
            // degraded error is shown.
            case 6:
                ((UnlinkBoxesView) view).hideLoading();
                ((UnlinkBoxesView) view).showDegradedError();
                break;

            // GO_BACK lands here, so it hides the web view of the SSO login view.
            default:
                ((SsoLoginBytelPresenter.View) view).hideWebView();
                break;
        }
    }
}
