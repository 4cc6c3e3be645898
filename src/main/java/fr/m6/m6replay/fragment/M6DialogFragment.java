/*
 * A dialog fragment built from the shared default view factory and the edit-text dialog layout.
 * Its Builder sets the created type to M6DialogFragment.
 */
package fr.m6.m6replay.fragment;

import app.ui2.DefaultViewFactory;

import hu.welnovik.android.rtlmost.R;

public class M6DialogFragment extends AbstractM6DialogFragment {
    public static class Builder extends AbstractM6DialogFragment.Builder<M6DialogFragment> {
        public Builder() {
            super(M6DialogFragment.class);
        }
    }

    public M6DialogFragment() {
        super(DefaultViewFactory.Companion.getInstance(), R.layout.compat_m6_dialog_fragment_edit_text);
    }
}
