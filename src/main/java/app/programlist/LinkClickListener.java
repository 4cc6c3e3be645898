/*
 * Handles a tap on a link row by reporting the click for the fragment's program and showing an
 * external redirect confirmation for the link's URL. It reads the listener from the adapter when
 * tapped, casts it to ProgramFragment, and records the dialog handler in the fragment's map under
 * a new tag.
 */
package app.programlist;

import android.content.Context;
import android.view.View;

import app.ui2.ExternalRedirectHandler;
import fr.m6.m6replay.fragment.ProgramFragment;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.analytics.TaggingPlanSet;

public final class LinkClickListener implements View.OnClickListener {
    public final LinkAdapter adapter;
    public final Program.Extra.Link link;

    public LinkClickListener(LinkAdapter adapter, Program.Extra.Link link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        LinkAdapter.LinkListener listener = adapter.listener;
        // A null listener makes the tap do nothing.
        if (listener != null) {
            ProgramFragment fragment = (ProgramFragment) listener;
            TaggingPlanSet.INSTANCE.reportProgramLinkClick(fragment.program);
            // The map size is appended to the tag so each confirmation gets its own key; with two
            // entries already stored the tag ends in 2.
            String tag = "TAG_CONNECT_EXTERNAL_CONFIRMATION" + fragment.dialogFragments.size();
            Context context = fragment.requireContext();
            ExternalRedirectHandler confirmation = new ExternalRedirectHandler(context);
            confirmation.url = link.url;
            confirmation.handleUrl(fragment.getContext(), fragment.mUriLauncher, fragment.getChildFragmentManager(), tag);
            // The handler is stored after handleUrl has been called on it.
            fragment.dialogFragments.put(tag, confirmation);
        }
    }
}
