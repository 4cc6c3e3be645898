/*
 * Adapts many single-method callback interfaces to one object that holds a target and a kind. Each
 * callback casts target to the type it works on and forwards to it. Examples include feeding
 * download progress to a task, scheduling transport work, merging vendor-list data and opening an
 * ad's click URL. Only the two-argument apply and invoke look at kind; every other callback infers
 * target's type from its interface alone. A mismatched target throws ClassCastException when that
 * callback runs, not at construction.
 */
package app.integration;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import fr.m6.m6replay.feature.bellavio.BellaVioDataCollector;
import fr.m6.m6replay.fragment.folder.TabletHighlightsFolderFragment;
import fr.m6.m6replay.media.PlayerController;
import fr.m6.m6replay.media.ad.AdType;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfGlobalVendorListUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorListLocalization;

import app.media.MathUtils;

import io.reactivex.functions.BiFunction;

import app.tracking2.AdListener;

import app.rx.functions.BillingManager;
import app.rx.functions.BillingSetupListener;

import app.operator.OperatorResult;

import fr.m6.m6replay.media.parser.vast.model.ClickThrough;
import fr.m6.m6replay.media.parser.vast.model.Creative;
import ads.vast.Linear;

import ad.playback.AdPresenter;

import account2.AccountStatus;

import player.AdSupport;

import convert.UuidConverter;

import fr.m6.m6replay.media.parser.common.model.Tracking;

import events.AdEvent;

import com.iab.omid.library.acmemedia.adsession.media.InteractionType;

import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import playback.ValueConsumer;

import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import layout.LayoutWatcher;

import checkable.CheckableController;

import androidx.arch.core.util.Function;

import permissions.PermissionCallback;

import tags.Subscription;
import tags.TagsLoader;

import scope.Scope;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import download.DownloadManager;
import com.google.android.exoplayer2.offline.Downloader;
import download.ProgressiveDownloader;

import kotlin.jvm.functions.Function4;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.video.VideoSize;

import com.android.billingclient.api.PurchasesUpdatedListener;

