/*
 * Validates a form field when it loses focus and tells the presenter's delegator when it gains
 * focus. Kind 0 handles a date-of-birth presenter with its profile field; every other kind handles
 * a text presenter with its EditText. Delegate and target are cast on each focus change, so they
 * must match kind.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.obnomex.feature.form.domain.model.item.field.profile.DateOfBirthProfileField;

import app.form.field.DateOfBirthPresenter;
import app.form.field.TextPresenter;

public final class FormFocusListener implements View.OnFocusChangeListener {

    // Selects which of the bundled focus handlers runs
    public final int kind;

    public final Object delegate;
    public final Object target;

    public FormFocusListener(Object delegate, Object target, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            default:
                TextPresenter textPresenter = (TextPresenter) this.delegate;
                android.widget.EditText editText = (android.widget.EditText) this.target;
                Intrinsics.checkNotNullParameter(textPresenter, "$delegate");
                // The text is read at each focus change, so validation sees the latest input.
                String value = editText.getText().toString();
                Intrinsics.checkNotNullParameter(value, "value");
                if (!hasFocus) {
                    textPresenter.validate(value);
                } else {
                    textPresenter.delegator.onFocusGained();
                }
                return;
            case 0:
                DateOfBirthPresenter dateOfBirthPresenter = (DateOfBirthPresenter) this.delegate;
                DateOfBirthProfileField dateOfBirthProfileField = (DateOfBirthProfileField) this.target;
                Intrinsics.checkNotNullParameter(dateOfBirthPresenter, "$delegate");
                Intrinsics.checkNotNullParameter(dateOfBirthProfileField, "$formItem");
                // Reads the field's value directly; the text view's contents play no part in the
                // date check.
                java.util.Calendar value2 = dateOfBirthProfileField.value;
                // Loss validates and gain only notifies, so a field is never validated while it is
                // being edited.
                if (!hasFocus) {
                    dateOfBirthPresenter.validate(value2);
                } else {
                    dateOfBirthPresenter.delegator.onFocusGained();
                }
        }
    }
}
