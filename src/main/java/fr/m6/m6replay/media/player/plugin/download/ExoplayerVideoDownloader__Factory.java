/*
 * Builds an ExoplayerVideoDownloader from five dependencies resolved in the caller's scope. These
 * are the Android Context, remote configuration, an OkHttp-backed ExoPlayer data source factory,
 * an ExoPlayer DownloadManager and a DRM configuration provider. createInstance looks each one up
 * by class, then passes them to the constructor in that order. The factory keeps no state, and
 * every annotation query answers false.
 */
package fr.m6.m6replay.media.player.plugin.download;

import android.content.Context;

import app.core.shared.feature.drm.provider.DrmConfigProvider;
import app.config.sources.RemoteConfig;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.offline.DownloadManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class ExoplayerVideoDownloader__Factory implements Factory<ExoplayerVideoDownloader> {
    @Override
    public ExoplayerVideoDownloader createInstance(Scope scope) {
        // getTargetScope returns the scope unchanged, so all five lookups use the requester's own
        // bindings.
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
        // OkHttpDataSource.Factory and DownloadManager are resolved by class like the other dependencies. If the scope does not
        // bind them, creating the downloader fails.
        OkHttpDataSource.Factory httpDataSourceFactory = targetScope.getInstance(OkHttpDataSource.Factory.class);
        DownloadManager appDownloadManager = targetScope.getInstance(DownloadManager.class);
        // This is the last lookup; the constructor runs only after all five have returned, so no
        // downloader is built from a partial set.
        DrmConfigProvider drmConfigProvider = targetScope.getInstance(DrmConfigProvider.class);
        // The argument order follows the lookups. appDownloadManager is resolved by the same
        // DownloadManager class that VideoDownloaderService__MemberInjector injects, so both
        // receive whatever that binding supplies.
        return new ExoplayerVideoDownloader(
                context,
                remoteConfig,
                httpDataSourceFactory,
                appDownloadManager,
                drmConfigProvider
        );
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
}
