/*
 * On-show callback that AlertDialogBuilder.create() attaches. When the dialog appears, it looks up
 * the builder's focus view id inside that dialog and, if a view is found, makes it focusable,
 * including in touch mode, and requests focus.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.View;

public final class DialogFocusListener implements DialogInterface.OnShowListener {
    public final AlertDialogBuilder builder;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogFocusListener(AlertDialogBuilder builder, androidx.appcompat.app.AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        AlertDialogBuilder alertD = this.builder;
        androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
        // The id is read at show time, not when the listener is built.
        View focusView = alertDialog.findViewById(alertD.focusViewId);
        if (focusView != null) {
            focusView.setFocusable(true);
            focusView.setFocusableInTouchMode(true);
            focusView.requestFocus();
        }
    }
}
