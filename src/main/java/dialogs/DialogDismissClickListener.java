/*
 * Reports a neutral answer from a SimpleDialogFragment to its listener, passing along the
 * ARGS_EXTRAS bundle stored in the fragment's arguments. Every kind value goes to the same branch,
 * and nothing is sent when the fragment has no arguments or no listener.
 */
package dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import fr.m6.m6replay.fragment.SimpleDialogFragment;

public final class DialogDismissClickListener
implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public DialogDismissClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            default: {
                SimpleDialogFragment simpleDialogFragment = (SimpleDialogFragment)this.fragment;
                Intrinsics.checkNotNullParameter(simpleDialogFragment, "this$0");
                Bundle bundle = simpleDialogFragment.getArguments();
                if (bundle != null) {
                    SimpleDialogFragment.Listener listener = simpleDialogFragment.listener;
                    if (listener != null) {
                        // The extras may be null when the arguments hold no ARGS_EXTRAS bundle;
                        // the listener receives whatever getBundle returns.
                        listener.onDialogNeutral(simpleDialogFragment, bundle.getBundle("ARGS_EXTRAS"));
                    }
                }
                break;
            }
        }
    }
}
