package app.form.view;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.form.field.TextPresenter;
import app.util4.CoreUtils;

public final class TextEditorActionListener implements TextView.OnEditorActionListener {
    public final TextPresenter delegate;
    public final EditText editText;

    public TextEditorActionListener(TextPresenter textPresenter, EditText editText) {
        this.delegate = textPresenter;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        TextPresenter textPresenter = this.delegate;
        EditText editText = this.editText;
        CoreUtils.checkParameterNotNull(textPresenter, "$delegate");
        // The text is read when the action fires, not when the listener is built.
        String value = editText.getText().toString();
        CoreUtils.requireNotNullValue(textView, "view");
        textPresenter.onEditorAction(value, textView, i);
        // The presenter decides what the action does. Returning false leaves it unconsumed, so
        // default editor handling still runs.
        return false;
    }
}
