package fr.m6.m6replay.fragment.folder;


import androidx.core.util.Pair;
import java.util.List;

/**
 * "Programs list update". Update the fragment with the pair of lists of programs.
 */
public final class ProgramsListUpdate implements Runnable {
    public final ProgramsFolderFragment fragment;
    public final Pair pair;

    public ProgramsListUpdate(ProgramsFolderFragment fragment, Pair pair) {
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override
    public void run() {
        // pair must not be null. Its first list goes in as the main programs and its second as the
        // others.
        // Set to true here, unlike the highlights updates, which set it to false.
        fragment.dataLoaded = true;

        List mainPrograms = (List) pair.first;
        List otherPrograms = (List) pair.second;

        fragment.applyPrograms(mainPrograms, otherPrograms);
    }
}
