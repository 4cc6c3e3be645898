/*
 * Creates a VideoDownloaderService for Toothpick. The service is built with its no-argument
 * constructor and then handed to a member injector, which sets its download manager and
 * notification factory from the scope. No dependency goes through the constructor, and all
 * annotation queries report false.
 */
package fr.m6.m6replay.media.player.plugin.download;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class VideoDownloaderService__Factory implements Factory<VideoDownloaderService> {
    // One injector is shared by every createInstance call on this factory.
    private MemberInjector<VideoDownloaderService> memberInjector = new VideoDownloaderService__MemberInjector();

    @Override
    public VideoDownloaderService createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The service is constructed before injection, so its constructor runs before
        // appDownloadManager and notificationFactory are set.
        VideoDownloaderService fragment = new VideoDownloaderService();
        memberInjector.inject(fragment, targetScope);
        return fragment;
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
