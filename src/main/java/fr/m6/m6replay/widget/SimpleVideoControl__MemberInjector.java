/*
 * Sets a SimpleVideoControl's mTrackChooserMediator field to the TrackChooserMediator that the
 * given Toothpick scope returns when inject runs.
 */
package fr.m6.m6replay.widget;

import trackmediator.TrackChooserMediator;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SimpleVideoControl__MemberInjector implements MemberInjector<SimpleVideoControl> {
  @Override
  public void inject(SimpleVideoControl target, Scope scope) {
    target.mTrackChooserMediator = scope.getInstance(TrackChooserMediator.class);
  }
}
