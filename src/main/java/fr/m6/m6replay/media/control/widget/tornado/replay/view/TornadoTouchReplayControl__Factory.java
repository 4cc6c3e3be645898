/*
 * Creates a TornadoTouchReplayControl for Toothpick in two phases. createInstance resolves eight
 * dependencies from the requesting scope and passes them to the constructor. It then runs the
 * SimpleVideoControl member injector on the new object, so the fields declared for
 * SimpleVideoControl are filled from the same scope. No instance is cached, because every marker
 * method returns false.
 */
package fr.m6.m6replay.media.control.widget.tornado.replay.view;

import fr.m6.m6replay.widget.SimpleVideoControl;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TornadoTouchReplayControl__Factory implements Factory<TornadoTouchReplayControl> {
  /**
   * Typed to SimpleVideoControl, so it can accept a TornadoTouchReplayControl only because that
   * class is a SimpleVideoControl subtype; this one injector object serves every control the
   * factory creates.
   */
  private MemberInjector<SimpleVideoControl> memberInjector = new fr.m6.m6replay.widget.SimpleVideoControl__MemberInjector();

  @Override
  public TornadoTouchReplayControl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    oe.PlayerProgressRepository playerProgressRepository = targetScope.getInstance(oe.PlayerProgressRepository.class);
    oe.ReplayMediaRepository replayMediaRepository = targetScope.getInstance(oe.ReplayMediaRepository.class);
    config.Config profileDataService = targetScope.getInstance(config.Config.class);
    rf.PlayerSettingsRepository playerSettingsRepository = targetScope.getInstance(rf.PlayerSettingsRepository.class);
    fr.m6.m6replay.analytics.feature.PlayerReplayTaggingPlan playbackTimeTracker = targetScope.getInstance(fr.m6.m6replay.analytics.feature.PlayerReplayTaggingPlan.class);
    lt.CardItemProvider cardItemProvider = targetScope.getInstance(lt.CardItemProvider.class);
    image.ImageLoader imageLoader = targetScope.getInstance(image.ImageLoader.class);
    // The second argument is a binding name, so only a ServiceIconType bound under that name is
    // returned, not an unnamed ServiceIconType binding.
    fr.m6.m6replay.feature.layout.configuration.ServiceIconType serviceIconType = targetScope.getInstance(fr.m6.m6replay.feature.layout.configuration.ServiceIconType.class, "fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType");
    TornadoTouchReplayControl members = new TornadoTouchReplayControl(
        playerProgressRepository
        ,replayMediaRepository
        ,profileDataService
        ,playerSettingsRepository
        ,playbackTimeTracker
        ,cardItemProvider
        ,imageLoader
        ,serviceIconType
    );
    // Field injection runs after the constructor returns, so the constructor cannot use the fields
    // this injector sets.
    memberInjector.inject(members, targetScope);
    return members;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
