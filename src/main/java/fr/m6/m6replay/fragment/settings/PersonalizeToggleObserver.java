/*
 * Watches a Completable that toggles content consent: the content switch is disabled while it runs
 * and re-enabled when it completes or fails.
 */
package fr.m6.m6replay.fragment.settings;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public final class PersonalizeToggleObserver implements CompletableObserver {

  public final SettingsPreferencesFragment fragment;

  public PersonalizeToggleObserver(SettingsPreferencesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSubscribe(Disposable d) {
    fragment.disposables.add(d);
    fragment.views.contentSwitch.setEnabled(false);
  }

  @Override
  public final void onComplete() {
    fragment.views.contentSwitch.setEnabled(true);
  }

  @Override
  public final void onError(Throwable e) {
    if (fragment.views != null) {
      // On failure, updateContentConsent gets the inverse of the switch's state while
      // pendingConsentUpdate is true, and the flag is reset to false as soon as that call returns.
      fragment.pendingConsentUpdate = true;
      fragment.views.contentSwitch.setEnabled(true);
      SettingsPreferencesFragment.updateContentConsent(fragment, !fragment.views.contentSwitch.isChecked());
      fragment.pendingConsentUpdate = false;
    }
  }
}
