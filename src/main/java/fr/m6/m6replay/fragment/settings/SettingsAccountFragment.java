/*
 * Shows the signed-in account's profile on a settings screen and starts logout when the logout
 * dialog is confirmed. onCreate injects the account repository and the profile-parameter use case.
 * onCreateView inflates the layout and caches its views in AccountViews. onViewCreated wires the
 * buttons, builds one read-only switch per profile parameter and reads the optional text field.
 * onResume then fills the texts and switch states from the current profile on every resume, so it
 * depends on switches and optionalTextField having been set by onViewCreated, which the fragment
 * lifecycle runs first.
 */
package fr.m6.m6replay.fragment.settings;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import com.obnomex.utils.toothpick.ScopeExt;
import com.sollevia.gigya.model.Profile;

import fr.m6.m6replay.feature.fields.usecase.LoadProfileParametersUseCase;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.helper.optionalfield.OptionalTextField;

import account2.AccountRepository;

import app.analytics.ListenerBroadcaster;
import app.click.ClickHandler;
import app.data.AppConfig;
import app.loader.LoaderManager;
import app.resources4.ColorResources;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.StyleResources;
import app.resources4.ViewIds;
import app.ui2.ProfileParameter;
import dialogs.ViewClickListener;
import gigya.user.ProfileDataKind;
import settingsui.AccountLoaderCallbacks;
import settingsui.Titled;
import settingsui.UrlClickListener;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import optionalfield.OptionalFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import toothpick.Toothpick;

public class SettingsAccountFragment extends AnimatedFragment implements AlertDialogFragment.Listener, Titled {
    public static final int LOGOUT_LOADER_ID = 0;
    private static final String TAG_LOGOUT_DIALOG = "TAG_LOGOUT_DIALOG";

    @Inject
    public LoadProfileParametersUseCase loadProfileParametersUseCase;

    @Inject
    public AccountRepository mGigyaManager;
    /**
     * Holds the views from onCreateView; it is null again after onDestroyView, so it may only be
     * touched while the view exists.
     */
    public AccountViews views;

    /**
     * Null until onViewCreated fills it; each switch carries its ProfileParameter as its tag, and
     * onResume reads that tag to find the profile path.
     */
    @Nullable
    public ArrayList<SwitchCompat> switches;
    /**
     * Set from OptionalFields.get() at the end of onViewCreated; when it is null, onResume leaves
     * the zip title and value untouched.
     */
    @Nullable
    public OptionalTextField optionalTextField;

    public static final class AccountViews {
        public LinearLayout titleContainer;
        public LinearLayout labelContainer;
        public TextView email, password;
        public TextView name, firstName, dateOfBirth;
        public TextView zipTitle, zipValue;
        public Button edit, logout, deletion;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toothpick.inject(this, ScopeExt.openFragmentScope(this));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.settings_account_fragment, container, false);

