/*
 * Forwards a SimpleDialogFragment button click to the fragment's listener as a negative answer.
 * Every kind value runs the same branch, and nothing happens when the fragment has no arguments or
 * no listener.
 */
package dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import fr.m6.m6replay.fragment.SimpleDialogFragment;

public final class DialogActionClickListener
implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public DialogActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            default: {
                SimpleDialogFragment simpleDialogFragment = (SimpleDialogFragment)this.fragment;
                Intrinsics.checkNotNullParameter(simpleDialogFragment, "this$0");
                Bundle arguments = simpleDialogFragment.getArguments();
                if (arguments != null) {
                    SimpleDialogFragment.Listener listener = simpleDialogFragment.listener;
                    if (listener != null) {
                        // The extras bundle is looked up but not passed on; onDialogNegative
                        // receives only the fragment.
                        arguments.getBundle("ARGS_EXTRAS");
                        listener.onDialogNegative(simpleDialogFragment);
                    }
                }
                return;
            }
        }
    }
}
