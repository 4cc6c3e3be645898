/*
 * Handles the result of an ad-consent update as an RxJava Observer tied to a
 * SettingsPreferencesFragment. The subscription is added to the fragment's disposables. A
 * ConsentDetails value sets the opt-in or opt-out ad message and shows a success snackbar. An
 * error calls updateAdConsent with the inverse of the ad switch's checked state. Both paths are
 * skipped when the fragment's views are null.
 */
package fr.m6.m6replay.fragment.settings;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails;

import app.resources4.StringResources;

public final class AdConsentCallback implements Observer {
  public final SettingsPreferencesFragment fragment;

  public AdConsentCallback(SettingsPreferencesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSubscribe(Disposable d) {
    fragment.disposables.add(d);
  }

  @Override
  public final void onNext(Object value) {
    // The value arrives as a raw Object and is cast, so any emission other than ConsentDetails
    // throws ClassCastException.
    ConsentDetails consent = (ConsentDetails) value;
    if (fragment.views != null) {
      fragment.views.adMessage.setText(
          consent.getConsent()
              ? fragment.getString(StringResources.accountConsent_adOptIn_message)
              : fragment.getString(StringResources.accountConsent_adOptOut_message));
      fragment.showSnackbar(StringResources.all_infoEditSuccess_message, true);
    }
  }

  @Override
  public final void onComplete() {}

  @Override
  public final void onError(Throwable e) {
    if (fragment.views != null) {
      boolean adsDisabledConsent = !fragment.views.adSwitch.isChecked();
      SettingsPreferencesFragment.updateAdConsent(fragment, adsDisabledConsent);
    }
  }
}