        views = new AccountViews();
        views.titleContainer = rootView.findViewById(ViewIds.title_container);
        views.labelContainer = rootView.findViewById(ViewIds.label_container);
        views.email = rootView.findViewById(ViewIds.email);
        views.password = rootView.findViewById(ViewIds.password);
        views.name = rootView.findViewById(ViewIds.name);
        views.firstName = rootView.findViewById(ViewIds.firstname);
        views.dateOfBirth = rootView.findViewById(ViewIds.dob);
        views.zipTitle = rootView.findViewById(ViewIds.zip_title);
        views.zipValue = rootView.findViewById(ViewIds.zip_value);
        views.edit = rootView.findViewById(ViewIds.edit);
        views.logout = rootView.findViewById(ViewIds.logout);
        views.deletion = rootView.findViewById(ViewIds.deletion);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        views = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResume() {
        super.onResume();

        Profile profile = mGigyaManager.getAccount().getProfile();

        views.email.setText(profile.getEmail());
        // A fixed six-character mask, whatever the real password length.
        views.password.setText("******");

        views.name.setText(profile.getLastName());
        views.firstName.setText(profile.getFirstName());
        int day = profile.getBirthDay();
        int month = profile.getBirthMonth();
        int year = profile.getBirthYear();
        // The date is shown only if all three parts are non-zero, otherwise the previous text
        // stays; day 5, month 3, year 1990 gives "05/03/1990".
        if (day != 0 && month != 0 && year != 0) {
            views.dateOfBirth.setText(String.format(Locale.getDefault(), "%02d/%02d/%d", day, month, year));
        }

        if (optionalTextField != null) {
            views.zipTitle.setText(optionalTextField.getLabel());
            views.zipTitle.setVisibility(View.VISIBLE);

            // Reads the optional field under its profile key with an empty-string fallback and the
            // PROFILE kind, while the switches below use the DATA kind.
            views.zipValue.setText(profile.getString(optionalTextField.getProfileKey(), "", ProfileDataKind.PROFILE));
            views.zipValue.setHint(optionalTextField.getHint());
            views.zipValue.setInputType(optionalTextField.getInputType().getValue());
            views.zipValue.setVisibility(View.VISIBLE);
        }

        if (switches != null) {
            for (SwitchCompat switchCompat : switches) {
                // The instanceof check gives null for a tag of any other type, so the parameter
                // check that follows skips that switch instead of throwing.
                ProfileParameter parameter =
                        (switchCompat.getTag() instanceof ProfileParameter)
                                ? (ProfileParameter) switchCompat.getTag() : null;

                if (parameter != null && parameter.getPath() != null) {
                    // Only the checked state is refreshed; the switches stay disabled, so they
                    // display the profile value rather than edit it.
                    switchCompat.setChecked(profile.getBoolean(parameter.getPath(), false, ProfileDataKind.DATA));
                }
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        views.edit.setOnClickListener(new ViewClickListener(this, 4));
        views.logout.setOnClickListener(new ClickHandler(this, 3));

        // The deletion button label embeds the app's display name in the deletion action string.
        views.deletion.setText(getString(StringResources.settings_accountDelete_action, getString(StringResources.all_appDisplayName)));
        String url = AppConfig.getInstance().getString("urlProfileDeletion");
        // Without a configured deletion URL the button is hidden and gets no listener; otherwise a
        // click is handled by UrlClickListener with that URL.
        if (url == null) {
            views.deletion.setVisibility(View.GONE);
        } else {
            views.deletion.setOnClickListener(new UrlClickListener(this, url));
        }

        // Add switches
        LinearLayout titleContainer = views.titleContainer;
        LinearLayout container = views.labelContainer;

        List<ProfileParameter> profileParameters = loadProfileParametersUseCase.loadProfileParameters();
        // Sized to the parameter count, but parameters with a null path get no switch, so the list
        // can end up shorter.
        switches = new ArrayList<>(profileParameters.size());
        if (!profileParameters.isEmpty()) {
            SwitchCompat switchCompat;

            for (ProfileParameter parameter : profileParameters) {
                if (parameter.getPath() != null) {
                    switchCompat = new SwitchCompat(container.getContext());
                    switchCompat.setTag(parameter);

                    // Disabled, with no text, so each switch only shows a state; the matching
                    // title is added as a separate TextView in the loop below.
                    switchCompat.setEnabled(false);
                    switchCompat.setShowText(false);
                    switchCompat.setText("");

                    TextViewCompat.setTextAppearance(switchCompat, StyleResources.TextAppearance_Bold);
                    switchCompat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    ColorStateList thumbDrawable = AppCompatResources.getColorStateList(switchCompat.getContext(), ColorResources.generic_switch);
                    switchCompat.setThumbTintList(thumbDrawable);

                    switches.add(switchCompat);
                }
            }
        }

        TextView titleTv;
        SwitchCompat switchCompat;
        LinearLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams switchLayoutParams;
        // Titles go into titleContainer and switches into labelContainer in the same order, so row
        // i of one column lines up with row i of the other.
        for (SwitchCompat sc : switches) {
            switchCompat = sc;
            // Every switch in the list received a ProfileParameter tag when it was created, so
            // this cast holds.
            ProfileParameter parameter = (ProfileParameter) switchCompat.getTag();

            titleTv = new TextView(titleContainer.getContext());
            titleTv.setTypeface(titleTv.getTypeface(), Typeface.BOLD);
            titleTv.setTextColor(ResourcesCompat.getColor(
                    getResources(),
                    ColorResources.default_theme_c2,
                    null
            ));
            titleTv.setText(parameter.getTitle());
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The title's top margin is 30 dp converted to pixels; at a density of 2.0 that is 60
            // px. Switches get 25 dp (50 px at that density).
            layoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()), 0, 0);

            switchLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            switchLayoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()), 0, 0);

            titleContainer.addView(titleTv, layoutParams);
            container.addView(switchCompat, switchLayoutParams);
        }

        // Load optional text field data
        optionalTextField = OptionalFields.get();

        ListenerBroadcaster.INSTANCE.trackAccountOpen();
        ListenerBroadcaster.INSTANCE.trackFavoriteRemove();
    }

    @Override
    public final void onPositiveClicked(DialogFragment fragment, Bundle params) {
        String tag = fragment.getTag();
        // A dialog shown without a tag makes this throw a NullPointerException before the switch.
        Objects.requireNonNull(tag);

        switch (tag) {
            case TAG_LOGOUT_DIALOG:
                ListenerBroadcaster.INSTANCE.notifyUserLoginPerformed();

                // Starts the logout loader under LOGOUT_LOADER_ID (0), and AccountLoaderCallbacks
                // receives its result.
                LoaderManager.create(this).initLoader(LOGOUT_LOADER_ID, null, new AccountLoaderCallbacks(this));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onNeutralClicked(DialogFragment fragment, Bundle params) {
        // Not used
    }

    @Override
    public final void onCancelled(DialogFragment fragment, Bundle params) {
        // Not used
    }

    @Override
    public final void onDismissed(DialogFragment fragment) {
        // Not used
    }

    @Override
    public final String getTitle() {
        // Returns a fixed identifier string for this screen, used through the Titled interface.
        return "mes-informations";
    }
}
