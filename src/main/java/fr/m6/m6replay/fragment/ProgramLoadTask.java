/*
 * Applies a program load result to the owning loader's fragment. A null program shows a short
 * error toast. Otherwise the program is stored, tracked and bound, and a follow-up task restarts
 * the sub-category and list loaders and then plays any pending media or auto-play item. That
 * follow-up is queued on the fragment's animation helper while an animation runs, or runs at once
 * otherwise.
 */
package fr.m6.m6replay.fragment;


import app.loader.LoaderManager;
import android.os.Bundle;
import android.widget.Toast;

import app.analytics.ListenerBroadcaster;
import app.resources4.StringResources;

import fr.m6.m6replay.model.replay.Program;

public final class ProgramLoadTask implements Runnable {
    public final ProgramFragmentProgramLoader owner;
    public final Program program;

    @Override
    public void run() {
        // Did the load succeed?
        if (program != null) {
            owner.fragment.program = program;
            ListenerBroadcaster listener = ListenerBroadcaster.INSTANCE;
            listener.trackProgramRate(program);
            // The two tracking calls are exclusive as read at each point: trackFavoriteRemove
            // fires here when there is no pending media, and trackProgramFavorite fires in the
            // follow-up when there is.
            if (owner.fragment.pendingMedia == null) {
                listener.trackFavoriteRemove();
            }
            // Notify that program is loaded
            owner.fragment.bindProgram();

            // Load medias
            Runnable loadTask = new Runnable() {
                @Override
                public void run() {
                    // Each loader gets its own Bundle carrying the same program; ids 1 and 3 tie
                    // the loaders to subCategoriesLoaderCallbacks and listLoaderCallbacks
                    // respectively.
                    Bundle args = new Bundle();
                    args.putParcelable("ARG_PROGRAM", program);

                    LoaderManager.create(owner.fragment).restartLoader(1,
                            args,
                            owner.fragment.subCategoriesLoaderCallbacks);

                    args = new Bundle();
                    args.putParcelable("ARG_PROGRAM", program);

                    LoaderManager.create(owner.fragment).restartLoader(3,
                            args,
                            owner.fragment.listLoaderCallbacks);

                    // Playback media
                    if (owner.fragment.pendingMedia != null) {
                        ListenerBroadcaster.INSTANCE.trackProgramFavorite(program);
                        owner.fragment.playPendingMedia(owner.fragment.pendingMedia);
                    }

                    if (owner.fragment.pendingAutoPlay != null) {
                        owner.fragment.launchProgram(owner.fragment.pendingAutoPlay);
                    }
                }
            };

            // The follow-up reads pendingMedia and pendingAutoPlay when it runs, not when it is
            // built, so a deferred run sees their later values; both may fire in the same run.
            if (owner.fragment.hasRunningAnimation()) {
                // But defer them if some animations are running
                owner.fragment.animationHelper.pendingActions.add(loadTask);
            } else {
                // Or load it immediately
                loadTask.run();
            }
        } else {
            // Uh oh, show something went wrong!
            Toast.makeText(owner.fragment.getActivity(), StringResources.program_load_error, Toast.LENGTH_SHORT).show();
        }
    }

    public ProgramLoadTask(ProgramFragmentProgramLoader owner, Program program) {
        this.owner = owner;
        this.program = program;
    }
}
