/*
 * Watches a Completable that toggles ad consent: the ad switch is disabled while it runs and
 * re-enabled when it completes or fails.
 */
package fr.m6.m6replay.fragment.settings;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public final class AdsToggleObserver implements CompletableObserver {

  public final SettingsPreferencesFragment fragment;

  public AdsToggleObserver(SettingsPreferencesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSubscribe(Disposable d) {
    fragment.disposables.add(d);
    fragment.views.adSwitch.setEnabled(false);
  }

  @Override
  public final void onComplete() {
    fragment.views.adSwitch.setEnabled(true);
  }

  @Override
  public final void onError(Throwable e) {
    if (fragment.views != null) {
      // On failure, updateAdConsent gets the inverse of the switch's state while
      // pendingConsentUpdate is true, and the flag is reset right after that call returns.
      fragment.pendingConsentUpdate = true;
      fragment.views.adSwitch.setEnabled(true);
      SettingsPreferencesFragment.updateAdConsent(fragment, !fragment.views.adSwitch.isChecked());
      fragment.pendingConsentUpdate = false;
    }
  }
}
