/*
 * Validates the password field's text on every editor action and, when the action finishes the
 * form, runs the presenter's editor callback, cancels autofill for the view's context and hides
 * the keyboard. Only IME_ACTION_UNSPECIFIED and IME_ACTION_DONE count as finishing; other actions,
 * such as next, only validate. Returning false leaves the action unconsumed.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.form.field.PasswordPresenter;
import app.ui.AutofillHelper;
import app.view.ClickBinderKt;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final PasswordPresenter delegate;
    public final EditText editText;

    /**
     * Both references are kept for the listener's lifetime; each action reads the EditText's text
     * afresh.
     */
    public PasswordEditorActionListener(PasswordPresenter passwordPresenter, EditText editText) {
        this.delegate = passwordPresenter;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        PasswordPresenter passwordPresenter = this.delegate;
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(passwordPresenter, "$delegate");
        String value = editText.getText().toString();
        Intrinsics.checkNotNullExpressionValue(textView, "v");
        Intrinsics.checkNotNullParameter(value, "value");
        // Validation comes before the action check, so the field is validated even when the action
        // moves on without finishing.
        passwordPresenter.validate(value);
        // Only IME_ACTION_UNSPECIFIED and IME_ACTION_DONE finish the form. These run the
        // presenter callback, cancel autofill and hide the keyboard.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
            passwordPresenter.getOnEditorActionListener().invoke();
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            AutofillHelper.INSTANCE.cancelAutofill(context);
            ClickBinderKt.hideKeyboard(textView);
        }
        // Not consuming the action lets the framework still apply its own handling, such as moving
        // focus.
        return false;
    }
}
