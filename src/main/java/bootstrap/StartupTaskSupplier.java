/*
 * Defers work for several startup and feature objects behind a ThrowingSupplier. The constructor
 * stores an untyped source and a kind, and get() casts the source to the type that kind expects
 * and runs the matching body. Depending on kind, it returns a Single (vendor list, auto-login,
 * offers), a ReferrerClient, a SplashTaskResult, a pack-config map read from the bundle, or the
 * source itself. Each kind must be paired with a source of the right type, or the cast in get()
 * throws ClassCastException. Any kind outside 0 to 5 falls to the vendor-list branch.
 */
package bootstrap;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import api.client.ApiClient;

import app.integration.CallbackAdapter2Others;
import app.premium.subscription.IndexedRxFunction;
import app.util.function.ThrowingSupplier;

import fr.m6.m6replay.feature.premium.data.freemium.PackConfigProvider;
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig;
import fr.m6.m6replay.feature.premium.data.offer.OfferRepositoryImpl;
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer;
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.AutoLoginTask;
import com.obnomex.feature.splash.domain.usecase.tasks.TimeTask;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase;
import fr.m6.m6replay.model.Geoloc;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfGlobalVendorListUseCase;
import fr.m6.m6replay.provider.BundleProvider;

import freemium.PackConfigListParser;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import io.reactivex.internal.operators.single.SingleMap;

import fr.m6.m6replay.feature.splash.domain.usecase.tasks.Payload;

import io.reactivex.Single;

import reader.BundleReader;

import referrer.ReferrerClient;

import splash.InvertResultFunction;
import splash.SplashTaskResult;

import tcfapi.VendorListApi;

import clock.CalendarFactory;

public final class StartupTaskSupplier
implements ThrowingSupplier {
    /**
     * Chooses the branch in get(); 0 through 5 have their own cases, and any other value, negative
     * or above 5, runs the default vendor-list branch.
     */
    public final int kind;
    /**
     * Object the chosen branch works on; its required type depends on kind.
     */
    public final Object source;

    public StartupTaskSupplier(Object object, int n) {
        this.kind = n;
        this.source = object;
    }

    @Override
    public final Object get() throws Exception {
        switch (this.kind) {
            default: {
                final GetTcfGlobalVendorListUseCase getTcfGlobalVendorListUseCase = (GetTcfGlobalVendorListUseCase)this.source;
                final int stability2 = GetTcfGlobalVendorListUseCase.stability;
                Intrinsics.checkNotNullParameter(getTcfGlobalVendorListUseCase, "this$0");
                // When the app language is "en", the translation fetch is skipped and the plain
                // vendor list Single is returned as is.
                if (Intrinsics.areEqual(getTcfGlobalVendorListUseCase.appLanguageCode, "en")) {
                    return getTcfGlobalVendorListUseCase.tcfServer.getVendorList();
                }
                final Single globalVendorList = getTcfGlobalVendorListUseCase.tcfServer.getVendorList();
                final ApiClient tcfServer = getTcfGlobalVendorListUseCase.tcfServer;
                final String appLanguageCode = getTcfGlobalVendorListUseCase.appLanguageCode;
                Objects.requireNonNull(tcfServer);
                Intrinsics.checkNotNullParameter(appLanguageCode, "languageCode");
                // For other languages, the vendor list and the translations for that language are
                // fetched together; zip emits only once both succeed, combines them through
                // CallbackAdapter2Others, and fails if either source fails.
                return Single.zip(globalVendorList, ((VendorListApi)tcfServer.getApi()).getTranslations(appLanguageCode), new CallbackAdapter2Others(getTcfGlobalVendorListUseCase, 28));
            }
            case 5: {
                final GetInstallReferrerUrlUseCase getInstallReferrerUrlUseCase = (GetInstallReferrerUrlUseCase)this.source;
                final int default_CODE = GetInstallReferrerUrlUseCase.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(getInstallReferrerUrlUseCase, "this$0");
                final Context context = getInstallReferrerUrlUseCase.context;
                // A null context is rejected up front, so the supplier throws
                // IllegalArgumentException instead of building a client without a context.
                if (context != null) {
                    return new ReferrerClient(context);
                }
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            case 4: {
                final TimeTask timeTask = (TimeTask)this.source;
                Intrinsics.checkNotNullParameter(timeTask, "this$0");
                final Geoloc geoloc = timeTask.geolocationUseCase.execute();
                if (geoloc != null) {
                    Intrinsics.checkNotNullExpressionValue(String.format(Locale.US, "[GEOLOC] serverDate : %s localDate %s lag %f country %s ip %s", Arrays.copyOf(new Object[]{CalendarFactory.create(timeTask.timeRepository), new Date(), geoloc.offset, geoloc.getCountryCode(), geoloc.ip}, 5)), "format(locale, format, *args)");
                }
                // A result is returned whether or not geolocation is known; a null geoloc only
                // skips the formatting step above.
                return new SplashTaskResult(true, true, null, 4, null);
            }
            case 3: {
                final AutoLoginTask autoLoginTask = (AutoLoginTask)this.source;
                Intrinsics.checkNotNullParameter(autoLoginTask, "this$0");
                // The auto-login is tracked when get() runs, before the request Single is built,
                // so it is recorded even if that Single is never subscribed.
                autoLoginTask.taggingPlan.trackAutoLogin();
                final Single loginResult = autoLoginTask.userManager.autoLogin();
                final IndexedRxFunction mapper = new IndexedRxFunction(InvertResultFunction.INSTANCE, 13);
                Objects.requireNonNull(loginResult);
                // The login result is mapped through InvertResultFunction wrapped in
                // IndexedRxFunction; the mapping runs only when the returned Single is subscribed.
                return new SingleMap<>(loginResult, mapper);
            }
            case 2: {
                final OfferRepositoryImpl offerRepositoryImpl = (OfferRepositoryImpl)this.source;
                Intrinsics.checkNotNullParameter(offerRepositoryImpl, "this$0");
                final List<SubscribableOffer> cachedOffers = offerRepositoryImpl.cachedOffers;
                // Double-checked read: the cache is read once without the lock, and if it is null
                // it is read again under the lock, so only one caller at a time can decide to call
                // refreshOffers.
                if (cachedOffers == null) {
                    synchronized (offerRepositoryImpl.lock) {
                        Single<List<SubscribableOffer>> single;
                        if (offerRepositoryImpl.cachedOffers == null) {
                            single = offerRepositoryImpl.refreshOffers();
                        }
                        else {
                            // Another thread may have filled the cache between the unlocked read
                            // and taking the lock; in that case the cached list is wrapped instead
                            // of refreshing again.
                            single = Single.just(offerRepositoryImpl.cachedOffers);
                        }
                        return single;
                    }
                }
                return Single.just(cachedOffers);
            }
            case 1: {
                final PackConfigProvider packConfigProvider = (PackConfigProvider)this.source;
                Intrinsics.checkNotNullParameter(packConfigProvider, "this$0");
                final Context context2 = packConfigProvider.context;
                final String authority = BundleProvider.authority;
                Objects.requireNonNull(BundlePath.Companion);
                // Reads the packs config JSON through a content URI built by BundleProvider and
                // parses it with PackConfigListParser; the cast assumes the reader yields a map
                // keyed by integer.
                return (Map<Integer, PackConfig>) BundleReader.readFromUri(context2, BundleProvider.buildBundleUri(BundlePath.packsConfigJson), new PackConfigListParser());
            }
            case 0: {
                // Kind 0 does no work: the stored source is handed back as a Payload.
                return (Payload) this.source;
            }
        }
    }
}
