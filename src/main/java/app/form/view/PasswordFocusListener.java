/*
 * Handles focus changes for two kinds of view. Kind 0 validates a password field on focus loss and
 * notifies the presenter's delegator on focus gain; every other kind keeps a dropdown selector's
 * state in step with focus. The delegate is cast to the type the kind needs, so it must match
 * kind.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.obnomex.tornado.molecule.DropdownSelectorView;

import app.form.field.PasswordPresenter;
import app.view.ClickBinderKt;

public final class PasswordFocusListener implements View.OnFocusChangeListener {

    // Selects which of the bundled focus handlers runs
    public final int kind;

    public final Object delegate;
    public final android.widget.EditText editText;

    public PasswordFocusListener(Object delegate, android.widget.EditText editText, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                PasswordPresenter passwordPresenter = (PasswordPresenter) this.delegate;
                android.widget.EditText editText = (android.widget.EditText) this.editText;
                Intrinsics.checkNotNullParameter(passwordPresenter, "$delegate");
                // The text is read at each focus change, so loss of focus validates exactly what
                // was typed.
                String value = editText.getText().toString();
                Intrinsics.checkNotNullParameter(value, "value");
                if (!hasFocus) {
                    passwordPresenter.validate(value);
                } else {
                    passwordPresenter.delegator.onFocusGained();
                }
                return;
            default:
                DropdownSelectorView dropdownSelectorView = (DropdownSelectorView) this.delegate;
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.editText;
                int i = DropdownSelectorView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dropdownSelectorView, "this$0");
                Intrinsics.checkNotNullParameter(autoCompleteTextView, "$this_apply");
                // The end icon's activated state mirrors focus: true while focused, false once
                // focus leaves.
                dropdownSelectorView.inputLayout.setEndIconActivated(hasFocus);
                if (!hasFocus) {
                    // On focus loss both the popup-open and dismissed flags go back to false, so
                    // the next focus starts from a closed state.
                    dropdownSelectorView.popupOpen = false;
                    dropdownSelectorView.dismissed = false;
                }
                if (hasFocus) {
                    // Gaining focus hides the soft keyboard for this view.
                    ClickBinderKt.hideKeyboard(autoCompleteTextView);
                }
        }
    }
}
