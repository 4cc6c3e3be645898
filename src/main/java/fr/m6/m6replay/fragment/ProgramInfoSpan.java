/*
 * Opens the program's info panel from a clickable text span. A click wraps the fragment's current
 * program in a new ProgramInfoFragment, places it in the info container of the child fragment
 * manager, refreshes the status bar colour and notifies the listener. With no program loaded, the
 * click does nothing.
 */
package fr.m6.m6replay.fragment;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resources4.ViewIds;

import fr.m6.m6replay.model.replay.Program;

public final class ProgramInfoSpan extends ClickableSpan {
    public final ProgramFragment fragment;

    public ProgramInfoSpan(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Program program = fragment.program;
        if (program != null) {
            Fragment infoFragment = new ProgramInfoFragment();
            Bundle args = new Bundle();
            args.putParcelable("ARG_PROGRAM", program);
            infoFragment.setArguments(args);
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the container held, so repeated clicks still leave
            // a single panel.
            transaction.replace(ViewIds.info_fragment,
                    infoFragment,
                    "TAG_PROGRAM_INFO");
            // commit() only schedules the transaction, so the panel is attached after this method
            // returns.
            transaction.commit();

            fragment.updateStatusBarColor();

            if (fragment.getListener() != null) {
                fragment.getListener().onProgramInfoShown();
            }
        }
    }
}
