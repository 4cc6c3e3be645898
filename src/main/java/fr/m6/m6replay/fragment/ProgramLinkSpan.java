/*
 * Clickable text span that toggles the subscription to the fragment's program through
 * MainActivity, asking for the opposite of the state that ProgramCache reports; it does nothing
 * while no program is loaded.
 */
package fr.m6.m6replay.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import app.data.ProgramCache;
import fr.m6.m6replay.activity.MainActivity;

public final class ProgramLinkSpan extends ClickableSpan {
    public final ProgramFragment fragment;

    public ProgramLinkSpan(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        if (fragment.program != null) {
            ((MainActivity) fragment.requireActivity()).toggleSubscription(fragment.program, !ProgramCache.isSubscribed(fragment.program), false);
        }
    }
}
