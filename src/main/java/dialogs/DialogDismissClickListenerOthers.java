/*
 * Routes a dialog's dismiss-button click by the kind number given at construction. Kind 1 calls
 * the alert dialog fragment's dismiss handler, and kind 0 only checks that the profile-edit
 * fragment and its view model are present. Any other kind does nothing, and the button index is
 * ignored.
 */
package dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment;
import fr.m6.m6replay.fragment.AlertDialogFragment;

import java.util.Objects;

/** Cases of the merged class DialogDismissClickListener whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class DialogDismissClickListenerOthers
implements DialogInterface.OnClickListener {
    /**
     * Cast on each click to the class its kind expects, so a wrong pairing throws
     * ClassCastException.
     */
    public final Fragment fragment;
    public final int kind;

    public DialogDismissClickListenerOthers(Fragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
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
                // A null view model throws NullPointerException; otherwise nothing is sent to it.
                Objects.requireNonNull(editProfileFragment.getViewModel());
            }
        }
    }
}
