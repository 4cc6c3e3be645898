package fr.m6.m6replay.feature.pairing.presentation.prompt;

import fr.m6.m6replay.feature.pairing.presentation.PairingLoadingView;

import mvp.BaseView;
import mvp.ViewCommand;

import pairingprompt.PresenterEvent;

import app.presentation.BasePresenter;

import toothpick.Scope;

import tracking.Tracker;

/**
 * Presenter of the pairing prompt.
 */
public final class PairingPromptPresenter extends BasePresenter {

    /**
     * Operations the presenter drives on the prompt fragment.
     */
    public interface PairingPromptFragmentView extends PairingLoadingView {
        void showDoneButton();

        void hideDoneButton();

        void showFindCodeSteps();

        void showCodeEntry();

        void hideSettingsHeader();

        void showSettingsHeader();

        void setOperatorLogo(String operator);
    }

    public interface PresenterView extends Tracker {
        void showCode(String code);
    }

    public PairingPromptPresenter(Scope scope) {
        super(scope);
    }

    /** Hands an event of the prompt (the submitted code) to the navigator. */
    public final void dispatchEvent(NavigatorAction event) {
        navigate(event);
    }

    /** Hands an event of the prompt's views (the done button) to the view. */
    public final void onEvent(ViewCommand event) {
        dispatch(event);
    }

    @Override
    public final void attachView(BaseView view) {
        // The view must implement PairingPromptFragmentView, or the cast throws. VIEW_ATTACHED is
        // dispatched only after super.attachView returns.
        super.attachView((PairingPromptFragmentView) view);
        dispatch(PresenterEvent.VIEW_ATTACHED);
    }
}
