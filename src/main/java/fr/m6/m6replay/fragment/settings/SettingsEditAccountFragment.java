/*
 * Shows and saves an edit form for the signed-in account: email, last name, first name, birth
 * date, one optional configured text field and one switch per configured profile parameter.
 * onCreateView stores the views in an EditViews holder, and onViewCreated builds the switches,
 * creates the listeners and then calls populateFields, which fills the form from the repository's
 * account profile while the listeners are detached. After that, each text edit or switch toggle
 * runs updateSaveButton, which enables saving only when the form differs from the stored profile.
 * Save validates the fields, writes them onto the repository profile and restarts loader LOADER_ID
 * with the profile and uid. SaveAccountCallback then shows loading on the parent and posts the
 * result for handling.
 */
package fr.m6.m6replay.fragment.settings;



import androidx.core.content.res.ResourcesCompat;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.TextViewCompat;

import app.data.AppConfig;
import app.data.ServerClock;
import app.ui2.ProfileParameter;
import app.ui2.TextViewUtils;
import app.analytics.ListenerBroadcaster;
import app.resources4.ColorResources;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.StyleResources;
import app.resources4.ViewIds;
import fr.m6.m6replay.fragment.account.DatePickerFragment;
import account2.AccountRepository;
import account2.ApiResult;
import app.account2.ProfileCreateLoader;
import clock.CalendarFactory;
import app.playback.util.PlaybackMappersKt;
import app.view.ClickBinderKt;
import birthdate.BirthdateSetter;
import optionalfield.OptionalFields;
import gigya.user.GigyaUserInfo;
import gigya.user.ProfileDataKind;
import profile.util.ProfileHelper;
import settingsui.LoadingHost;
import settingsui.Titled;

import com.obnomex.utils.toothpick.ScopeExt;
import com.sollevia.gigya.model.Profile;

import fr.m6.m6replay.feature.fields.usecase.LoadProfileParametersUseCase;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.helper.optionalfield.OptionalTextField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import toothpick.Toothpick;

/**
 * Implements OnDateSetListener so a date chosen in the picker can be delivered to onDateSet, and
 * Titled so a host can ask for the screen title.
 */
public class SettingsEditAccountFragment extends AnimatedFragment implements DatePickerDialog.OnDateSetListener, Titled {

    /**
     * Used by both restartLoader on save and destroyLoader in onLoadFinished, so the two ids must
     * stay equal.
     */
    public static final int LOADER_ID = 0;

    /**
     * The same instance formats the stored birth date for display, parses the field text back in
     * getBirthDate and formats the stored date again in updateSaveButton, so all three agree on
     * one text form.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * Filled by Toothpick in onCreate and null before that; every profile and account read in this
     * class goes through it.
     */
    @Inject
    public AccountRepository mGigyaManager;

    /**
     * Views of the edit account form.
     */
    public EditViews views;

    /**
     * Optional field.
     */
    public OptionalTextField optionalField;

    /**
     * Holds the view references for one view lifetime and is dropped in onDestroyView; the watcher
     * and listener are kept here so populateFields can detach and reattach the very same
     * instances.
     */
    public static final class EditViews {
        public ViewGroup infoLayout;

        public TextView emailError;

        public TextView nameError;

        public TextView firstnameError;

        public TextView zipLabel;

        public TextView zipError;

        public EditText emailField;

        public EditText nameField;

        public EditText firstnameField;

        public EditText birthDateField;

        public TextView birthDateError;

        public EditText zipValueField;

        public View changePasswordView;

        /**
         * Container into which onViewCreated adds one switch per profile parameter.
         */
        public LinearLayout profileParametersView;

        public Button saveButton;

        public TextWatcher textWatcher;

        public CompoundButton.OnCheckedChangeListener checkedListener;
    }

    /**
     * Switches for the profile parameters.
     */
    public ArrayList<SwitchCompat> switches;

    /**
     * True once a profile parameter switch has been toggled.
     */
    public boolean profileChanged;

