/*
 * Runs one of three background jobs, chosen by kind. Kind 0 looks up an offline video's title,
 * kind 1 posts a store receipt check and returns the parsed subscription state, and any other kind
 * downloads an offline DRM license together with its remaining playback time. The three Object
 * fields mean something different in each branch, so the constructor arguments must have the types
 * that branch casts to, or call() throws ClassCastException.
 */
package api.token;

import app.data.ApiClient;

import com.obnomex.component.layout.model.player.DrmConfig;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.Format;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import player.content.OfflineDrmMetaData;

import fr.m6.m6replay.feature.offline.usecase.GetOfflineVideoTitleUseCaseImpl;
import fr.m6.m6replay.media.download.usecases.DownloadLicenseUseCase;
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.ConnectedUserInfoBase;
import app.content3.CatalogContent;
import app.parser.PremiumStatusParser;
import app.ui2.ApiRequests;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import subscription.SubscriptionState;

import kotlin.Pair;

public final class LicenseTaskCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object call() throws DrmSession.DrmSessionException {
        Object obj;
        switch (this.kind) {
            case 0: {
                GetOfflineVideoTitleUseCaseImpl useCase = (GetOfflineVideoTitleUseCaseImpl) this.first;
                String programId = (String) this.second;
                String catalogId = (String) this.third;
                CatalogContent match = null;
                // Takes the first stored content for the program whose catalogId equals the given
                // one; Objects.equals lets a null catalogId match a null one.
                for (CatalogContent content : useCase.videoStore.findByProgramId(programId)) {
                    if (Objects.equals(content.catalogId, catalogId)) {
                        match = content;
                        break;
                    }
                }
                // Gives null rather than throwing when no content matches, including when the
                // program has no stored content.
                obj = match != null ? match.getTitle() : null;
                break;
            }
            case 1: {
                ConnectedUserInfoBase userInfo = (AuthenticatedUserInfo) this.first;
                String pspCode = (String) this.second;
                String receipt = (String) this.third;
                // The receipt goes into the form body as given, so "abc" yields
                // "receiptData=abc&restore=1".
                String body = String.format("receiptData=%s&restore=1", receipt);
                // Locale.US keeps the formatting independent of the device locale; the path is the
                // base URL, then the platform code, the user id and pspCode in that order.
                String url = String.format(Locale.US, "%s/platforms/%s/users/%s/stores/%s/receiptCheck",
                        ApiRequests.getBaseUrl(), ApiRequests.getPlatformCode(), userInfo.getUserId(), pspCode);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.method("POST", RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), body == null ? "" : body));
                ApiRequests.addAuthorization(requestBuilder, userInfo, "");
                Object result = ApiClient.execute(OkHttp3Instrumentation.build(requestBuilder), new PremiumStatusParser());
                // A null parse result throws NullPointerException here, so callers never receive a
                // null SubscriptionState.
                Objects.requireNonNull(result);
                obj = (SubscriptionState) result;
                break;
            }
            default: {
                DownloadLicenseUseCase useCase = (DownloadLicenseUseCase) this.first;
                DrmConfig drmConfig = (DrmConfig) this.second;
                Format format = (Format) this.third;
                WidevineDrmTodayMediaDrmCallback callback = useCase.callbackProvider.get();
                OfflineLicenseHelper licenseHelper = new OfflineLicenseHelper(new DefaultDrmSessionManager.Builder().build(callback),
                        new com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher());
                // The metadata is set on the callback before downloadLicense runs, because the
                // session manager built above makes its license requests through this callback.
                callback.setDrmMetaData(new OfflineDrmMetaData(drmConfig));
                try {
                    byte[] license;
                    synchronized (licenseHelper) {
                        // the format must carry DRM init data
                        com.google.android.exoplayer2.util.Assertions.checkArgument(format.drmInitData != null);
                        license = licenseHelper.downloadLicense(format);
                    }
                    // ExoPlayer returns a pair of license and playback durations in seconds; only
                    // the second, the remaining playback time, is kept next to the license bytes.
                    Long remaining = (Long) licenseHelper.getLicenseDurationRemainingSec(license).second;
                    obj = new Pair<>(license, remaining);
                } finally {
                    // Release runs in finally, so the helper is released even when downloadLicense
                    // throws DrmSessionException.
                    licenseHelper.release();
                }
                break;
            }
        }
        return obj;
    }

    /**
     * The kind comes last, after the three payload objects.
     */
    public LicenseTaskCallable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
