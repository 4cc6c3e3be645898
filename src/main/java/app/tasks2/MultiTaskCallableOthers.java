/*
 * Runs one of six small jobs, picked by kind, as a Callable. Each job works on two objects fixed
 * at construction: first does the work and second is its argument. call() casts both to the types
 * that kind expects and returns the job's result, or Unit when the job has none.
 */
package app.tasks2;

import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;

import app.ads.vast.HttpAdRequester;

import com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import fr.m6.m6replay.feature.offline.download.GetPlayerContentUseCase;
import fr.m6.m6replay.feature.offline.video.usecase.DeleteLocalVideosUseCase;
import fr.m6.m6replay.feature.resetpassword.ResetPasswordFormRepository;

import resetpassword.ResetPasswordFormFactory;

import store.DownloadStore;
import download.DownloadContext;
import app.offline.DownloadItem;
import kotlin.Unit;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/** Cases of the merged class MultiTaskCallable whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class MultiTaskCallableOthers implements Callable {
    /**
     * Chooses the job in call(): 0 to 4 name one each, and any other value falls through to the ad
     * request.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind comes last here; first and second must have the types that call() casts them to for
     * that kind, or call() throws ClassCastException.
     */
    public MultiTaskCallableOthers(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public final Object call() throws IOException {
        Object obj = this.second;
        Object obj2 = this.first;
        Object obj3 = null;
        Object obj4;
        switch (this.kind) {
            case 0:
                DefaultProfileFieldsRepository defaultProfileFieldsRepository = (DefaultProfileFieldsRepository) obj2;
                List list = (List) obj;
                // These checks throw at once when either object is null, before any work is done.
                Intrinsics.checkNotNullParameter(defaultProfileFieldsRepository, "this$0");
                Intrinsics.checkNotNullParameter(list, "$fields");
                defaultProfileFieldsRepository.saveFields(null, list);
                return Unit.INSTANCE;
            case 1:
                DownloadContext downloadContext = (DownloadContext) obj2;
                DownloadItem downloadItem = (DownloadItem) obj;
                DownloadStore downloadStore = downloadContext.downloadStore;
                String[] strArr = new String[]{String.valueOf(downloadItem.offlineId)};
                // The store's monitor is held across reading its database and deleting, so code
                // that synchronizes on the same store cannot run between the two steps.
                synchronized (downloadStore) {
                    SQLiteDatabase database = downloadStore.getDatabase();
                    if (database != null) {
                        obj3 = Integer.valueOf(SQLiteInstrumentation.delete(database, "Event", "offline_id LIKE ?", strArr));
                    }
                    // With no database nothing is deleted and the count is 0; otherwise the count
                    // is the number of Event rows matched, e.g. 3 for three events of that item.
                    if (obj3 == null) {
                        obj3 = Integer.valueOf(0);
                    }
                    int intValue = ((Number) obj3).intValue();
                    return Integer.valueOf(intValue);
                }
            case 2:
                GetPlayerContentUseCase getPlayerContentUseCase = (GetPlayerContentUseCase) obj2;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(getPlayerContentUseCase, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$contentId");
                return getPlayerContentUseCase.downloadApi.fetchPlayerContent(str2, "");
            case 3:
                Iterable iterable = (List) obj;
                DeleteLocalVideosUseCase deleteLocalVideosUseCase = (DeleteLocalVideosUseCase) obj2;
                Intrinsics.checkNotNullParameter(iterable, "$videoIds");
                Intrinsics.checkNotNullParameter(deleteLocalVideosUseCase, "this$0");
                // Videos are deleted one by one in list order; an exception from deleteVideo ends
                // the call and leaves the later ids undeleted.
                for (String deleteVideo : (Iterable<String>) iterable) {
                    deleteLocalVideosUseCase.downloadManager.deleteVideo(deleteVideo);
                }
                return Unit.INSTANCE;
            case 4:
                ResetPasswordFormRepository resetPasswordFormRepository = (ResetPasswordFormRepository) obj2;
                obj4 = obj;
                ResetPasswordFormRepository.Companion companion = ResetPasswordFormRepository.Companion;
                Intrinsics.checkNotNullParameter(resetPasswordFormRepository, "this$0");
                ResetPasswordFormFactory factory = resetPasswordFormRepository.factory;
                ResetPasswordFormRepository.Companion companion2 = ResetPasswordFormRepository.Companion;
                // Only a Bundle argument can supply an initial email; any other argument, null
                // included, leaves obj3 null, so the form is created with a null email.
                Object obj5 = obj4 instanceof Bundle ? (Bundle) obj4 : null;
                if (obj5 != null) {
                    obj3 = ((BaseBundle) obj5).getString("ARGS_INITIAL_EMAIL");
                }
                return factory.createForm((String) obj3);
            default:
                // Runs the HttpAdRequester in first with the String in second and returns its
                // result.
                return ((HttpAdRequester) obj2).execute((String) obj);
        }
    }

    /**
     * Builds the kind-3 job straight from the video ids and the use case, storing them as the
     * general constructor would.
     */
    public MultiTaskCallableOthers(List list, DeleteLocalVideosUseCase deleteLocalVideosUseCase) {
        this.kind = 3;
        this.second = list;
        this.first = deleteLocalVideosUseCase;
    }
}
