/*
 * Click handler for recommended programs: it records a program view through ListenerBroadcaster,
 * then opens the program's deep link through DeepLinkHandler. The link is built from the programId
 * and a fixed origin string.
 */
package fr.m6.m6replay.fragment;

import app.analytics.ListenerBroadcaster;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.model.replay.Program;
import app.programlist.ProgramAdapter;

public final class RecommendationClickListener implements ProgramAdapter.ProgramListener {
    public final ProgramFragment fragment;

    public RecommendationClickListener(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgramClick(Program program) {
        ListenerBroadcaster.INSTANCE.trackProgramView(program);
        DeepLinkHandler.open(fragment.getContext(), fragment.mDeepLinkCreator.createProgramLink(program.programId, "Reco_VousAimerezAussi"));
    }
}
