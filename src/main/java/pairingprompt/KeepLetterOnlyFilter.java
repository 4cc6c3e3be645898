package pairingprompt;

import android.text.InputFilter;
import android.text.Spanned;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptEditTextView;

/**
 * The code fields' input filter: passes what PairingPromptEditTextView.keepLetterOnly keeps (a
 * letter or the one-space placeholder) and drops the rest.
 */
public final class KeepLetterOnlyFilter implements InputFilter {
    public final PairingPromptEditTextView view;

    public KeepLetterOnlyFilter(PairingPromptEditTextView view) {
        this.view = view;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return PairingPromptEditTextView.keepLetterOnly(view, source);
    }
}
