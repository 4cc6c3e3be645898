package dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;


import event.Event;

import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.SimpleDialogFragment;

/**
 * kind picks the fragment type: 0 edit profile, 1 alert dialog, anything else a simple dialog.
 */
public final class DialogActionClickListener
implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public DialogActionClickListener(Fragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default: {
                SimpleDialogFragment simpleDialogFragment = (SimpleDialogFragment)this.fragment;
                int defaultCode = SimpleDialogFragment.defaultCode;
                Intrinsics.checkNotNullParameter(simpleDialogFragment, "this$0");
                Bundle arguments = simpleDialogFragment.getArguments();
                // Without arguments or a listener the negative click is dropped silently.
                if (arguments != null) {
                    SimpleDialogFragment.Listener listener = simpleDialogFragment.listener;
                    if (listener != null) {
                        arguments.getBundle("ARGS_EXTRAS");
                        listener.onDialogNegative(simpleDialogFragment);
                    }
                }
                return;
            }
            case 1: {
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment)this.fragment;
                int defaultHint = AlertDialogFragment.DEFAULT_HINT;
                alertDialogFragment.onActionClick();
                return;
            }
            case 0: {
                EditProfileFragment editProfileFragment = (EditProfileFragment)this.fragment;
                int initialState = EditProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                // postValue queues the Loaded event onto the main thread rather than delivering it
                // synchronously.
                editProfileFragment.getViewModel().events.postValue(new Event<>(EditProfileViewModel.Event.Loaded.INSTANCE));
                return;
            }
        }
    }
}
