package pairingevents;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter.PairingPromptFragmentView;

import mvp.BaseView;
import mvp.ViewCommand;

/** Sent when every field of the pairing code holds a letter: the done button shows. */
public final class CodeEvent implements ViewCommand {
    public static final CodeEvent SHOW_PROMPT = new CodeEvent();

    @Override
    public final void perform(BaseView view) {
        ((PairingPromptFragmentView) view).showDoneButton();
    }
}
