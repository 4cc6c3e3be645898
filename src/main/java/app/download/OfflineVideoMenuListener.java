package app.download;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuItem;

import app.content3.CatalogContent;
import fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment;
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel;

import java.util.ArrayList;

/**
 * Menu item listener that sends a delete action with the ids of the listed offline videos.
 */
public final class OfflineVideoMenuListener implements MenuItem.OnMenuItemClickListener {
    public final LocalVideoListFragment fragment;

    public OfflineVideoMenuListener(LocalVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        LocalVideoListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "it");
        LocalVideoListViewModel viewModel = fragment.getViewModel();
        // Only a Content state carries the listed videos; any other state, or no value yet, makes
        // the click do nothing.
        Object value = viewModel.getState().getValue();
        if (!(value instanceof LocalVideoListViewModel.State.Content)) {
            value = null;
        }
        LocalVideoListViewModel.State.Content it = (LocalVideoListViewModel.State.Content) value;
        if (it != null) {
            java.util.List<CatalogContent> contents = it.getVideos();
            // Ids keep the listing order.
            ArrayList<String> ids = new ArrayList<>(contents.size());
            for (CatalogContent content : contents) {
                String id = content.getId();
                ids.add(id);
            }
            // An empty listing still sends a Delete, with an empty id list.
            viewModel.sendAction(new LocalVideoListViewModel.Effect.Delete(ids));

        }
        // True is returned even when nothing was emitted, so the click always counts as handled.
        return true;
    }
}
