/*
 * Passes a dialog's cancel event to a one-argument Kotlin function, handing it the cancelled
 * dialog.
 */
package app.policy;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class CancelCallbackListener
implements DialogInterface.OnCancelListener {
    public final Function1 callback;

    public CancelCallbackListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function1 callback = this.callback;
        // A null callback makes cancelling do nothing. Otherwise the dialog is checked for null
        // before it is passed on.
        if (callback == null) return;
        Intrinsics.checkNotNullExpressionValue(dialogInterface, "");
        callback.invoke(dialogInterface);
    }
}
