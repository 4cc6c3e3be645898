/*
 * Handles the editor's action key. On the unspecified or done action it cancels autofill for the
 * view's context, hides the keyboard, and runs the owner's view model search if searchEnabled
 * currently holds true.
 */
package ui.search;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.AutofillHelper;
import app.view.ClickBinderKt;

/**
 * On the unspecified (0) or done (6) editor action, releases the editor and runs the
 * view model's search when it is enabled.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final UpdatePasswordFragment owner;

    public SearchEditorActionListener(UpdatePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int action, KeyEvent event) {
        UpdatePasswordFragment fragment = this.owner;
        UpdatePasswordFragment.Companion companion = UpdatePasswordFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 0 and 6 are EditorInfo's IME_ACTION_UNSPECIFIED and IME_ACTION_DONE; other actions, such
        // as next, fall through unconsumed.
        if (action == 0 || action == 6) {
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            AutofillHelper.cancelAutofill(context);

            ClickBinderKt.hideKeyboard(v);
            Object value = fragment.getViewModel().searchEnabled.getValue();
            // areEqual tolerates null, so search runs only when the value is exactly TRUE; the
            // action is consumed either way.
            if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                fragment.getViewModel().search();
            }
            return true;
        } else {
            return false;
        }
    }
}
