/*
 * Confirmation screen for an SSO operator. It shows the operator's logo, one image for each pack
 * the user subscribes to, and texts that name the app. The presenter is built from the Operator
 * stored in the arguments under ARG_OPERATOR, and it pushes the logo path and the pack paths back
 * through showOperatorLogo and showSubscriptionPacks. The views live in a holder created in
 * onCreateView and cleared in onDestroyView, and both display methods return without effect while
 * it is null.
 */
package app.sso;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.utils.toothpick.ScopeExt;
import com.google.android.flexbox.FlexboxLayout;

import app.click.ClickHandler;
import dialogs.ViewClickListener;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.feature.sso.presentation.SsoFragment;
import fr.m6.m6replay.feature.sso.presentation.SsoLoadingFragment;

import java.util.List;
import java.util.Objects;

import mvp.Presenter;

import tracking.Tracker;

public class SsoConfirmationFragment extends SsoLoadingFragment<SsoOperatorPresenter, SsoOperatorPresenter.SsoOperatorView, SsoOperatorPresenter.SsoOperatorNavigator> implements SsoOperatorPresenter.SsoOperatorView {
    public static final int DEFAULT_VALUE;
    public SsoConfirmationViews views;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Holds the inflated views for one view lifetime; the holder is null outside onCreateView to
     * onDestroyView.
     */
    public static final class SsoConfirmationViews {
        public ImageView operatorLogo;
        public FlexboxLayout packsContainer;
        public TextView accessButton;
        public TextView subscriptionInfo;
        public TextView screenAccess;
        public View skipButton;
    }

    @Override
    public final Tracker createTracker() {
        // The parent fragment must be an SsoFragment whose tracker implements
        // SsoOperatorNavigator, or these casts throw.
        return (SsoOperatorPresenter.SsoOperatorNavigator) ((SsoFragment) getParentFragment()).tracker;
    }

    @Override
    public final void showOperatorLogo(String uri) {
        // The logo is built as a BundleDrawable from the given path. Nothing happens when the view
        // is gone.
        SsoConfirmationViews ssoConfirmationViews = this.views;
        if (ssoConfirmationViews != null) {
            ImageView imageView = ssoConfirmationViews.operatorLogo;
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
            builder.setPath(uri);
            imageView.setImageDrawable(builder.build());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(LayoutResources.sso_confirmation_fragment, viewGroup, false);
        SsoConfirmationViews ssoConfirmationViews = new SsoConfirmationViews();
        this.views = ssoConfirmationViews;
        ssoConfirmationViews.operatorLogo = (ImageView) view.findViewById(ViewIds.operator_logo);
        ssoConfirmationViews.packsContainer = (FlexboxLayout) view.findViewById(ViewIds.flexbox);
        ssoConfirmationViews.subscriptionInfo = (TextView) view.findViewById(ViewIds.subscription_info);
        ssoConfirmationViews.accessButton = (TextView) view.findViewById(ViewIds.access_button);
        ssoConfirmationViews.screenAccess = (TextView) view.findViewById(ViewIds.screen_access);
        ssoConfirmationViews.skipButton = view.findViewById(ViewIds.skip_cross);
        TextView accessButton = ssoConfirmationViews.accessButton;
        // The access button text is sso_confirmation_action formatted with the app display name as
        // its only argument. The screen access message below is filled in the same way.
        int confirmationAction = StringResources.sso_confirmation_action;
        Object[] formatArgs = new Object[1];
        int appDisplayName = StringResources.all_appDisplayName;
        formatArgs[0] = getString(appDisplayName);
        accessButton.setText(getString(confirmationAction, formatArgs));
        ssoConfirmationViews.accessButton.setOnClickListener(new ViewClickListener(this, 1));
        ssoConfirmationViews.subscriptionInfo.setText(StringResources.sso_confirmationProfileEdit_message);
        ssoConfirmationViews.screenAccess.setText(getString(StringResources.sso_confirmationContentAccess_message, getString(appDisplayName)));
        ssoConfirmationViews.skipButton.setOnClickListener(new ClickHandler(this, 2));
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The holder is nulled before super.onDestroyView, so no display call can reach the views
        // during teardown.
        this.views = null;
        super.onDestroyView();
    }

    @Override
    public final void showSubscriptionPacks(List<String> list) {
        if (this.views == null) {
            return;
        }
        LayoutInflater itemInflater = LayoutInflater.from(getContext());
        // The old images are removed first, so a repeated call replaces the packs instead of
        // adding to them. For example, three paths give exactly three inflated
        // sso_subscription_item images.
        this.views.packsContainer.removeAllViews();
        for (String packPath : list) {
            ImageView imageView = (ImageView) itemInflater.inflate(LayoutResources.sso_subscription_item, this.views.packsContainer, false);
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
            builder.setPath(packPath);
            imageView.setImageDrawable(builder.build());
            this.views.packsContainer.addView(imageView);
        }
    }

    @Override
    public final Presenter createPresenter() {
        // requireArguments throws when the fragment has no arguments, and requireNonNull throws
        // when ARG_OPERATOR is absent, so the fragment must be created with that Parcelable.
        Operator operator = (Operator) requireArguments().getParcelable("ARG_OPERATOR");
        Objects.requireNonNull(operator);
        return new SsoOperatorPresenter(ScopeExt.openFragmentScope(this).getRootScope(), operator);
    }
}
