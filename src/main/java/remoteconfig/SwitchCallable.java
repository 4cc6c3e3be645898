/*
 * Bundles many unrelated background jobs into one Callable: the constructor stores a target object
 * and an integer kind, and call() switches on kind, casts target to the type that branch expects,
 * and runs that job. Branches read a stored config file, parse a bundled asset into a string map,
 * build forms, issue an authenticated store-list request and lazily load shared service data under
 * a read/write lock. Any kind outside 0 to 11 takes the default branch, and a target of the wrong
 * type fails the cast with ClassCastException.
 */
package remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import app.data.ApiClient;
import app.data.TvProgramCache;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.bytes.ImageIo;

import fr.m6.m6replay.component.config.domain.usecase.GetLocalAppLaunchUseCase;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.changeemail.ChangeEmailFormRepository;
import fr.m6.m6replay.feature.communications.CommunicationsFormRepository;
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel;
import fr.m6.m6replay.feature.premium.data.freemium.api.FreemiumSubscriptionServerImpl;
import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.CampaignAttributionTask;
import fr.m6.m6replay.media.usecase.MediaV4InitializationUseCase;
import com.obnomex.feature.premium.domain.operator.OperatorsChannels;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.provider.BundleProvider;
import fr.m6.m6replay.push.data.repository.PushNotificationPreferencesRepositoryImpl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.ui2.AppSettings;
import app.ui2.ApiRequests;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import app.playback.util.PlaybackMappersOthersKt;

import kotlin.Unit;

import app.parser.ObjectParser;
import app.json.map.StringMapParser;
import app.functions.FreemiumPackListRequest;
import fr.m6.m6replay.user.User;
import form.Form;
import app.auth3.AuthenticatedUserInfo;
import freemium.StoreListParser;

/**
 * Runs one of several callable bodies, selected by {@link #kind}, against {@link #target}.
 */
public final class SwitchCallable implements Callable {
    /**
     * Chooses the branch call() runs.
     */
    public final int kind;
    /**
     * Input for the chosen branch, cast to that branch's expected type.
     */
    public final Object target;

