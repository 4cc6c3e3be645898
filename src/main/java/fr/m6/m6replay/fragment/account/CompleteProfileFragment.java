/*
 * Collects the details a signed-in account still lacks (email when empty, gender, birth date and
 * an optional extra text field) and sends the edited profile to an update loader. onCreate injects
 * dependencies, reads the minimum age and leaves the flow when no account is connected.
 * onViewCreated binds the views into a ProfileViews holder, fills them from the stored profile and
 * wires the listeners. The birth date exists only as text in dobField: the picker callback writes
 * it and getSelectedDate parses it, both through the shared mDateFormat. views is null between
 * onDestroyView and the next onViewCreated; onDateSet and the loading methods check for that.
 */
package fr.m6.m6replay.fragment.account;


import androidx.core.text.HtmlCompat;
import androidx.loader.app.LoaderManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import account2.AccountRepository;

import accountflow.AccountFormFragment;
import fr.m6.m6replay.fragment.account.DatePickerFragment;
import accountflow.LogoutLoaderCallbacks;
import accountflow.UpdateProfileLoaderCallbacks;

import app.analytics.ListenerBroadcaster;

import birthdate.BirthdateSetter;

import com.obnomex.utils.toothpick.ScopeExt;
import com.sollevia.gigya.model.Profile;

import app.data.AppConfig;
import app.data.ServerClock;

import app.playback.util.PlaybackMappersKt;

import app.policy.DeviceConfig;

import fr.m6.m6replay.helper.optionalfield.OptionalTextField;

import gigya.user.Gender;
import gigya.user.GigyaUserInfo;

import app.links.ExternalLinkOpener;

import optionalfield.OptionalFields;

import profile.util.ProfileHelper;

import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import config.AccountConfig;

import clock.CalendarFactory;
import fr.m6.m6replay.feature.time.api.TimeRepository;

import app.ui2.TextViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import toothpick.Toothpick;

