/*
 * Handles soft-keyboard editor actions for form fields, picking one of two handlers by kind. Kind
 * 0 treats delegate and target as a date-of-birth presenter and its profile field; every other
 * kind treats them as a text presenter and its EditText. The casts run on each event, so a
 * mismatched pair fails with ClassCastException when an action fires, not at construction. Both
 * handlers return false, leaving the action unconsumed.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obnomex.feature.form.domain.model.item.field.profile.DateOfBirthProfileField;

import app.form.field.DateOfBirthPresenter;
import app.form.field.TextPresenter;
import app.ui.AutofillHelper;
import app.view.ClickBinderKt;

public final class FormEditorActionListener implements TextView.OnEditorActionListener {

    // Selects which of the bundled editor action handlers runs
    public final int kind;

    public final Object delegate;
    public final Object target;

    /**
     * Nothing checks that delegate and target fit kind; onEditorAction casts them when an action
     * arrives.
     */
    public FormEditorActionListener(Object delegate, Object target, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (kind) {
            default:
                // Text branch: the presenter gets the current text, the view and the action id,
                // and decides itself what the action does.
                TextPresenter textPresenter = (TextPresenter) this.delegate;
                android.widget.EditText editText = (android.widget.EditText) this.target;
                Intrinsics.checkNotNullParameter(textPresenter, "$delegate");
                String value = editText.getText().toString();
                Intrinsics.checkNotNullExpressionValue(textView, "view");
                textPresenter.onEditorAction(value, textView, actionId);
                // False leaves the action unconsumed, so the framework can still apply its default
                // handling for the IME action.
                return false;
            case 0:
                DateOfBirthPresenter dateOfBirthPresenter = (DateOfBirthPresenter) this.delegate;
                DateOfBirthProfileField dateOfBirthProfileField = (DateOfBirthProfileField) this.target;
                Intrinsics.checkNotNullParameter(dateOfBirthPresenter, "$delegate");
                Intrinsics.checkNotNullParameter(dateOfBirthProfileField, "$formItem");
                // The date comes from the form item's model value, not from the text view.
                java.util.Calendar value2 = dateOfBirthProfileField.getValue();
                Intrinsics.checkNotNullExpressionValue(textView, "editTextView");
                // Validation runs for every action id, including ones such as IME_ACTION_NEXT that
                // do not finish the field.
                dateOfBirthPresenter.validate(value2);
                // Only IME_ACTION_UNSPECIFIED and IME_ACTION_DONE finish the field. These run the
                // presenter callback, cancel autofill for the view's context and hide the
                // keyboard.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                    dateOfBirthPresenter.getOnEditorActionListener().invoke();
                    android.content.Context context = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    AutofillHelper.INSTANCE.cancelAutofill(context);
                    ClickBinderKt.hideKeyboard(textView);
                }
                return false;
        }
    }
}
