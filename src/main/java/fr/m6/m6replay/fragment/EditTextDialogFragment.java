/*
 * Alert dialog fragment that inflates the edit-text dialog layout, with Creator binding the
 * generic Builder to this class.
 */
package fr.m6.m6replay.fragment;

import app.resources4.LayoutResources;

public class EditTextDialogFragment extends AlertDialogFragment {

    public static final class Creator extends Builder<EditTextDialogFragment> {

        public Creator() {
            super(EditTextDialogFragment.class);
        }
    }

    public EditTextDialogFragment() {
        super(LayoutResources.compat_m6_dialog_fragment_edit_text);
    }
}