public class CompleteProfileFragment extends AccountFormFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Passed to setTargetFragment when the date picker is shown.
     */
    public static final int REQUEST_CODE              = 0;
    /**
     * Both display and parsing use this pattern, so 5 March 2001 is written and read back as "05
     * 03 2001"; any text that does not match parses to no date.
     */
    public final        SimpleDateFormat mDateFormat  = new SimpleDateFormat("dd MM yyyy", Locale.getDefault());
    @Inject
    public AccountRepository mGigyaManager;
    @Inject
    public TimeRepository    mTimeRepository;
    @Inject
    public AccountConfig     mResourcesConfig;
    /**
     * Filled from AccountConfig in onCreate and compared with the full years computed at submit
     * time.
     */
    public int                requiredAge;
    public ProfileViews       views;
    public OptionalTextField  optionalField;
    /**
     * Set in onCreate only when a profile exists and its email is empty; it decides whether the
     * email row is shown and whether an email is required and saved.
     */
    public boolean            hasEmailMissing;

    public CompleteProfileFragment() {
        // The formatter takes the server clock's zone, and getSelectedDate and onDateSet reuse
        // that zone, so a date shown, parsed and rebuilt stays on the same calendar day.
        mDateFormat.setTimeZone(ServerClock.clock.getTimeZone());
    }

    @Override
    public
    @LayoutRes
    int getLayoutId() {
        return LayoutResources.account_complete_profile;
    }

    @Override
    public String getTitle(@NonNull Context context) {
        return context.getString(StringResources.account_profileComplete_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before the next lines read mResourcesConfig and mGigyaManager.
        Toothpick.inject(this, ScopeExt.openFragmentScope(this));

        requiredAge = mResourcesConfig.getAgeRequiredToRegister();

        // With no connected account the flow is exited and hasEmailMissing keeps its default of
        // false.
        if (!mGigyaManager.isConnected()) {
            exitFlow();
        } else {
            hasEmailMissing = getProfile() != null && TextUtils.isEmpty(getProfile().getEmail());
        }
    }

    @Nullable
    public final Profile getProfile() {
        // Returns null when the repository holds no account, so callers check the result before
        // using it.
        GigyaUserInfo account = mGigyaManager.getAccount();
        return account != null ? account.getProfile() : null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        views = new ProfileViews();
        views.infoLayout = view.findViewById(ViewIds.info_layout);
        views.nameView = view.findViewById(ViewIds.name);
        views.emailLayout = view.findViewById(ViewIds.email_layout);
        views.emailField = view.findViewById(ViewIds.email);
        views.dobField = view.findViewById(ViewIds.dob);
        views.dobError = view.findViewById(ViewIds.dob_error);
        views.logoutView = view.findViewById(ViewIds.logout);
        views.genderGroup = view.findViewById(ViewIds.gender);
        views.zipLayout = view.findViewById(ViewIds.zip_layout);
        views.zipLabel = view.findViewById(ViewIds.zip_label);
        views.zipField = view.findViewById(ViewIds.zip_value);
        views.zipError = view.findViewById(ViewIds.zip_error);
        views.submitButton = view.findViewById(ViewIds.complete_profile);
        views.genericError = view.findViewById(ViewIds.generic_error);
        views.privacyLink = view.findViewById(ViewIds.privacy_link);

        // Tablets show the gender choices side by side; other devices stack them.
        views.genderGroup.setOrientation(DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        views.nameView.setText(buildDisplayName());

        // The field is prefilled from the stored birth date through the same formatter, so
        // getSelectedDate can parse it back without the picker being used.
        views.dobField.setText(getProfile() != null ? ProfileHelper.formatBirthdate(getProfile(), mDateFormat) : null);

        views.privacyLink.setText(HtmlCompat.fromHtml(getString(StringResources.account_privacyTerms_action), 0));

        // Any value other than MALE or FEMALE, including a missing profile, leaves no choice
        // checked, and submit then fails until the user picks one.
        switch (getProfile() != null ? getProfile().getGender() : Gender.UNKNOWN) {
            case MALE:
                views.genderGroup.check(ViewIds.male);
                break;
            case FEMALE:
                views.genderGroup.check(ViewIds.female);
                break;
            default:
                views.genderGroup.clearCheck();
                break;
        }

        views.emailLayout.setVisibility(hasEmailMissing ? View.VISIBLE : View.GONE);
        optionalField = OptionalFields.get();
        final LinearLayout infoLayout = views.infoLayout;
        // Descendants can't take focus while the optional field's texts and input type are set;
        // the call after this block restores the normal focus order.
        infoLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With no optional field the zip row keeps its layout state and is skipped in both
        // validation and saving.
        if (optionalField != null) {
            views.zipLabel.setText(optionalField.getLabel());
            views.zipField.setHint(optionalField.getHint());
            views.zipField.setInputType(optionalField.getInputType().getValue());
            views.zipError.setText(optionalField.getErrorMessage());
            views.zipError.setVisibility(View.GONE);

            views.zipLayout.setVisibility(View.VISIBLE);
        }

        infoLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        views.dobField.setOnClickListener(v -> {
            FragmentManager fragmentManager = getParentFragmentManager();
            // The tag check keeps a second picker from stacking on a repeated tap. The picker is
            // seeded with the currently parsed date, which is null when the field is empty or
            // unparseable.
            if (fragmentManager.findFragmentByTag("date_picker") == null) {
                DatePickerFragment fragment = DatePickerFragment.newInstance(getSelectedDate());
                fragment.setTargetFragment(CompleteProfileFragment.this, REQUEST_CODE);
                fragment.show(fragmentManager, "date_picker");
            }
        });

        // Logout runs on loader id 0, kept separate from the update loader's id 1.
        views.logoutView.setOnClickListener(v -> LoaderManager.getInstance(this).initLoader(0, null, new LogoutLoaderCallbacks(this)));

        views.submitButton.setOnClickListener(v -> {
            // validate email
            boolean validated = true;
            // An email is required only when the account had none.
            if (hasEmailMissing && TextUtils.isEmpty(views.emailField.getText())) {
                validated = false;

                showGenericError(getString(StringResources.account_emailEmpty_error));
            }

            // validate gender and date of birth
            if (validated) {
                // -1 means no radio button is checked; an empty birth date text also fails this
                // check.
                validated = views.genderGroup.getCheckedRadioButtonId() != -1 && !TextUtils.isEmpty(views.dobField.getText().toString());
                // Passing null hides the generic error, so a later valid attempt clears an earlier
                // message.
                showGenericError(!validated ? getString(StringResources.account_profileCompleteRequiredHelp_message) : null);

                if (validated) {
                    Calendar selectedDate = getSelectedDate();
                    // The date must parse, and the full years between the current calendar
                    // and that date must reach requiredAge.
                    validated = selectedDate != null && app.util4.Calendars.getYearsBetween(CalendarFactory.create(mTimeRepository), selectedDate) >= requiredAge;
                    // The age message is formatted with requiredAge and hidden once the check
                    // passes; for example, 14 full years against a requiredAge of 15 shows it.
                    TextViewUtils.setTextOrHide(views.dobError, !validated ? getString(StringResources.account_ageRequired_error, requiredAge) : null);
                }
            }

            // validate optional field
            if (optionalField != null) {
                // This check runs even when earlier checks failed, so its error shows alongside
                // theirs.
                if (!OptionalFields.isValid(optionalField, views.zipField.getText().toString())) {
                    views.zipError.setVisibility(View.VISIBLE);
                    validated = false;
                } else {
                    views.zipError.setVisibility(View.GONE);
                }
            }

            // end validation
            if (validated) {
                Bundle args = new Bundle();
                // The edits below are written into the profile returned by the repository, which
                // is then passed to the update loader.
                Profile profile = mGigyaManager.getProfile();

                if (hasEmailMissing) {
                    String email = views.emailField.getText().toString();
                    // Validation has already rejected an empty email when one was missing, so this
                    // guard only protects against blank text reaching the profile.
                    if (!TextUtils.isEmpty(email)) {
                        profile.setEmail(email);
                    }
                }

                // Set birthdate
                BirthdateSetter.setBirthdate(profile, getSelectedDate());

                // Set gender
                int checkedRadioButtonId = views.genderGroup.getCheckedRadioButtonId();
                // Only the female and male ids map to a gender; any other id leaves the profile's
                // gender as it was.
                if (checkedRadioButtonId == ViewIds.female) {
                    profile.setGender(Gender.FEMALE);
                } else if (checkedRadioButtonId == ViewIds.male) {
                    profile.setGender(Gender.MALE);
                }

                // Set optional field
                if (optionalField != null) {
                    ProfileHelper.setOptionalField(profile, optionalField, views.zipField.getText().toString());
                }

                args.putParcelable("ARG_PROFILE", profile);
                // getAccount() is used without a null check, so the submit path relies on the
                // account still being present.
                args.putString("ARG_UID", mGigyaManager.getAccount().getUidSignature());

                LoaderManager.getInstance(this).initLoader(1, args, new UpdateProfileLoaderCallbacks(this));
            }
        });

        views.privacyLink.setOnClickListener(v -> {
            // The privacy URL is read from AppConfig under "accountPrivacyUrl" each time the link
            // is tapped.
            ExternalLinkOpener.openUri(getContext(), Uri.parse(AppConfig.getInstance().getString("accountPrivacyUrl")));
            ListenerBroadcaster.INSTANCE.notifyUserSignedUp();
        });

        ListenerBroadcaster.INSTANCE.notifyUserLocaleChanged();

        // This tracking call runs only on a fresh creation, not when the fragment is restored from
        // saved state.
        if (getRestoredState() == null) {
            ListenerBroadcaster.INSTANCE.trackFavoriteRemove();
        }
    }

    @Nullable
    private String buildDisplayName() {
        String result = null;

        Profile profile = getProfile();
        if (profile != null) {
            String lastName = profile.getLastName();
            String firstName = profile.getFirstName();
            // Both names must be non-empty; otherwise the email is used, which can itself be null.
            // For example, first name "Ana" with an empty last name shows the email.
            if (!TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(firstName)) {
                result = String.format(Locale.getDefault(), "%s %s", firstName, lastName);
            } else {
                result = profile.getEmail();
            }
        }

        return result;
    }

    @Override
    public final void showLoading() {
        super.showLoading();

        if (views != null) {
            views.dobField.setEnabled(false);
            views.logoutView.setEnabled(false);
            views.genderGroup.setEnabled(false);
            views.submitButton.setEnabled(false);
            views.zipField.setEnabled(false);
        }
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();

        if (views != null) {
            views.dobField.setEnabled(true);
            views.logoutView.setEnabled(true);
            views.genderGroup.setEnabled(true);
            views.submitButton.setEnabled(true);
            views.zipField.setEnabled(true);
        }
    }

    /**
     * A null or empty message hides the error view. Unlike the loading methods, this needs views
     * to be non-null.
     */
    public final void showGenericError(String message) {
        views.genericError.setText(message);
        views.genericError.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (views == null) {
            return;
        }
        // The day is rebuilt in the formatter's zone from the picker's values; a null date clears
        // the field, which then fails validation.
        Date date = PlaybackMappersKt.createDate(year, monthOfYear, dayOfMonth, mDateFormat.getTimeZone());
        views.dobField.setText(date == null ? "" : mDateFormat.format(date));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped so that callbacks arriving after the view is gone return
        // early.
        views = null;
    }

    @Nullable
    public final Calendar getSelectedDate() {
        try {
            Date date = mDateFormat.parse(views.dobField.getText().toString());
            if (date != null) {
                Calendar calendar = Calendar.getInstance(mDateFormat.getTimeZone());
                calendar.setTime(date);
                return calendar;
            }
        } catch (ParseException e) {
            // Unparseable text: no date selected
        }

        return null;
    }

    /**
     * Holds the view references looked up in onViewCreated; it is replaced on each view creation
     * and cleared in onDestroyView.
     */
    public static final class ProfileViews {
        public LinearLayout infoLayout;
        public TextView     nameView;
        public LinearLayout emailLayout;
        public EditText     emailField;
        public TextView     dobField;
        public TextView     dobError;
        public TextView     logoutView;
        public RadioGroup   genderGroup;
        public LinearLayout zipLayout;
        public TextView     zipLabel;
        public EditText     zipField;
        public TextView     zipError;
        public Button       submitButton;
        public TextView     genericError;
        public TextView     privacyLink;
    }
}
