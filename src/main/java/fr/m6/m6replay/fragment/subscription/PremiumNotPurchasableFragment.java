/*
 * Shows a page telling the user that the premium offer is not available, inside the shared offer
 * page skeleton. onCreate injects the skeleton, and onCreateView has it build the frame around the
 * inner layout from onCreateChildView. onViewCreated then sets a fixed header. Both the OK button
 * and the skip action dismiss the whole flow through the parent navigator.
 */
package fr.m6.m6replay.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.m6.m6replay.common.inject.ScopeExtKt;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.feature.freemium.presentation.view.Callbacks;
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.provider.BundleProvider;

import javax.inject.Inject;

import toothpick.Toothpick;

public class PremiumNotPurchasableFragment extends BasePremiumSubscriptionNavigatorFragment {

    @Inject
    public PremiumOfferPageSkeleton mSkeleton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which uses mSkeleton.
        Toothpick.inject(this, ScopeExtKt.getScope(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mSkeleton.onCreateView(inflater, container, this::onCreateChildView,
                new Callbacks() {
                    @Override
                    public void onAccountClicked() {
                        // No offer is known on this page, so registration starts with a null offer
                        // code.
                        launchRegisterProcess(1, null);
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
        // Keeps the skeleton's account button hidden (no text hides it), as on the other
        // confirmation page.
        mSkeleton.setAccountButtonText(null);
        return view;
    }

    public View onCreateChildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.premium_not_purchasable_fragment, container, false);
        view.findViewById(R.id.ok).setOnClickListener(v -> dismissAll());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceStae) {
        String title = getString(R.string.premium_notAvailable_title);
        // The header has no logo and no colour, shows the not-available title over the bundle's
        // register background, and passes true where the logged-out page passes
        // canSkipSubscription().
        mSkeleton.setHeaderContent(null,
                title,
                BundleProvider.getContentUrl(BundlePath.registerBackgroundAndroidImage),
                null,
                true);
    }

}
