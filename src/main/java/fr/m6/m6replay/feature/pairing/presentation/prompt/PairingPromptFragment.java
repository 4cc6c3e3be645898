/*
 * Shows the pairing-code prompt. The layout is inflated and its views are kept in a holder, and
 * the code view gets this fragment as its listener. The done button, the code view and the
 * find-code link get click dispatchers, and three numbered help steps are filled in. The remaining
 * methods are view callbacks for the presenter. They show or hide the done button, switch the view
 * switcher between its two children, change the title's top padding and set an operator logo. Each
 * callback first checks the holder, which is cleared when the view is destroyed.
 */
package fr.m6.m6replay.feature.pairing.presentation.prompt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.text.HtmlCompat;

import app.block.ClickDispatcher;
import app.block.ClickDispatcher2;
import clicklisteners.ClickForwarder;

import com.obnomex.utils.toothpick.ScopeExt;

import app.policy.DeviceConfig;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.pairing.presentation.BasePairingFragment;
import fr.m6.m6replay.feature.pairing.presentation.SettingsPairingFragment;

import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import java.util.Locale;

import mvp.Presenter;

import pairingevents.PromptEvent;

import app.analytics.ListenerBroadcaster;

import tracking.Tracker;

import app.view.ClickBinderKt;


/**
 * Displays the pairing prompt where the user enters a pairing code.
 */
public class PairingPromptFragment extends BasePairingFragment implements PairingPromptPresenter.PairingPromptFragmentView,
        PairingPromptEditTextView.PairingCodeListener {

    /**
     * Holds one set of view references per created view; onDestroyView drops it.
     */
    public static final class PairingPromptViews {
        public TextView titleView;
        public PairingPromptEditTextView codeView;
        public Button doneButton;
        public ViewSwitcher findCodeSwitcher;
        public TextView findCodeTextView;
        public TextView operatorsTextView;
    }

    public PairingPromptViews views;

    @Override
    public final Presenter createPresenter() {
        // The presenter gets the root scope of the scope opened for this fragment.
        return new PairingPromptPresenter(ScopeExt.openFragmentScope(this).getRootScope());
    }

    @Override
    public final Tracker createTracker() {
        // Requires the parent fragment to be a SettingsPairingFragment, whose tracker is reused.
        return (PairingPromptPresenter.PresenterView) ((SettingsPairingFragment) getParentFragment()).tracker;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutResources.settings_pairing_prompt_fragment, container, false);
        views = new PairingPromptViews();
        views.titleView = root.findViewById(ViewIds.pairing_box_title);
        views.codeView = root.findViewById(ViewIds.code_view);
        views.doneButton = root.findViewById(ViewIds.done);
        views.findCodeSwitcher = root.findViewById(ViewIds.find_code_switcher);

        views.findCodeTextView = root.findViewById(ViewIds.find_code_text_view);
        views.operatorsTextView = root.findViewById(ViewIds.pairing_operators_text_view);
        // PairingPromptEditTextView casts its listener back to this class to reach the presenter.
        views.codeView.setPairingCodeListener(this);
        views.codeView.setOnClickListener(new ClickDispatcher2(this, 20));
        // The string resource is parsed as HTML in compact mode before display.
        views.findCodeTextView.setText(HtmlCompat.fromHtml(getString(StringResources.settings_pairingCodeFind_action), HtmlCompat.FROM_HTML_MODE_COMPACT));
        views.findCodeTextView.setOnClickListener(new ClickForwarder(this, 16));

        views.doneButton.setOnClickListener(new ClickDispatcher(this, 16));

        // Step 1 embeds the app display name in its message. Each step is prefixed with its
        // number, as in "1. " followed by the text.
        String tutoCodeFindRun = String.format(getString(StringResources.settings_pairingCodeFindRun_message), getString(StringResources.all_appDisplayName));
        TextView findCodeStep1 = root.findViewById(ViewIds.find_code_step_1_text_view);
        findCodeStep1.setText(String.format(Locale.getDefault(), "1. %s", tutoCodeFindRun));

        String tutoCodeFindClick = getString(StringResources.settings_pairingCodeFindClick_message);
        ((TextView) root.findViewById(ViewIds.find_code_step_2_text_view))
                .setText(String.format(Locale.getDefault(), "2. %s", tutoCodeFindClick));

        String tutoCodeFindCopy = getString(StringResources.settings_pairingCodeFindCopy_message);
        ((TextView) root.findViewById(ViewIds.find_code_step_3_text_view))
                .setText(String.format(Locale.getDefault(), "3. %s", tutoCodeFindCopy));

        // Runs each time the view is created.
        ListenerBroadcaster.INSTANCE.trackTutorialEnd();

        return root;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the superclass call so that later presenter callbacks find null and
        // return early.
        views = null;
        super.onDestroyView();
    }

    /**
     * Called on code submission and when the steps are shown; it has an effect only on tablets.
     */
    public final void trackPairingCodeEntry() {
        PairingPromptPresenter presenter = (PairingPromptPresenter) delegate.presenter;
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            presenter.dispatch(PromptEvent.SHOW_SETTINGS_HEADER);
        }
    }

    @Override
    public final void showDoneButton() {
        if (views != null && views.doneButton != null) {
            views.doneButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideDoneButton() {
        if (views != null && views.doneButton != null) {
            views.doneButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showFindCodeSteps() {
        if (views == null) {
            return;
        }

        // The keyboard is hidden only when the switcher actually changes to child 1.
        if (views.findCodeSwitcher.getDisplayedChild() != 1) {
            ClickBinderKt.hideKeyboard(getView());
            views.findCodeSwitcher.setDisplayedChild(1);
        }
        // Tracking runs even when child 1 was already showing.
        trackPairingCodeEntry();
    }

    @Override
    public final void showCodeEntry() {
        if (views == null) {
            return;
        }

        if (views.findCodeSwitcher.getDisplayedChild() != 0) {
            views.findCodeSwitcher.setDisplayedChild(0);
        }
    }

    @Override
    public final void hideSettingsHeader() {
        if (views != null && views.titleView != null) {
            // Sets the top padding to 30 dp converted to pixels, for example 60 px at density 2.
            // The other paddings are kept.
            views.titleView.setPadding(views.titleView.getPaddingLeft(),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                            getResources().getDisplayMetrics()),
                    views.titleView.getPaddingRight(),
                    views.titleView.getPaddingBottom()
            );
        }
    }

    @Override
    public final void showSettingsHeader() {
        if (views != null && views.titleView != null) {
            views.titleView.setPadding(views.titleView.getPaddingLeft(),
                    0,
                    views.titleView.getPaddingRight(),
                    views.titleView.getPaddingBottom()
            );
        }
    }

    @Override
    public final void setOperatorLogo(String operator) {
        if (views != null) {
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
            builder.setLogoPath(operator);
            Drawable logo = builder.build();
            // On tablets the logo sits to the right of the text; otherwise it sits below it.
            if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                views.operatorsTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, logo, null);
            } else {
                views.operatorsTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, logo);
            }
        }
    }
}
