/*
 * Runs after a touch on the code view and gives the keyboard focus back to the current letter
 * field. That field is the one with the highest index that is selected, or field 0 if none is. The
 * field is focused, selected and gets the soft keyboard. On tablets the presenter also receives
 * FOCUS_CODE_ENTRY.
 */
package fr.m6.m6replay.feature.pairing.presentation.prompt;

import android.widget.EditText;

import app.policy.DeviceConfig;

import pairingprompt.PresenterEvent;

import app.view.ClickBinderKt;

/**
 * Focuses and selects the current EditText of a {@link PairingPromptEditTextView}.
 */
public final class FocusCurrentEditTextRunnable implements Runnable {
    public final PairingPromptEditTextView view;

    public FocusCurrentEditTextRunnable(PairingPromptEditTextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        EditText currentEditText = view.getEditText(PairingPromptEditTextView.currentIndexOf(view));
        currentEditText.requestFocus();
        currentEditText.setSelected(true);

        ClickBinderKt.showKeyboard(currentEditText);
        if (view.listener != null) {
            // The listener is cast to PairingPromptFragment to reach its presenter, so any other
            // listener type would throw here.
            PairingPromptFragment fragment = (PairingPromptFragment) view.listener;
            PairingPromptPresenter presenter = (PairingPromptPresenter) fragment.delegate.presenter;
            if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                presenter.dispatch(PresenterEvent.FOCUS_CODE_ENTRY);
            }
        }
    }
}
