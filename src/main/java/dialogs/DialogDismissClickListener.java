package dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;


import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.SimpleDialogFragment;

import java.util.Objects;

/**
 * Same kind mapping as the action listener: 0 edit profile, 1 alert dialog, otherwise simple
 * dialog.
 */
public final class DialogDismissClickListener
implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public DialogDismissClickListener(Fragment fragment, int n) {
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
                Bundle bundle = simpleDialogFragment.getArguments();
                // Arguments and a listener are both required; otherwise the neutral click does
                // nothing.
                if (bundle != null) {
                    SimpleDialogFragment.Listener listener = simpleDialogFragment.listener;
                    if (listener != null) {
                        // getBundle yields null when ARGS_EXTRAS is absent, so listeners must
                        // accept null extras.
                        listener.onDialogNeutral(simpleDialogFragment, bundle.getBundle("ARGS_EXTRAS"));
                    }
                }
                break;
            }
            case 1: {
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment)this.fragment;
                int defaultHint = AlertDialogFragment.DEFAULT_HINT;
                alertDialogFragment.onDismissClick();
                break;
            }
            case 0: {
                EditProfileFragment editProfileFragment = (EditProfileFragment)this.fragment;
                int initialState = EditProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                // For the edit profile dialog, dismissing posts no event.
                Objects.requireNonNull(editProfileFragment.getViewModel());
            }
        }
    }
}
