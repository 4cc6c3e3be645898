/*
 * Routes a dialog button click to one fragment, chosen by the kind number given at construction.
 * Kind 1 calls the alert dialog fragment's action handler, and kind 0 posts a Loaded event to the
 * profile-edit view model. Any other kind does nothing, and the clicked button's index is ignored.
 */
package dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import event.Event;

import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel;
import fr.m6.m6replay.fragment.AlertDialogFragment;

/** Cases of the merged class DialogActionClickListener whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class DialogActionClickListenerOthers
implements DialogInterface.OnClickListener {
    /**
     * Cast on each click to the class its kind expects, so a wrong pairing throws
     * ClassCastException.
     */
    public final Fragment fragment;
    public final int kind;

    public DialogActionClickListenerOthers(Fragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 1: {
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment)this.fragment;
                int defaultHint = AlertDialogFragment.DEFAULT_HINT;
                alertDialogFragment.onActionClick();
                return;
            }
            case 0: {
                EditProfileFragment editProfileFragment = (EditProfileFragment)this.fragment;
                int initialState = EditProfileFragment.INITIAL_STATE;
                // Throws if the cast fragment is null, before its view model is read.
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                editProfileFragment.getViewModel().events.postValue(new Event<>(EditProfileViewModel.Event.Loaded.INSTANCE));
                return;
            }
        }
    }
}
