/*
 * Builds a settings screen with parental-control, push-notification, ad-targeting and
 * personalization switches, a content-rating description and a tappable privacy-terms line.
 * onCreate injects dependencies and gets the view model. onCreateView inflates the layout, fills
 * the rating text and stores view references in a holder. onViewCreated sets up the local switches
 * and the privacy link, then starts an asynchronous consent fetch. Its success or fallback result
 * goes to bindConsent, which fills the consent switches, subscribes to repository change streams
 * and sets consentLoaded. onDestroyView drops the holder, and each static helper checks it for
 * null before touching views.
 */
package fr.m6.m6replay.fragment.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.data.AppConfig;
import com.google.android.material.snackbar.Snackbar;
import app.policy.ContentRatingInitializer;
import app.policy.ContentRatingManager;
import app.policy.DeviceConfig;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.ui2.AppSettings;
import app.analytics.ListenerBroadcaster;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obnomex.feature.consent.account.presentation.viewmodel.SettingsPreferencesViewModel;
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails;
import com.obnomex.utils.toothpick.ScopeExt;

import fr.m6.m6replay.feature.gdpr.model.AccountConsent;

import app.intent.NewIntentDispatcher;

import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository;

import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.model.replay.rating.ContentRating;

import settings.SettingsToggleListener;

import settingsui.SectionCheckedListener;
import settingsui.Titled;

import toggles.AdConsentToggleListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import toothpick.Toothpick;

public class SettingsPreferencesFragment extends AnimatedFragment implements Titled {

    /*
     *  Members
     */

    public static final int DEFAULT_ID = 0;

    // View
    public SettingsPreferencesViews views;

    /**
     * Injected by the Toothpick call in onCreate; only bindConsent reads it, to subscribe to ad
     * and personalization change streams.
     */
    @Inject
    public AccountConsentRepository mConsentRepository;

    /**
     * Set true at the end of bindConsent; showSnackbar stays silent until then, and nothing shown
     * here resets it.
     */
    public boolean consentLoaded = false;
    public boolean pendingConsentUpdate = false;

    public SettingsPreferencesViewModel viewModel;

    /**
     * Holds the consent-fetch subscription so onDestroyView can cancel it before the views it
     * would bind are gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /*
     *  Lifecycle
     */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads mConsentRepository, which happens once consent is bound.
        Toothpick.inject(this, ScopeExt.openFragmentScope(this));

