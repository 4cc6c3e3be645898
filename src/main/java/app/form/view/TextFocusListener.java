/*
 * Validates a text field's current contents when it loses focus and tells the presenter's
 * delegator when it gains focus.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;

import app.form.field.TextPresenter;

public final class TextFocusListener implements View.OnFocusChangeListener {
    public final TextPresenter delegate;
    public final EditText editText;

    public TextFocusListener(TextPresenter textPresenter, EditText editText) {
        this.delegate = textPresenter;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextPresenter textPresenter = this.delegate;
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(textPresenter, "$delegate");
        // The text is read at each focus change, so validation on loss sees the latest input.
        String value = editText.getText().toString();
        Intrinsics.checkNotNullParameter(value, "value");
        if (!hasFocus) {
            textPresenter.validate(value);
        } else {
            textPresenter.delegator.onFocusGained();
        }
    }
}
