/*
 * Creates an ExoPlayerVideoDownloadNotificationFactory by resolving the Android Context bound in
 * the caller's scope and passing it to the constructor. All five annotation queries return false,
 * and getTargetScope returns its argument, so the notification factory is built in the requesting
 * scope.
 */
package fr.m6.m6replay.media.player.plugin.download;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class ExoPlayerVideoDownloadNotificationFactory__Factory implements Factory<ExoPlayerVideoDownloadNotificationFactory> {
    @Override
    public ExoPlayerVideoDownloadNotificationFactory createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Which Context arrives depends only on what that scope binds to Context.class.
        Context context = targetScope.getInstance(Context.class);
        return new ExoPlayerVideoDownloadNotificationFactory(
                context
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
