/*
 * Forwards each editor action on a text field to its presenter with the field's current text, the
 * view and the action id, letting the presenter decide what the action does; the action is never
 * consumed.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.form.field.TextPresenter;

public final class TextEditorActionListener implements TextView.OnEditorActionListener {
    public final TextPresenter delegate;
    public final EditText editText;

    public TextEditorActionListener(TextPresenter textPresenter, EditText editText) {
        this.delegate = textPresenter;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        TextPresenter textPresenter = this.delegate;
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(textPresenter, "$delegate");
        String value = editText.getText().toString();
        Intrinsics.checkNotNullExpressionValue(textView, "view");
        textPresenter.onEditorAction(value, textView, actionId);
        // False leaves the action to the framework's default handling as well.
        return false;
    }
}
