package pairingevents;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptFragment;
import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter.PairingPromptFragmentView;

import mvp.BaseView;
import mvp.ViewCommand;

/**
 * Commands of the pairing prompt: the code entered or its steps shown (tablets) bring the settings
 * header back, a deleted letter hides the done button, and the done button submits the code.
 */
public final class PromptEvent implements ViewCommand {
    public static final PromptEvent SHOW_SETTINGS_HEADER = new PromptEvent(0);
    public static final PromptEvent HIDE_DONE_BUTTON = new PromptEvent(1);
    public static final PromptEvent SUBMIT_CODE = new PromptEvent(2);
    public final int type;

    public PromptEvent(int type) {
        this.type = type;
    }

    @Override
    public final void perform(BaseView view) {
        switch (type) {
            case 0:
                ((PairingPromptFragmentView) view).showSettingsHeader();
                break;
            case 1:
                ((PairingPromptFragmentView) view).hideDoneButton();
                break;
            case 2:
                PairingPromptFragment fragment = (PairingPromptFragment) view;
                if (fragment.views != null) {
                    fragment.views.codeView.submitCompletedCode();
                }
                break;
        }
    }
}