        // The factory comes from the fragment's scope, so the view model is built with injected
        // dependencies; ViewModelProvider keyed on this fragment returns the same instance while
        // the fragment is retained.
        final ViewModelProvider.Factory viewModelBuilder =
                (ViewModelProvider.Factory) ScopeExt.scopedInjectedFactoryProducer(this).invoke();
        viewModel = new ViewModelProvider(this, viewModelBuilder).get(SettingsPreferencesViewModel.class);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.settings_preferences_fragment, container, false);
        // A fresh holder per created view, because onDestroyView sets the field back to null.
        views = new SettingsPreferencesViews();

        // The rating sentence is only filled when a manager was set up; otherwise the layout's own
        // text stays.
        if (ContentRatingInitializer.manager != null) {
            TextView contentRatingTextView = view.findViewById(ViewIds.text_content_rating);
            ContentRatingManager contentRatingManager = ContentRatingInitializer.manager;
            Objects.requireNonNull(contentRatingManager);
            // Distinct positive ages in their original order, joined with ", "
            Set<Integer> ages = new LinkedHashSet<>(contentRatingManager.ratings.length);
            for (ContentRating rating : (ContentRating[]) contentRatingManager.ratings) {
                if (rating.getIndex() > 0) {
                    ages.add(rating.getIndex());
                }
            }
            StringBuilder builder = new StringBuilder();
            for (Integer age : ages) {
                builder.append(age.intValue());
                builder.append(", ");
            }
            // Removes the trailing separator left by the loop, e.g. ages 10, 12, 16 build "10, 12,
            // 16, " and become "10, 12, 16".
            builder.delete(builder.length() - 2, builder.length());
            // The age list and the manager's time-range text fill the two placeholders of the
            // message.
            contentRatingTextView.setText(getString(StringResources.settings_mySettingsContentRating_message,
                    builder, ContentRatingInitializer.manager.getTimeRangeText(requireContext())));
        }
        views.adSwitch = view.findViewById(ViewIds.account_consent_ad_switch);
        views.adMessage = view.findViewById(ViewIds.account_consent_custom_ad_message);
        views.contentSwitch = view.findViewById(ViewIds.account_consent_content_switch);
        views.contentMessage = view.findViewById(ViewIds.account_consent_custom_content_message);
        views.privacyMessage = view.findViewById(ViewIds.account_consent_message);

        views.parentalControlSwitch = view.findViewById(ViewIds.switch_parental_control);
        views.pushNotificationSwitch = view.findViewById(ViewIds.switch_push_notification);
        views.pushNotificationMessage = view.findViewById(ViewIds.text_push_notification);

        return view;
    }

    @Override
    public final void onDestroyView() {
        disposables.clear();
        views = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        // The stored setting is applied before the listener is attached, so the initial setChecked
        // does not reach the listener.
        views.parentalControlSwitch.setChecked(AppSettings.isParentalControlEnabled(getContext()));
        views.parentalControlSwitch.setOnCheckedChangeListener(
                new SectionCheckedListener(this, 0));

        // Push settings are shown only when the dispatcher has a listener; otherwise both the
        // switch and its message are hidden.
        if (NewIntentDispatcher.Holder.INSTANCE.listener != null) {
            views.pushNotificationSwitch.setChecked(AppSettings.isPushNotificationEnabled(getContext()));
            views.pushNotificationSwitch.setOnCheckedChangeListener(
                    new SettingsToggleListener(this, 2));

            views.pushNotificationMessage.setText(getString(StringResources.settings_mySettingsNotifications_message,
                    getString(StringResources.all_appDisplayName), getString(StringResources.all_companyName)));
        } else {
            views.pushNotificationSwitch.setVisibility(View.GONE);
            views.pushNotificationMessage.setVisibility(View.GONE);
        }

        // The privacy message is a format string whose placeholder receives the action text; that
        // action text is then located in the result to place the link.
        String text = getString(StringResources.accountConsent_privacyTerms_message);
        final String privacyUrl = AppConfig.getInstance().get("accountPrivacyUrl");
        String clickableString = getString(StringResources.accountConsent_privacyTerms_action);

        String formattedString = String.format(text, clickableString);

        SpannableStringBuilder spannable = new SpannableStringBuilder(formattedString);
        // indexOf finds the first occurrence, so if the surrounding sentence also contains the
        // action text, the earlier occurrence is the one linked.
        int spanStart = TextUtils.indexOf(formattedString, clickableString);
        int spanEnd = spanStart + clickableString.length();
        // The span gets the URL read from the app config under "accountPrivacyUrl".
        spannable.setSpan(new LinkSpan(this, privacyUrl), spanStart, spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the span; the transparent highlight hides the tap
        // background, and clearing the transformation method displays the spannable text itself
        // rather than a transformed copy.
        views.privacyMessage.setMovementMethod(LinkMovementMethod.getInstance());
        views.privacyMessage.setHighlightColor(Color.TRANSPARENT);
        views.privacyMessage.setTransformationMethod(null);
        views.privacyMessage.setText(spannable, TextView.BufferType.SPANNABLE);

        // Results are delivered on the main thread because bindConsent changes views; onSubscribe
        // registers the disposable so onDestroyView can cancel a fetch still in flight.
        viewModel.getConsentUseCase.getAccountConsent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AccountConsent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull AccountConsent accountConsent) {
                        bindConsent(SettingsPreferencesFragment.this, accountConsent);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Provide default ads onConsent when anything bad happen.
                        bindConsent(SettingsPreferencesFragment.this, new AccountConsent(true, ConsentDetails.Form.NOT_SET));
                    }
                });

        // On phones the top padding comes from the settings margin dimension; tablets keep the
        // layout's padding.
        if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            int horizontalPadding = getResources().getDimensionPixelSize(DimenResources.settings_default_horizontal_margin);
            root.setPadding(root.getPaddingLeft(), horizontalPadding, root.getPaddingRight(), root.getPaddingBottom());
        }

        ListenerBroadcaster.INSTANCE.trackAppUpdate();
        ListenerBroadcaster.INSTANCE.trackFavoriteRemove();
    }

    /**
     * Shows nothing until consent has been bound or when the view is gone; isLongLength picks
     * LENGTH_LONG, otherwise LENGTH_SHORT.
     */
    public final void showSnackbar(@StringRes int resId, boolean isLongLength){
        if (consentLoaded && getView() != null) {
            Snackbar.make(getView(), resId, isLongLength ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Static and given the fragment explicitly so the anonymous observer and other callbacks can
     * call it; if the view is already destroyed it does nothing and consentLoaded stays unchanged.
     * Each consent type is read with getConsentByTypeOrDefault, so the fallback from the error
     * path also yields a value.
     */
    public static void bindConsent(SettingsPreferencesFragment fragment, AccountConsent accountConsent) {
        if (fragment.views != null) {
            boolean adOnConsent = accountConsent.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).getConsent();
            boolean contentOnConsent = accountConsent.getConsentByTypeOrDefault(ConsentDetails.Type.PERSONALIZATION).getConsent();

            // Switch states and messages are set before the listeners below are attached, so this
            // first binding does not trigger them.
            fragment.views.adSwitch.setChecked(adOnConsent);
            fragment.views.contentSwitch.setChecked(contentOnConsent);

            fragment.views.adMessage.setText(adOnConsent
                    ? fragment.getString(StringResources.accountConsent_adOptIn_message)
                    : fragment.getString(StringResources.accountConsent_adOptOut_message));
            fragment.views.contentMessage.setText(contentOnConsent
                    ? fragment.getString(StringResources.accountConsent_personalizeOptIn_message)
                    : fragment.getString(StringResources.accountConsent_personalizeOptOut_message));

            fragment.views.adSwitch.setOnCheckedChangeListener(new AdConsentToggleListener(fragment, 1));
            fragment.views.contentSwitch.setOnCheckedChangeListener(new SectionCheckedListener(fragment, 1));

            // AdConsentCallback and PersonalizeConsentCallback receive later values from the
            // repository's ad and personalization streams.
            fragment.mConsentRepository.observeAdConsent()
                    .subscribe(new AdConsentCallback(fragment));
            fragment.mConsentRepository.observePersonalizeConsent()
                    .subscribe(new PersonalizeConsentCallback(fragment));

            // Set last, so snackbars only appear after the switches hold real values.
            fragment.consentLoaded = true;
        }
    }

    /**
     * Sets the ad switch and its message to the given value, then shows the short edit-error
     * snackbar. The listener attached in bindConsent is already on the switch, so setChecked fires
     * it when the value actually changes.
     */
    public static void updateAdConsent(SettingsPreferencesFragment fragment, boolean accountConsent) {
        if (fragment.views != null) {
            fragment.views.adSwitch.setChecked(accountConsent);
            fragment.views.adMessage.setText(accountConsent
                    ? fragment.getString(StringResources.accountConsent_adOptIn_message)
                    : fragment.getString(StringResources.accountConsent_adOptOut_message));
            fragment.showSnackbar(StringResources.all_infoEditError_message, false);
        }
    }

    /**
     * Same steps as updateAdConsent, for the personalization switch and its messages.
     */
    public static void updateContentConsent(SettingsPreferencesFragment fragment, boolean accountConsent) {
        if (fragment.views != null) {
            fragment.views.contentSwitch.setChecked(accountConsent);
            fragment.views.contentMessage.setText(accountConsent
                    ? fragment.getString(StringResources.accountConsent_personalizeOptIn_message)
                    : fragment.getString(StringResources.accountConsent_personalizeOptOut_message));
            fragment.showSnackbar(StringResources.all_infoEditError_message, false);
        }
    }

    /**
     * Fixed key returned through Titled.
     */
    @Override
    public String getTitle() {
        return "mes-preferences";
    }

    /**
     * View references looked up in onCreateView; the whole holder is null between onDestroyView
     * and the next onCreateView.
     */
    public static final class SettingsPreferencesViews {

        public SwitchCompat parentalControlSwitch;
        public SwitchCompat pushNotificationSwitch;
        public SwitchCompat adSwitch;
        public SwitchCompat contentSwitch;
        public TextView pushNotificationMessage;
        public TextView adMessage;
        public TextView contentMessage;
        public TextView privacyMessage;

    }
}
