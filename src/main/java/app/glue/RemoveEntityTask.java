/*
 * Runs as an RxJava Action that drops one entity's entry from a DefaultDownloadManager collection.
 * Kind 0 removes entityId from downloadDisposables, and any other kind removes it from
 * deletionDisposables.
 */
package app.glue;

import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager;

public final class RemoveEntityTask implements io.reactivex.functions.Action {
    public final int kind;
    public final DefaultDownloadManager manager;
    public final String entityId;

    public RemoveEntityTask(DefaultDownloadManager manager, String entityId, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.entityId = entityId;
    }

    @Override
    public void run() {
        // Only kind 0 selects downloads; every other value, such as 1 or -3, falls to the deletion
        // branch.
        switch (kind) {
            case 0: {
                DefaultDownloadManager manager = this.manager;
                String entityId = this.entityId;
                // Both fields are checked before removal, so a null manager or id throws instead
                // of removing nothing.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "$entityId");
                manager.downloadDisposables.remove(entityId);
                return;
            }
            default: {
                DefaultDownloadManager manager = this.manager;
                String entityId = this.entityId;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "$entityId");
                manager.deletionDisposables.remove(entityId);
            }
        }
    }
}
