package pairingprompt;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter.PairingPromptFragmentView;

import mvp.BaseView;
import mvp.ViewCommand;

/**
 * Commands the pairing prompt's presenter sends its view: once attached, the code entry shows
 * without the done button; a focused code field (tablets) hides the settings header.
 */
public final class PresenterEvent implements ViewCommand {
    public static final PresenterEvent VIEW_ATTACHED = new PresenterEvent(0);
    public static final PresenterEvent FOCUS_CODE_ENTRY = new PresenterEvent(1);
    public final int type;

    public PresenterEvent(int type) {
        this.type = type;
    }

    @Override
    public final void perform(BaseView view) {
        PairingPromptFragmentView promptView = (PairingPromptFragmentView) view;
        switch (type) {
            case 0:
                promptView.showCodeEntry();
                promptView.hideDoneButton();
                break;
            case 1:
                promptView.hideSettingsHeader();
                break;
        }
    }
}