    @Override
    public final Object call() throws Exception {
        // Read only by case 10, where it is the result when the check returns 0.
        boolean allLoaded = true;
        switch (this.kind) {
            case 0:
                return ((RemoteConfigComponent) this.target).get("firebase");
            case 1: {
                ConfigStorageClient storageClient = (ConfigStorageClient) this.target;
                // Locks the same storage client that ActivateContinuation locks while deleting
                // this file, so a read and a delete never overlap.
                synchronized (storageClient) {
                    FileInputStream fromFile = null;
                    ConfigContainer container;
                    try {
                        // The buffer is sized from available() and the bytes are decoded as UTF-8
                        // JSON into a ConfigContainer copy.
                        fromFile = storageClient.context.openFileInput(storageClient.fileName);
                        int byteArrayCapacity = fromFile.available();
                        byte[] buffer = new byte[byteArrayCapacity];
                        fromFile.read(buffer, 0, byteArrayCapacity);
                        container = ConfigContainer.copyOf(new JSONObject(new String(buffer, "UTF-8")));
                    } catch (JSONException | FileNotFoundException e) {
                        // A missing or malformed file means there is no stored config.
                        if (fromFile != null) {
                            fromFile.close();
                        }
                        // A missing or unparsable file gives null; any other error closes the
                        // stream and is rethrown.
                        return null;
                    } catch (Throwable th) {
                        if (fromFile != null) {
                            fromFile.close();
                        }
                        throw th;
                    }
                    // Success path: the stream is closed here because neither catch block ran.
                    fromFile.close();
                    return container;
                }
            }
            case 2: {
                GetLocalAppLaunchUseCase getLocalAppLaunchUseCase = (GetLocalAppLaunchUseCase) this.target;
                int classInit = GetLocalAppLaunchUseCase.CLASS_INIT;
                ObjectParser<Map<String, String>> parser = new StringMapParser();
                // try-with-resources closes the asset stream; a null parse result becomes an empty
                // map, so this branch never returns null.
                try (InputStream stream = getLocalAppLaunchUseCase.context.getAssets().open("applaunch.json")) {
                    Map<String, String> map = parser.parse(ImageIo.buffer(ImageIo.source(stream)), null);
                    return map == null ? Collections.emptyMap() : map;
                }
            }
            case 3: {
                BundleDrawable.Snapshot snapshot = (BundleDrawable.Snapshot) this.target;
                return snapshot.create();
            }
            case 4: {
                Service service = (Service) this.target;
                // Intrinsics.checkNotNull throws NullPointerException when the cache has no
                // program for the service, so callers get a value or an exception.
                TvProgram referent = TvProgramCache.getTvProgramForService(service, true);
                Intrinsics.checkNotNull(referent);
                return referent;
            }
            case 5: {
                ChangeEmailFormRepository changeEmailFormRepository = (ChangeEmailFormRepository) this.target;
                User user = changeEmailFormRepository.userManager.getCurrentUser();
                if (user != null) {
                    Form changeEmailForm = changeEmailFormRepository.changeEmailFormFactory.create(user.getEmail());
                    if (changeEmailForm != null) {
                        return changeEmailForm;
                    }
                }
                // Reached both when nobody is signed in and when the factory returns no form.
                throw new IllegalStateException("User not connected");
            }
            case 6: {
                CommunicationsFormRepository communicationsFormRepository = (CommunicationsFormRepository) this.target;
                return communicationsFormRepository.communicationsFormFactory.create();
            }
            case 7: {
                String from = (String) this.target;
                int classInit = EntityLayoutViewModel.CLASS_INIT;
                return from;
            }
            case 8: {
                List<Pack> packs = new FreemiumPackListRequest().execute();
                // A null pack list becomes a NullPointerException instead of a null result.
                Intrinsics.checkNotNull(packs);
                return packs;
            }
            case 9: {
                AuthenticatedUserInfo authenticatedUserInfo = (AuthenticatedUserInfo) this.target;
                int classInit = FreemiumSubscriptionServerImpl.CLASS_INIT;
                // Locale.US keeps the formatting independent of the device locale; with base B,
                // platform P and uid U the URL is B/platforms/P/users/U/stores?storeType=operator.
                String format = String.format(Locale.US, "%s/platforms/%s/users/%s/stores?storeType=%s", ApiRequests.getBaseUrl(), ApiRequests.getPlatformCode(), authenticatedUserInfo.getUid(), "operator");
                Request.Builder httpRequestBuilder = new Request.Builder();
                httpRequestBuilder.url(format);
                httpRequestBuilder.get();
                // Authentication for this user is attached to the request before it is built.
                ApiRequests.addAuthentication(httpRequestBuilder, authenticatedUserInfo, "");
                // Any null result is turned into a NullPointerException by the check below rather
                // than returned.
                Object stores = ApiClient.executeOrNull(OkHttp3Instrumentation.build(httpRequestBuilder), new StoreListParser());
                Intrinsics.checkNotNull(stores);
                return (List) stores;
            }
            case 10: {
                CampaignAttributionTask campaignAttributionTask = (CampaignAttributionTask) this.target;
                // Yields true only when the availability check returns 0; any other code yields
                // false.
                return campaignAttributionTask.availability.check(campaignAttributionTask.context) != 0 ? false : allLoaded;
            }
            case 11: {
                MediaV4InitializationUseCase mediaV4InitializationUseCase = (MediaV4InitializationUseCase) this.target;
                ReentrantReadWriteLock reentrantReadWriteLock = MediaV4InitializationUseCase.LOCK;
                ReentrantReadWriteLock reentrantReadWriteLock2 = MediaV4InitializationUseCase.LOCK;
                // The read lock is held for the whole branch and released in the outer finally.
                ReentrantReadWriteLock.ReadLock rl = reentrantReadWriteLock2.readLock();
                rl.lock();
                try {
                    // Fast path: with at least one service, more than one theme and at least one
                    // operator channel, nothing is loaded and Unit is returned under the read lock
                    // alone.
                    if (!(Service.services.size() > 0) || !(Service.themes.size() > 1) || !(Service.operatorsChannels.size() > 0)) {
                        // Upgrade to the write lock: release this thread's read holds, then restore them afterwards.
                        ReentrantReadWriteLock.ReadLock rl2 = reentrantReadWriteLock2.readLock();
                        int readHoldCount;
                        // ReentrantReadWriteLock cannot upgrade a read hold, and requesting the
                        // write lock while holding one would block forever, so every read hold of
                        // this thread is dropped first. Example: the single hold taken above gives
                        // readHoldCount 1, one unlock, then one relock later. If this thread
                        // already holds the write lock, nothing is dropped.
                        if (reentrantReadWriteLock2.getWriteHoldCount() == 0) {
                            readHoldCount = reentrantReadWriteLock2.getReadHoldCount();
                        } else {
                            readHoldCount = 0;
                        }
                        for (int i = 0; i < readHoldCount; i++) {
                            rl2.unlock();
                        }
                        ReentrantReadWriteLock.WriteLock wl = reentrantReadWriteLock2.writeLock();
                        wl.lock();
                        try {
                            // Each condition is checked again because another thread may have
                            // loaded the data while no lock was held. A failed service load
                            // throws; theme and channel failures are ignored, leaving those sets
                            // to be retried on a later call.
                            if (!(Service.services.size() > 0) && !PlaybackMappersOthersKt.loadServices(mediaV4InitializationUseCase.context)) {
                                throw new Exception("could not initialize Services");
                            }
                            if (!(Service.themes.size() > 1)) {
                                try {
                                    Map<String, Theme> themes = BundleProvider.loadThemes(mediaV4InitializationUseCase.context);
                                    if (themes != null) {
                                        Service.registerThemes(themes);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            if (!(Service.operatorsChannels.size() > 0)) {
                                try {
                                    Map<String, OperatorsChannels> operatorsChannels = BundleProvider.loadOperatorsChannels(mediaV4InitializationUseCase.context);
                                    if (operatorsChannels != null) {
                                        Service.registerOperatorsChannels(operatorsChannels);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } finally {
                            // Read holds are restored before the write lock is released, a
                            // downgrade the lock permits, so the outer unlock always finds a read
                            // hold to release.
                            for (int i = 0; i < readHoldCount; i++) {
                                rl2.lock();
                            }
                            wl.unlock();
                        }
                    }
                    return Unit.INSTANCE;
                } finally {
                    rl.unlock();
                }
            }
            default: {
                PushNotificationPreferencesRepositoryImpl repository = (PushNotificationPreferencesRepositoryImpl) this.target;
                // Any kind not matched above, including values beyond 11, loads the app settings
                // for the repository's context.
                return AppSettings.load(repository.context);
            }
        }
    }

    public SwitchCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