    /**
     * With the server clock's time zone, 5 March 1990 is shown as "05/03/1990" whatever the
     * device's own zone is.
     */
    public SettingsEditAccountFragment() {
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        dateFormat.setTimeZone(ServerClock.clock.getTimeZone());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before any view is created, so mGigyaManager is ready when populateFields
        // reads the account in onViewCreated.
        Toothpick.inject(this, ScopeExt.openFragmentScope(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutResources.settings_edit_account_fragment, container, false);

        views = new EditViews();
        views.infoLayout = view.findViewById(ViewIds.info_layout);
        views.emailError = view.findViewById(ViewIds.email_error);
        views.nameError = view.findViewById(ViewIds.name_error);
        views.firstnameError = view.findViewById(ViewIds.firstname_error);
        views.zipError = view.findViewById(ViewIds.zip_error);
        views.emailField = view.findViewById(ViewIds.email);
        views.zipLabel = view.findViewById(ViewIds.zip_label);
        views.zipValueField = view.findViewById(ViewIds.zip_value);
        views.changePasswordView = view.findViewById(ViewIds.change_password);
        views.nameField = view.findViewById(ViewIds.name);
        views.firstnameField = view.findViewById(ViewIds.firstname);
        views.birthDateField = view.findViewById(ViewIds.dob);
        views.birthDateError = view.findViewById(ViewIds.dob_error);
        views.profileParametersView = view.findViewById(ViewIds.profile_parameters_view);
        views.saveButton = view.findViewById(ViewIds.save);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewGroup container = views.profileParametersView;

        // The parameter list comes from the app configuration, not from the user's profile.
        List<ProfileParameter> profileParameters = new LoadProfileParametersUseCase(AppConfig.get()).loadProfileParameters();

        // Create switches for each parameter
        ArrayList<SwitchCompat> switchList = new ArrayList<>(profileParameters.size());
        {
            // Only parameters with a non-null path get a switch, and each switch carries its
            // parameter as its tag. An empty list leaves switches empty but not null, so the later
            // null checks pass and their loops do nothing.
            if (!profileParameters.isEmpty()) {
                for (ProfileParameter profileParameter : profileParameters) {
                    if (profileParameter.getPath() != null) {
                        SwitchCompat switchCompat = new SwitchCompat(container.getContext());
                        switchCompat.setTag(profileParameter);

                        // Text, size and style set here are partly overwritten in the next loop,
                        // which sets the title and a 14sp size.
                        switchCompat.setShowText(false);
                        switchCompat.setText("");
                        TextViewCompat.setTextAppearance(switchCompat, StyleResources.TextAppearance_Bold);
                        switchCompat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                        switchList.add(switchCompat);
                    }
                }
            }
        }
        switches = switchList;

        // Add switches in the container
        for (SwitchCompat switchCompat : switches) {
            // Reads the parameter back from the tag; a switch without one is not added to the
            // container.
            ProfileParameter profileParameter = switchCompat.getTag() instanceof ProfileParameter ?
                    (ProfileParameter) switchCompat.getTag() :
                    null;

            if (profileParameter != null) {
                switchCompat.setTypeface(switchCompat.getTypeface(), Typeface.BOLD);
                switchCompat.setTextColor(ResourcesCompat.getColor(getResources(), ColorResources.default_theme_h3, null));
                switchCompat.setText(profileParameter.getTitle());
                switchCompat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Converts dp to pixels for the current density; at density 2.0 this 30dp becomes
                // 60px and is used as the top margin, and the 250dp width becomes 500px.
                int marginSwitchLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                int switchLayoutWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
                LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(
                        switchLayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                flParams.setMargins(0, marginSwitchLeft, 0, 0);

                views.profileParametersView.addView(switchCompat, flParams);
            }
        }

        // May be null, in which case the zip label and field keep the visibility the layout gives
        // them and save skips their validation.
        optionalField = OptionalFields.get();

        // Any text change re-runs the comparison against the stored profile.
        views.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing to do there
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing to do
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSaveButton(SettingsEditAccountFragment.this);
            }
        };

        // profileChanged is set on any toggle and nothing in this class clears it, so toggling a
        // switch back still leaves the save button enabled.
        views.checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                profileChanged = true;
                updateSaveButton(SettingsEditAccountFragment.this);
            }
        };

        views.birthDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag lookup keeps a second tap from stacking another picker. The picker
                // starts at the parsed field date, which is null when the text does not parse.
                if (getFragmentManager().findFragmentByTag("date_picker") == null) {
                    DatePickerFragment birthdayFragment = DatePickerFragment.newInstance(getBirthDate());
                    birthdayFragment.setTargetFragment(SettingsEditAccountFragment.this, 0);
                    birthdayFragment.show(getFragmentManager(), "date_picker");
                }
            }
        });

        // The cast requires the parent fragment to implement LoadingHost.
        views.changePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoadingHost) getParentFragment()).hideError();
            }
        });

        views.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs on every field before deciding, so all error labels are updated
                // in one pass.
                String name = views.nameField.getText().toString();
                String firstname = views.firstnameField.getText().toString();
                String email = views.emailField.getText().toString();

                // Validate the profile
                boolean valid = true;
                // 59 characters is the longest value accepted; a 60-character last name shows the
                // max-length error and blocks saving.
                if (name.length() > 59) {
                    TextViewUtils.setTextOrHide(views.nameError, getString(StringResources.account_fieldMaxLength_error));
                    valid = false;
                } else {
                    TextViewUtils.setTextOrHide(views.nameError, null);
                }
                if (firstname.length() > 59) {
                    TextViewUtils.setTextOrHide(views.firstnameError, getString(StringResources.account_fieldMaxLength_error));
                    valid = false;
                } else {
                    TextViewUtils.setTextOrHide(views.firstnameError, null);
                }

                // Treated as invalid when bindText returns false; it receives the empty-email
                // error text to show.
                if (!TextViewUtils.bindText(email, views.emailError, getActivity().getString(StringResources.account_emailEmpty_error), false)) {
                    valid = false;
                } else {
                    TextViewUtils.setTextOrHide(views.emailError, null);
                }

                if (optionalField != null) {
                    String zipValue = views.zipValueField.getText().toString();

                    if (!OptionalFields.isValid(optionalField, zipValue)) {
                        // Unlike the other fields, the error text comes from the optional field's
                        // configuration.
                        views.zipError.setText(optionalField.getErrorMessage());
                        views.zipError.setVisibility(View.VISIBLE);
                        valid = false;
                    } else {
                        TextViewUtils.setTextOrHide(views.zipError, null);
                    }
                }

                // The values are written onto the profile object returned by the repository, not
                // onto a fresh one.
                if (valid) {
                    Bundle args = new Bundle();
                    Profile profile = mGigyaManager.getProfile();

                    // Set profile name
                    profile.setLastName(views.nameField.getText().toString());

                    // Set profile firstname
                    profile.setFirstName(views.firstnameField.getText().toString());

                    // Set profile email
                    profile.setEmail(views.emailField.getText().toString());

                    // getBirthDate returns null when the field text does not parse, and that null
                    // is passed on as is.
                    BirthdateSetter.setBirthdate(profile, getBirthDate());

                    if (switches != null) {
                        for (SwitchCompat switchCompat : switches) {
                            ProfileParameter profileParameter = switchCompat.getTag() instanceof ProfileParameter ?
                                    (ProfileParameter) switchCompat.getTag() :
                                    null;
                            // The account is read again for each switch, and a null account skips
                            // writing that parameter.
                            GigyaUserInfo gigyaUserInfo = mGigyaManager.getAccount();

                            if (profileParameter != null && gigyaUserInfo != null) {
                                ProfileHelper.setProfileParameter(profile, gigyaUserInfo.getProfile(), profileParameter, switchCompat.isChecked());
                            }
                        }
                    }
                    if (optionalField != null) {
                        ProfileHelper.setOptionalField(profile, optionalField, views.zipValueField.getText().toString());
                    }

                    // These two keys are read back in onCreateLoader.
                    args.putParcelable("ARG_PROFILE", profile);

                    args.putString("ARG_UID", mGigyaManager.getAccount().getUid());

                    // restartLoader drops any earlier loader with this id, so each save runs with
                    // the newest arguments.
                    LoaderManager.getInstance(SettingsEditAccountFragment.this)
                            .restartLoader(LOADER_ID, args, loaderCallbacks);

                    ClickBinderKt.hideKeyboard(getView());
                }
            }
        });

        // Must run after textWatcher and checkedListener are created, because populateFields
        // attaches them.
        populateFields();

        ListenerBroadcaster.INSTANCE.trackRefresh();
    }

    /**
     * Can arrive after the view is destroyed, hence the views check.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (views == null) {
            return;
        }

        // A date after the current server date is clamped to today, so picking a day next year
        // shows today's date instead. A null date clears the field.
        Date date = PlaybackMappersKt.createDate(year, month, day, dateFormat.getTimeZone());
        Date now = CalendarFactory.currentDate(ServerClock.clock);
        if (date != null && date.after(now)) {
            date = now;
        }

        String dateString = "";
        if (date != null) {
            dateString = dateFormat.format(date);
        }

        views.birthDateField.setText(dateString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets onDateSet detect a callback that arrives once the view is gone.
        views = null;
    }

    @Override
    public String getTitle() {
        return "editer";
    }

    /**
     * Null when the repository has no account, and callers then skip their comparison or leave the
     * birth date empty.
     */
    public Profile getProfile() {
        GigyaUserInfo userInfo = mGigyaManager.getAccount();
        return userInfo != null ? userInfo.getProfile() : null;
    }

    /**
     * Raw-typed field so it can be passed straight to restartLoader.
     */
    public LoaderManager.LoaderCallbacks loaderCallbacks = new SaveAccountCallback();

    public final class SaveAccountCallback implements LoaderManager.LoaderCallbacks<ApiResult<GigyaUserInfo>> {
        public final SettingsEditAccountFragment owner = SettingsEditAccountFragment.this;

        @Override
        public Loader<ApiResult<GigyaUserInfo>> onCreateLoader(int id, Bundle args) {
            // Loading is shown only when the parent is a LoadingHost; otherwise the save runs
            // without any indicator.
            if (getParentFragment() instanceof LoadingHost) {
                ((LoadingHost) getParentFragment()).showLoading();
            }
            Profile profile = args.getParcelable("ARG_PROFILE");
            String uid = args.getString("ARG_UID");
            // Builds the save loader from the profile and uid placed in the arguments by the save
            // click.
            return new ProfileCreateLoader(getActivity(), mGigyaManager, uid, profile);
        }

        @Override
        public void onLoadFinished(Loader<ApiResult<GigyaUserInfo>> loader, ApiResult<GigyaUserInfo> result) {
            // Destroying the loader at once stops the same result being delivered again when the
            // fragment is recreated. The handler post runs the result handling after this callback
            // has returned.
            LoaderManager.getInstance(SettingsEditAccountFragment.this).destroyLoader(LOADER_ID);

            helper.handler.post(new EditAccountRunnable(this, result));
        }

        @Override
        public void onLoaderReset(Loader<ApiResult<GigyaUserInfo>> loader) {

        }
    }

    /**
     * Updates the save button.
     *
     * @param controller The controller
     */
    public static void updateSaveButton(SettingsEditAccountFragment controller) {
        // Without a stored profile the button is left as it is. Otherwise each field's text is
        // compared with the stored value.
        Profile initialProfile = controller.getProfile();

        if (initialProfile != null) {
            boolean emailChanged = !(controller.views.emailField.getText().toString().equals(initialProfile.getEmail()));
            boolean nameChanged = !controller.views.nameField.getText().toString().equals(initialProfile.getLastName());
            boolean firstnameChanged = !controller.views.firstnameField.getText().toString().equals(initialProfile.getFirstName());
            // Formatted with the controller's dateFormat so it matches the text populateFields put
            // in the field.
            String birthday = controller.getProfile() == null ? null : ProfileHelper.formatBirthdate(controller.getProfile(), controller.dateFormat);
            boolean dobChanged = !controller.views.birthDateField.getText().toString().equals(birthday);
            // A missing stored value counts as "", so an empty field with no stored value is
            // unchanged.
            boolean zipChanged = !controller.views.zipValueField.getText().toString().equals(initialProfile.getString(controller.optionalField.getProfileKey(), "", ProfileDataKind.PROFILE));

            // For example, if only the first name goes from "Anne" to "Ann", firstnameChanged
            // alone is true and the button becomes enabled; typing "Anne" back disables it again
            // unless a switch was toggled.
            boolean changed = emailChanged || nameChanged || firstnameChanged || dobChanged || zipChanged || controller.profileChanged;
            controller.views.saveButton.setEnabled(changed);
        }
    }

    /**
     * Parses the birth date field text into a Calendar in the formatter's time zone, or returns
     * null for empty or malformed text. SimpleDateFormat is lenient by default, so "31/02/2000"
     * parses and rolls over to 2 March 2000.
     */
    public Calendar getBirthDate() {
        Calendar birthdateCal = null;
        try {
            Date birthdateStr = dateFormat.parse(views.birthDateField.getText().toString());
            birthdateCal = Calendar.getInstance(dateFormat.getTimeZone());
            birthdateCal.setTime(birthdateStr);
        } catch (ParseException e) {
            // ignore
        }
        return birthdateCal;
    }

    public void populateFields() {
        // Listeners are removed first so the setText and setChecked calls below neither run
        // updateSaveButton nor set profileChanged.
        views.emailField.removeTextChangedListener(views.textWatcher);
        views.nameField.removeTextChangedListener(views.textWatcher);
        views.firstnameField.removeTextChangedListener(views.textWatcher);
        views.birthDateField.removeTextChangedListener(views.textWatcher);
        views.zipValueField.removeTextChangedListener(views.textWatcher);

        if (switches != null) {
            for (SwitchCompat switchCompat : switches) {
                switchCompat.setOnCheckedChangeListener(null);
            }
        }

        // Populate the fields
        Profile profile = mGigyaManager.getAccount().getProfile();
        views.emailField.setText(profile.getEmail());
        views.nameField.setText(profile.getLastName());
        views.firstnameField.setText(profile.getFirstName());
        views.birthDateField.setText(getProfile() == null ? null : ProfileHelper.formatBirthdate(getProfile(), dateFormat));
        // Blocks the fields from taking focus while their text and visibility change, and the
        // original behaviour is restored a few lines below.
        views.infoLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Display the optional field
        if (optionalField != null) {
            views.zipLabel.setText(optionalField.getLabel());
            // The stored value is read from the profile section with an empty default, matching
            // the comparison in updateSaveButton.
            views.zipValueField.setText(profile.getString(optionalField.getProfileKey(), "", ProfileDataKind.PROFILE));
            views.zipValueField.setHint(optionalField.getHint());
            views.zipValueField.setInputType(optionalField.getInputType().getValue());

            views.zipLabel.setVisibility(View.VISIBLE);
            views.zipValueField.setVisibility(View.VISIBLE);
        }
        views.infoLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Set the profile parameters
        if (switches != null) {
            for (SwitchCompat switchCompat : switches) {
                // Switch states come from the data section of the profile and default to unchecked
                // when the path is absent.
                ProfileParameter profileParameter = (ProfileParameter) switchCompat.getTag();
                if (profileParameter.getPath() != null) {
                    switchCompat.setChecked(profile.getBoolean(profileParameter.getPath(), false, ProfileDataKind.DATA));
                }
            }
        }
        views.emailField.addTextChangedListener(views.textWatcher);
        views.nameField.addTextChangedListener(views.textWatcher);
        views.firstnameField.addTextChangedListener(views.textWatcher);
        views.birthDateField.addTextChangedListener(views.textWatcher);
        views.zipValueField.addTextChangedListener(views.textWatcher);

        if (switches != null) {
            for (SwitchCompat switchCompat : switches) {
                switchCompat.setOnCheckedChangeListener(views.checkedListener);
            }
        }

        // The freshly filled form equals the stored profile, so saving starts disabled until the
        // first change.
        views.saveButton.setEnabled(false);
    }

}
