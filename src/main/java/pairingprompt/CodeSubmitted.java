package pairingprompt;

import app.presentation.BasePresenter;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter;

import tracking.Tracker;

/** The pairing code typed in the prompt, handed to the navigator, which opens the link screen with it. */
public final class CodeSubmitted implements BasePresenter.NavigatorAction {
    public final String code;
    public final int kind;

    public CodeSubmitted(String code, int kind) {
        this.code = code;
        this.kind = kind;
    }

    @Override
    public final void apply(Tracker tracker) {
        ((PairingPromptPresenter.PresenterView) tracker).showCode(code);
    }
}
