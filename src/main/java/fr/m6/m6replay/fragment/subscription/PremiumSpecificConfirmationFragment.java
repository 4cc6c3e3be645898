/*
 * Shows the page confirming that a premium offer is unlocked, with its own layout placed inside an
 * injected page skeleton. onCreate injects the dependencies and finds the offer from the
 * "ARG_OFFER_CODE" argument. onCreateView builds the child layout into the skeleton and wires the
 * play button and the skeleton callbacks. onViewCreated then applies the offer's theme,
 * description and header. The program image loads only once its view has a real width, through a
 * pre-draw listener that calls updateImage. All of these share mHolder, which is cleared in
 * onDestroyView, so the later steps check it for null.
 */
package fr.m6.m6replay.fragment.subscription;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import fr.m6.m6replay.common.inject.ScopeExtKt;
import com.squareup.picasso.Picasso;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.drawable.ColorStateListHelper;
import fr.m6.m6replay.feature.freemium.presentation.view.Callbacks;
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.helper.image.ImageUri;
import fr.m6.tornado.view.TextViewExtKt;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.provider.BundleProvider;

import toothpick.Toothpick;

public class PremiumSpecificConfirmationFragment extends BasePremiumSubscriptionNavigatorFragment {
    /**
     * Filled by the member injector during onCreate; it draws the header and buttons around the
     * child layout and must be set before onCreateView runs.
     */
    public PremiumOfferPageSkeleton mSkeleton;

    /**
     * Filled by the member injector together with mSkeleton.
     */
    public PremiumProvider mPremiumProvider;

    /**
     * Set in onCreate from mOfferCode; its extra supplies the theme color, the description and the
     * header content.
     */
    public Offer mOffer;

    /**
     * Views of the inflated child layout; they are valid only between onCreateView and
     * onDestroyView.
     */
    public class ViewHolder {
        public ImageView playButton;

        public ImageView programImageView;

        public TextView descriptionTextView;

    }

    public ViewHolder mHolder;

    /**
     * Null when the fragment has no arguments bundle; it is also passed on when the register
     * process starts.
     */
    public String mOfferCode;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so mOffer is already set when the page-open event is reported with
        // the program and origin.
        TaggingPlanImpl.SingletonHolder.sInstance.reportPremiumConfirmationPageOpen(mOffer, getProgram(), getOrigin());
        TaggingPlanImpl.SingletonHolder.sInstance.reportOrigins();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen here, before onCreateView calls mSkeleton.
        Toothpick.inject(this, ScopeExtKt.getScope(this));

        Bundle args = getArguments();
        mOfferCode = args != null ? args.getString("ARG_OFFER_CODE") : null;
        // Looked up among the flow's packs.
        mOffer = getOffer(mOfferCode);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The lambda supplies the skeleton's content view and fills mHolder as a side effect; it
        // inflates with the fragment's inflater rather than childInflater.
        View view = mSkeleton.onCreateView(inflater, container, (childInflater, childContainer) -> {
            View childView = inflater.inflate(R.layout.premium_specific_confirmation, childContainer, false);
            mHolder = new ViewHolder();
            mHolder.descriptionTextView = childView.findViewById(R.id.confirmation_description);
            mHolder.programImageView = childView.findViewById(R.id.media_image);
            mHolder.playButton = childView.findViewById(R.id.play_button);

            mHolder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves the page either through the flow's callback URI or by dismissing it.
                    launchCallbackUriOrDismiss();
                }
            });

            return childView;
        }, new Callbacks() {
            @Override
            public void onAccountClicked() {
                // Trigger the register process for this offer
                launchRegisterProcess(1, mOfferCode);
            }

            @Override
            public void onHelpClicked() {
                // Nothing
            }

            @Override
            public void onSkipClicked() {
                // Dismiss this fragment and all the premium page
                dismissAll();
            }
        });

        // The confirmation page never shows the account button (no text hides it).
        mSkeleton.setAccountButtonText(null);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the holder lets the pending pre-draw listener and updateImage see that the
        // views are gone and stop.
        mHolder = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // mHolder is set only inside the child-view lambda, so without it there are no views to
        // bind.
        if (mHolder == null) {
            return;
        }

        Offer.Extra extra = mOffer.getExtra();
        
        Offer.Extra.Theme theme = extra != null ? extra.getTheme() : null;
        // The play button is tinted with the theme's H1 color; SRC_IN keeps the background's shape
        // and replaces its colors.
        if (theme != null && theme.getH1Color() != null) {
            ViewCompat.setBackgroundTintList(mHolder.playButton,
                    ColorStateListHelper.createColorStateList(theme.getH1Color()));
            ViewCompat.setBackgroundTintMode(mHolder.playButton,
                    PorterDuff.Mode.SRC_IN);
        }
        // The unlocked short description is shown, or null when the offer has no extras.
        TextViewExtKt.setTextAndGoneIfNullOrEmpty(mHolder.descriptionTextView, extra != null ? extra.getUnlockedShortDescription() : null);
        if (getProgram() != null) {
            // Width is still 0 before layout, so the image waits for the first pre-draw with a
            // non-zero width. The listener then removes itself so the image loads once, and it
            // returns true so drawing goes on.
            mHolder.programImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (mHolder != null && mHolder.programImageView.getWidth() > 0) {
                        mHolder.programImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        updateImage(mHolder.programImageView.getWidth());
                    }
                    return true;
                }
            });
        } else {
            // INVISIBLE keeps the image's space in the layout, while GONE in updateImage removes
            // it.
            mHolder.programImageView.setVisibility(View.INVISIBLE);
        }

        // Without offer extras, the welcome title falls back to the string resource. The
        // background is always the bundle's register image.
        mSkeleton.setHeaderContent(extra != null ? extra.getLogoPath() : null,
                                    extra != null ? extra.getUnlockedWelcomeMessage() : getString(R.string.premium_subscriptionWelcome_title),
                                    BundleProvider.getContentUrl(BundlePath.registerBackgroundAndroidImage),
                                    extra != null && extra.getTheme() != null ? extra.getTheme().getH1Color() : null,
                                    canSkipSubscription());
    }

    private void updateImage(int imageWidth) {
        if (mHolder != null) {
            Program program = getProgram();
            if (program != null) {
                Image image = program.getMainImage();
                if (image != null) {
                    // Gives a 16:9 box with integer division; for example, a width of 1080 gives
                    // 9720 / 16 = 607.
                    int imageHeight = (imageWidth * 9) / 16;

                    // The URL asks the image service for the external key at this size with
                    // Fit.MAX; Picasso then resizes and center-crops the result to exactly that
                    // box.
                    ImageUri uri = ImageUri.key(image.externalKey);
                    uri.width = imageWidth;
                    uri.height = imageHeight;
                    uri.fit = Fit.MAX;
                    String imageUri = uri.toString();

                    Picasso.get()
                        .load(imageUri)
                        .resize(imageWidth, imageHeight)
                        .centerCrop()
                        .into(mHolder.programImageView);
                } else {
                    mHolder.programImageView.setVisibility(View.GONE);
                }
            } else {
                // The program is read again here because it can change between the listener being
                // added and the first pre-draw.
                mHolder.programImageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
