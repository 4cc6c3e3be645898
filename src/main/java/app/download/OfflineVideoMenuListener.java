package app.download;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuItem;

import app.content3.CatalogContent;
import collections.CollectionUtils2;
import events.EventRelay;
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
        LocalVideoListFragment.Companion companion = LocalVideoListFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "it");
        LocalVideoListViewModel viewModel = fragment.getViewModel();
        // Only a ContentState carries the listed videos; any other state, or no value yet, makes
        // the click do nothing.
        Object value = viewModel.state.d();
        if (!(value instanceof LocalVideoListViewModel.State.ContentState)) {
            value = null;
        }
        LocalVideoListViewModel.State.ContentState it = (LocalVideoListViewModel.State.ContentState) value;
        if (it != null) {
            EventRelay<LocalVideoListViewModel.UserAction> eventRelay = viewModel.actions;

            Iterable<CatalogContent> contents = it.contents;
            // The size is only a starting capacity; the list grows past it if needed, and ids keep
            // the listing order.
            ArrayList<String> ids = new ArrayList<>(
                    CollectionUtils2.sizeOrDefault(contents, 10));
            for (CatalogContent content : contents) {
                String id = content.getId();
                ids.add(id);
            }
            // An empty listing still emits a DeleteAction, with an empty id list.
            eventRelay.emit(new LocalVideoListViewModel.UserAction.DeleteAction(ids));

        }
        // True is returned even when nothing was emitted, so the click always counts as handled.
        return true;
    }
}