import fr.m6.m6replay.helper.Consumer;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/** Cases of the merged class CallbackAdapter2 whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class CallbackAdapter2Others implements SynchronizationGuard.CriticalSection, ListenerSet.Event, ValueConsumer, CacheWriter.ProgressListener, com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory, com.google.android.exoplayer2.source.rtsp.RtpDataLoadable.EventListener, AnalyticsEventLogger, Deferred.DeferredHandler, Continuation, OnFailureListener, SuccessContinuation, LayoutWatcher.OnLayoutListener, OnApplyWindowInsetsListener, CheckableController.OnCheckedChangeListener, Function, PermissionCallback, TagsLoader.Callback, CompletableOnSubscribe, BiFunction, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, io.reactivex.functions.Function4, MathUtils.Callback, OnDispatchTouchEventListener, AdSupport.AdClickListener {
    /**
     * Read only by the two-argument apply, where 21 picks the combine branch, and by invoke, where
     * 1 and 2 pick cues and metadata. Every other callback ignores it.
     */
    public final int kind;
    /**
     * The object each callback acts on; its runtime type must match what that callback casts it
     * to.
     */
    public final Object target;

    @Override
    public final void onProgress(long contentLength, long bytesDownloaded, long newBytes) {
        Downloader.ProgressListener progressListener;
        ProgressiveDownloader downloader = (ProgressiveDownloader) this.target;
        progressListener = downloader.progressListener;
        if (progressListener != null) {
            // Percentage is unknown (-1) when the content length is unset or zero
            float f = -1.0f;
            if (!(contentLength == -1 || contentLength == 0)) {
                // Computes the percentage of the whole in float: 500 of 2000 bytes gives 25.0, and
                // 3 of 8 gives 37.5.
                f = (bytesDownloaded * 100.0f) / contentLength;
            }
            ((DownloadManager.Task) progressListener).onProgress(contentLength, bytesDownloaded, f);
        }
    }

    @Override
    public final Object apply(Object map) {
        Collection collection = (Collection) this.target;
        Map map2 = (Map) map;
        HashSet hashSet = new HashSet();
        for (String str : new HashSet<String>(collection)) {
            Collection collection2 = (Collection) map2.get(str);
            // A name mapped to an empty collection counts as present, so it adds nothing and gets
            // no default entry.
            if (collection2 != null) {
                hashSet.addAll(collection2);
            } else {
                Subscription.Builder builder = new Subscription.Builder();
                builder.name = str;
                builder.timestamp = 0L;
                builder.scope = Scope.DEFAULT;
                hashSet.add(builder.build());
            }
        }
        return hashSet;
    }

    @Override
    public final Object apply(Object accountStatus, Object operatorResult) {
        switch (this.kind) {
            case 21:
                return BellaVioDataCollector.combine((BellaVioDataCollector) this.target, (AccountStatus) accountStatus, (OperatorResult) operatorResult);
            default:
                GetTcfGlobalVendorListUseCase getTcfGlobalVendorListUseCase = (GetTcfGlobalVendorListUseCase) this.target;
                GlobalVendorList globalVendorList = (GlobalVendorList) accountStatus;
                GlobalVendorListLocalization localization = (GlobalVendorListLocalization) operatorResult;
                int i = GetTcfGlobalVendorListUseCase.initMarker;
                Intrinsics.checkNotNullParameter(getTcfGlobalVendorListUseCase, "this$0");
                // A null argument throws here, before copy is reached.
                Intrinsics.checkNotNullExpressionValue(globalVendorList, "globalVendorList");
                Intrinsics.checkNotNullExpressionValue(localization, "gvlLocalization");
                // Keeps the vendor list itself and takes the localized purposes, features and stacks
                return globalVendorList.copy(globalVendorList.getVendorListVersion(), globalVendorList.getLastUpdated(), globalVendorList.getGvlSpecificationVersion(), globalVendorList.getTcfPolicyVersion(), globalVendorList.getVendors(), localization.getPurposes(), localization.getSpecialPurposes(), localization.getFeatures(), localization.getSpecialFeatures(), localization.getStacks());
        }
    }

    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = (CrashlyticsNativeComponentDeferredProxy) this.target;
        NativeSessionFileProvider missingProvider = CrashlyticsNativeComponentDeferredProxy.c;
        Objects.requireNonNull(crashlyticsNativeComponentDeferredProxy);
        Objects.requireNonNull(Logger.c);
        crashlyticsNativeComponentDeferredProxy.b.set((CrashlyticsNativeComponent) provider.get());
    }

    @Override
    public final Object execute() {
        WorkInitializer workInitializer = (WorkInitializer) this.target;
        for (TransportContext transportContext : workInitializer.store.loadActiveContexts()) {
            workInitializer.scheduler.schedule(transportContext, 1);
        }
        return null;
    }

    @Override
    public final Object apply(Object first, Object second, Object third, Object fourth) {
        Function4 quadFunction = (Function4) this.target;
        Intrinsics.checkNotNullParameter(quadFunction, "$tmp0");
        return (Boolean) quadFunction.invoke(first, second, third, fourth);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 1 passes the list and kind 2 the metadata; every other kind passes the video
        // size.
        switch (this.kind) {
            case 1:
                List list = (List) this.target;
                Player.Listener listener = (Player.Listener) obj;
                // The list is passed on as List<Cue> without checking its elements.
                listener.onCues((List<Cue>) list);
                return;
            case 2:
                Metadata metadata = (Metadata) this.target;
                Player.Listener metadataListener = (Player.Listener) obj;
                metadataListener.onMetadata(metadata);
                return;
            default:
                VideoSize videoSize = (VideoSize) this.target;
                Player.Listener videoSizeListener = (Player.Listener) obj;
                videoSizeListener.onVideoSizeChanged(videoSize);
                return;
        }
    }

    @Override
    public final void onLayout(View v) {
        TabletHighlightsFolderFragment tabletHighlightsFolderFragment = (TabletHighlightsFolderFragment) this.target;
        if (tabletHighlightsFolderFragment.viewHolder != null && v.getWidth() > 0) {
            tabletHighlightsFolderFragment.viewHolder.viewPager.setAdapter(tabletHighlightsFolderFragment.pagerAdapter);
            tabletHighlightsFolderFragment.viewHolder.pageIndicator.setViewPager(tabletHighlightsFolderFragment.viewHolder.viewPager);
            tabletHighlightsFolderFragment.viewHolder.pageIndicator.setPageColor(tabletHighlightsFolderFragment.getFolderTheme().accentColor);
        }
        return;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        BillingManager billingManager = (BillingManager) this.target;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Context context = billingManager.context;
        PurchasesUpdatedListener purchasesUpdatedListener = billingManager.getPurchasesUpdatedListener();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (purchasesUpdatedListener != null) {
            com.android.billingclient.api.BillingClient billingClient = com.android.billingclient.api.BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
            // The client is stored on the manager before startConnection, so it is already in
            // place when the setup listener gets the connection result. The emitter is left for
            // that listener to finish.
            billingManager.billingClient = billingClient;
            billingClient.startConnection(new BillingSetupListener(emitter, billingManager));
        } else {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
    }

    @Override
    public final void onAdClicked() {
        AdPresenter adPresenter = (AdPresenter) this.target;
        Intrinsics.checkNotNullParameter(adPresenter, "this$0");
        Creative creative = adPresenter.creative;
        try {
            Linear linear = creative.linear;
            if (linear != null) {
                List<ClickThrough> list = linear.clickThroughs;
                List<String> list2 = linear.clickTrackings;
                if (!(list == null || list.isEmpty())) {
                    Uri parse = Uri.parse(list.get(0).url);
                    if (parse != null) {
                        Context context = adPresenter.getContext();
                        if (context != null) {
                            if (!(list2 == null || list2.isEmpty())) {
                                adPresenter.sendTrackingEvents(UuidConverter.listOf(new Tracking("clickTracking", (String) null, list2.get(0))));
                                adPresenter.adEvents.post(new AdEvent.Interaction(InteractionType.CLICK));
                            }
                            AdType adType = adPresenter.adType;
                            // The ad listener hears of the click only when both adType and
                            // adListener are set; either being missing does not stop navigation.
                            if (adType != null) {
                                AdListener adListener = adPresenter.adListener;
                                if (adListener != null) {
                                    adListener.onAdClick(adType);
                                }
                            }
                            Intent data = new Intent("android.intent.action.VIEW").setData(parse);
                            Intrinsics.checkNotNullExpressionValue(data, "Intent(Intent.ACTION_VIEW).setData(uri)");
                            // Extra flags are set only when the context is not an Activity; an
                            // Activity context starts the view intent without them.
                            if (!(context instanceof Activity)) {
                                data.setFlags(268435456);
                            }
                            // If no app can handle the URL, the ActivityNotFoundException is
                            // caught and ignored. By then, tracking and the listener have already
                            // been notified.
                            context.startActivity(data);
                        }
                    }
                }
            }
        } catch (ActivityNotFoundException unused) {
        }
    }

    @Override
    public final Object then(Task task) {
        ExecutorService executorService = Utils.a;
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public final Task then(Object configContainer) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) this.target;
        ConfigContainer configContainer2 = (ConfigContainer) configContainer;
        int[] iArr = ConfigFetchHandler.k;
        return Tasks.forResult(fetchResponse);
    }

    /**
     * Sets both fields once; neither argument is checked.
     */
    public CallbackAdapter2Others(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Exception exc = (Exception) this.target;
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) obj).drmSessionManagerError(exc);
    }

    @Override
    public final void onCheckedChange(boolean z) {
        com.urbanairship.android.layout.view.RadioInputView checkableView = (com.urbanairship.android.layout.view.RadioInputView) this.target;
        checkableView.setCheckedInternal(z);
    }

    @Override
    public final void onDispatchTouchEvent(MotionEvent motionEvent) {
        PlayerController playerController = (PlayerController) this.target;
        PlayerController.TouchHandler touchHandler = playerController.touchHandler;
        // The touch delegate sees the event first; the gesture detector sees it only when the
        // delegate returns false, because || short-circuits. touchHandled records whether either
        // of them handled it.
        touchHandler.touchHandled = touchHandler.touchDelegate.handleTouch(motionEvent) || playerController.touchHandler.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Dispatches the insets to the target view rather than to the view the listener is
        // attached to, and returns the target's result.
        View view2 = (View) this.target;
        return ViewCompat.dispatchApplyWindowInsets(view2, insets);
    }

    @Override
    public final void onResult(Object obj) {
        ((Consumer) this.target).accept((com.urbanairship.permission.PermissionStatus) obj);
    }

    @Override
    public final void i(Bundle bundle) {
        ((AnalyticsDeferredProxy) this.target).a.i(bundle);
    }

    @Override
    public final void onFailure(Exception exc) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
    }
}
