/*
 * Shows the confirmation page for a logged-out user inside the shared premium offer page skeleton,
 * inviting them to log in to reach the offer. onCreate injects the skeleton and looks up the offer
 * named by the ARG_OFFER_CODE argument. onCreateView has the skeleton build the frame and call
 * onCreateChildView for the inner layout. onViewCreated then fills the button, the text and the
 * header from the offer's extra data, with string resources as defaults. Navigation such as
 * registering or dismissing goes through the parent navigator inherited from the base class.
 */
package fr.m6.m6replay.fragment.subscription;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import fr.m6.m6replay.common.inject.ScopeExtKt;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.drawable.ColorStateListHelper;
import fr.m6.m6replay.feature.freemium.presentation.view.Callbacks;
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.tornado.view.TextViewExtKt;
import fr.m6.m6replay.provider.BundleProvider;

import javax.inject.Inject;

import toothpick.Toothpick;

public class PremiumLoggedOutConfirmationFragment extends BasePremiumSubscriptionNavigatorFragment {

    /**
     * Views of the inner layout, filled in onCreateChildView and dropped with the view in
     * onDestroyView.
     */
    public static class ViewHolder {
        public TextView logInToAccessButton;
        public TextView confirmationTextView;
    }

    @Inject
    public PremiumOfferPageSkeleton mSkeleton;

    @Inject
    public PremiumProvider mPremiumProvider;

    /**
     * Null between onDestroyView and the next onCreateChildView; onViewCreated checks for this.
     */
    public ViewHolder mHolder;
    public String mOfferCode;
    public Offer mOffer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, which dereferences mSkeleton.
        Toothpick.inject(this, ScopeExtKt.getScope(this));

        Bundle args = getArguments();
        // Without arguments the code is null, so getOffer below returns null too.
        mOfferCode = args != null  ? args.getString("ARG_OFFER_CODE") : null;
        // Looked up once here, among the flow's packs. onActivityCreated and onViewCreated rely on
        // it having been set.
        mOffer = getOffer(mOfferCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The skeleton inflates the frame and calls back into onCreateChildView for the page
        // content. Its account callback starts registration with request code 1, the same as the
        // in-page button, and skip dismisses the whole flow.
        View view = mSkeleton.onCreateView(inflater, container, this::onCreateChildView,
                new Callbacks() {
                    @Override
                    public void onAccountClicked() {
                        launchRegisterProcess(1, mOfferCode);
                    }
                    @Override
                    public void onSkipClicked() {
                        dismissAll();
                    }
                    @Override
                    public void onHelpClicked() {
                        // Do nothing
                    }
                }
        );
        // Hides the skeleton's own account button (no text hides it); the in-page button takes
        // its place.
        mSkeleton.setAccountButtonText(null);
        return view;
    }

    public View onCreateChildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.premium_generic_log_out_confirmation,
                container, false);

        mHolder = new ViewHolder();
        mHolder.logInToAccessButton = view.findViewById(R.id.log_in_to_access_button);
        mHolder.confirmationTextView = view.findViewById(R.id.confirmation_title);

        // "Log in to access" starts the registration flow for the current offer
        mHolder.logInToAccessButton.setOnClickListener(v -> launchRegisterProcess(1, mOfferCode));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHolder = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the page opening with the offer found in onCreate and the parent's program and
        // origin; mOffer may be null here if no pack matched.
        TaggingPlanImpl.SingletonHolder.sInstance.reportPremiumConfirmationPageOpen(mOffer, getProgram(), getOrigin());
        TaggingPlanImpl.SingletonHolder.sInstance.reportOrigins();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceStae) {
        // Nothing is filled in when the skeleton has not built the inner layout.
        if (mHolder == null) {
            return;
        }

        // Needs a non-null mOffer, meaning a pack matching the offer code was found in onCreate.
        Offer.Extra extra = mOffer.getExtra();

        // Set "log in to access" button
        TextViewExtKt.setTextAndGoneIfNullOrEmpty(
                mHolder.logInToAccessButton,
                extra != null ? extra.getUnlockedAccessLoggedOutMessage()
                        : getString(R.string.premium_subscriptionWelcomeLogout_action));

        // Set theme color
        if (extra != null) {
            Offer.Extra.Theme theme = extra.getTheme();
            // The button is tinted only when the theme gives an H1 colour. SRC_IN paints the tint
            // colour over the background while keeping the background's shape.
            if (theme != null && theme.getH1Color() != null) {
                // Set button color
                ViewCompat.setBackgroundTintList(mHolder.logInToAccessButton,
                        ColorStateListHelper.createColorStateList(theme.getH1Color()));
                ViewCompat.setBackgroundTintMode(mHolder.logInToAccessButton, PorterDuff.Mode.SRC_IN);
            }
        }

        // Set confirmation text
        mHolder.confirmationTextView.setText(getString(R.string.premium_confirmationLogin_message,
                getString(R.string.all_appDisplayName)));

        // Set skeleton content
        // The background is the bundle's register image. The header colour is passed only when both extra and
        // its theme are present. Without a parent, canSkipSubscription() is false.
        mSkeleton.setHeaderContent(extra != null ? extra.getLogoPath() : null,
                extra != null ? extra.getUnlockedWelcomeMessage()
                        : getString(R.string.premium_subscriptionWelcome_title),
                BundleProvider.getContentUrl(BundlePath.registerBackgroundAndroidImage),
                extra != null && extra.getTheme() != null ? extra.getTheme().getH1Color() : null,
                canSkipSubscription());
    }
}
