package fr.m6.m6replay.fragment;

import android.view.View;

/**
 * Set on ProgramInfoFragment's scroll view so that a tap on the program details is consumed there
 * and does not reach the root view, whose click listener dismisses the dialog.
 */
public final class ProgramInfoFragmentScrollClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Consuming the tap is the whole job: the details stay open.
    }
}
