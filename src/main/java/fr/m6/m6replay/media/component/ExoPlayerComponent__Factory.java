/*
 * Toothpick factory that builds an ExoPlayerComponent from four dependencies looked up in the
 * given scope.
 */
package fr.m6.m6replay.media.component;

import android.content.Context;

import config.Config;
import fr.m6.m6replay.feature.track.preferred.TrackPreferences;
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ExoPlayerComponent__Factory implements Factory<ExoPlayerComponent> {
  @Override
  public ExoPlayerComponent createInstance(Scope scope) {
    // The scope is used as passed in, since getTargetScope returns it unchanged.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    TrackPreferences trackPreferences = scope.getInstance(TrackPreferences.class);
    Config config = scope.getInstance(Config.class);
    DaiPluginFactory daiPluginFactory = scope.getInstance(DaiPluginFactory.class);
    // Argument order must match the constructor: context, track preferences, config, DAI plugin
    // factory.
    return new ExoPlayerComponent(context, trackPreferences, config, daiPluginFactory);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation flags return false, so no scoping, singleton or releasable handling applies and
   * each createInstance call makes a new component.
   */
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
