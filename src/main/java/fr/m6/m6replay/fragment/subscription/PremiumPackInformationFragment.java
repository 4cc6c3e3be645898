/*
 * Shows a premium pack information screen. onCreate injects dependencies, creates the view model
 * and gives it the offer codes of the active packs. onCreateView then hands the skeleton a content
 * factory that inflates the pack layout and observes three view-model streams. The state stream
 * fills the header, the footer blocks, one item view per content item, and a mosaic drawn once the
 * root view has a width. The event stream sends login, purchase, coupon, receipt, quit and dialog
 * requests to the parent navigator's methods. Item views stay in the holder so they can be moved
 * between the vertical and horizontal containers whenever the configuration changes.
 */
package fr.m6.m6replay.fragment.subscription;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import fr.m6.m6replay.common.inject.ScopeExtKt;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import com.obnomex.utils.toothpick.ToothpickViewModelFactory;
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.deeplink.UriLauncher;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase;
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationDialogModel;
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest;
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse;
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel;
import fr.m6.m6replay.feature.freemium.presentation.view.Callbacks;
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton;
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumPackInformationView;
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumPackInformationViewModel;
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumPackInformationViewModel.NavigationEvent;
import fr.m6.m6replay.fragment.AbstractM6DialogFragment;
import fr.m6.m6replay.fragment.M6DialogFragment;
import fr.m6.m6replay.helper.MosaicBitmapHelper;
import fr.m6.tornado.view.TextViewExtKt;
import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.model.OfferData;
import com.obnomex.feature.premium.domain.operator.OperatorsChannels;
import com.obnomex.feature.premium.presentation.widget.OperatorsChannelsView;
import fr.m6.m6replay.widget.PremiumSubscriptionOperators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * Implements the dialog listener so that the dialogs built from DisplayDialog events, which prefer
 * their parent fragment's listener, report their button clicks to this fragment.
 */
public class PremiumPackInformationFragment extends BasePremiumSubscriptionNavigatorFragment implements AbstractM6DialogFragment.Listener {

    /**
     * Set by Toothpick.inject in onCreate, so it is ready before onCreateView uses it to build the
     * page frame and set its header.
     */
    @Inject
    public PremiumOfferPageSkeleton mSkeleton;

    /**
     * Created in onCreate; every observer and callback registered in onCreateView reads it, so it
     * is always set before the view exists.
     */
    public PremiumPackInformationViewModel viewModel;
    /**
     * Non-null only from the skeleton's content factory until onDestroyView; late callbacks
     * (mosaic, pre-draw, account text) check it so they skip work once the view is gone.
     */
    public ViewHolder mHolder;
    /**
     * Holds the mosaic loader while a load runs; both loader callbacks set it back to null when
     * they fire.
     */
    public MosaicBitmapHelper mMosaicBitmapHelper = null;

    /**
     * The horizontal-list resource boolean can differ per configuration, so the already built item
     * views are moved into the matching container.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switchContentsOrientationIfNeeded();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same scope injects the fields and supplies the view model factory, so injection has
        // to come first.
        Scope scope = ScopeExtKt.getScope(this);
        Toothpick.inject(this, scope);

        ToothpickViewModelFactory factory = scope.getInstance(ToothpickViewModelFactory.class);
        // Each active pack contributes its offer code, in list order; for example, packs with
        // offers A and B give ["A", "B"].
        List<OfferData> activePacks = getPackDataItems();
        viewModel = new ViewModelProvider(this, factory).get(PremiumPackInformationViewModel.class);
        List<String> offerCodes = new ArrayList<>();
        for (OfferData pack : activePacks) {
            offerCodes.add(pack.getOffer().getCode());
        }
        // The view model receives its arguments on every onCreate, including after recreation,
        // together with the media, program and origin kept by the parent.
        viewModel.onArguments(new PremiumPackInformationViewModel.Arguments(offerCodes, getMedia(), getProgram(), getOrigin()));

        // The analytics open event needs an offer, so it is sent only when there is at least one
        // pack, and it uses the first pack's offer; an empty list skips it instead of failing on
        // get(0).
        if (activePacks.size() > 0) {
            TaggingPlanImpl taggingPlan = TaggingPlanImpl.SingletonHolder.sInstance;
            taggingPlan.reportPremiumStartPageOpen(activePacks.get(0).getOffer(), getProgram(), getOrigin());
            taggingPlan.reportOrigins();
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The skeleton builds the page frame and calls this lambda to create the inner content;
        // the second argument receives the frame's help, skip and account button clicks.
        return mSkeleton.onCreateView(inflater, container, (contentInflater, contentContainer) -> {
            mHolder = new ViewHolder();
            // Inflated without attaching; the view is returned at the end of the lambda so the
            // skeleton places it.
            View view = inflater.inflate(R.layout.premium_subscription_pack_information, contentContainer, false);

            mHolder.packContentsViewSwitcher = view.findViewById(R.id.pack_contents);
            mHolder.verticalPackContents = view.findViewById(R.id.vertical_pack_contents);
            mHolder.horizontalPackContents = view.findViewById(R.id.horizontal_pack_contents);
            mHolder.claimTextView = view.findViewById(R.id.claim);
            mHolder.shortDescriptionTextView = view.findViewById(R.id.short_description);
            mHolder.mosaicImageView = view.findViewById(R.id.mosaic_image);
            mHolder.terms = view.findViewById(R.id.terms);
            mHolder.operatorView = view.findViewById(R.id.providers_view);
            mHolder.operatorsChannelsView = view.findViewById(R.id.operators_channels_view);

            // Starts empty; it is filled only when a Success state arrives, and
            // switchContentsOrientationIfNeeded lays out whatever it holds.
            mHolder.contentViews = new ArrayList<>();


            // Observers are tied to the view lifecycle, so they stop at onDestroyView and are
            // registered again each time the view is recreated; states other than Success are
            // ignored.
            viewModel.getState().observe(getViewLifecycleOwner(), state -> {
                if (state instanceof PremiumPackInformationViewModel.State.Success) {
                    PremiumPackInformationModel model = ((PremiumPackInformationViewModel.State.Success) state).getModel();
                    // A state delivered while the fragment is detached or has no view would have
                    // nowhere to draw, so it is dropped.
                    if (getContext() == null || getView() == null) return;
                    // The claim, terms, sso, mosaic and operators come as the model's footer blocks.
                    String claim = null, claimDescription = null, terms = null, termsLink = null;
                    PremiumPackInformationModel.FooterBlock.Sso sso = null;
                    OperatorsChannels operatorsChannels = null;
                    List<String> mosaicImageKeys = new ArrayList<>();
                    // A later Claim, Sso, MosaicImage or Operators block overrides an earlier one
                    // of the same kind. For terms, the first Text block whose text is non-null
                    // wins, because later Text blocks are skipped once terms is set.
                    for (PremiumPackInformationModel.FooterBlock block : model.getFooterBlockList()) {
                        if (block instanceof PremiumPackInformationModel.FooterBlock.Claim) {
                            claim = ((PremiumPackInformationModel.FooterBlock.Claim) block).getTitle();
                            claimDescription = ((PremiumPackInformationModel.FooterBlock.Claim) block).getDescription();
                        } else if (block instanceof PremiumPackInformationModel.FooterBlock.Text && terms == null) {
                            terms = ((PremiumPackInformationModel.FooterBlock.Text) block).getText();
                            termsLink = ((PremiumPackInformationModel.FooterBlock.Text) block).getLink();
                        } else if (block instanceof PremiumPackInformationModel.FooterBlock.Sso) {
                            sso = (PremiumPackInformationModel.FooterBlock.Sso) block;
                        } else if (block instanceof PremiumPackInformationModel.FooterBlock.MosaicImage) {
                            mosaicImageKeys = ((PremiumPackInformationModel.FooterBlock.MosaicImage) block).getImageList();
                        } else if (block instanceof PremiumPackInformationModel.FooterBlock.Operators) {
                            operatorsChannels = ((PremiumPackInformationModel.FooterBlock.Operators) block).getOperatorsChannels();
                        }
                    }
                    // Effectively final copies, so the click and pre-draw lambdas below can
                    // capture them.
                    final String link = termsLink;
                    final List<String> keys = mosaicImageKeys;
                    // The theme is optional; without it these three views keep the backgrounds
                    // from the layout.
                    if (model.getTheme() != null) {
                        mHolder.claimTextView.setBackgroundColor( model.getTheme().mC2Color);
                        mHolder.shortDescriptionTextView.setBackgroundColor(model.getTheme().mC2Color);
                        mHolder.terms.setBackgroundColor(model.getTheme().mC2Color);
                    }
                    // Without a theme the header colour is passed as null; whether the skip button
                    // can act comes from canSkipSubscription in the parent.
                    mSkeleton.setHeaderContent(model.getHeaderPackLogoPath(), model.getHeaderTitle(), model.getHeaderImageKey(), model.getTheme() != null ? model.getTheme().mH1Color : null, canSkipSubscription());
                    TextViewExtKt.setTextAndGoneIfNullOrEmpty(mHolder.claimTextView, claim);
                    TextViewExtKt.setTextAndGoneIfNullOrEmpty(mHolder.shortDescriptionTextView, claimDescription);

                    // Builds one item view per content item, in model order, inside a light theme
                    // overlay; each item's own theme is applied only when it has one.
                    List<PremiumPackInformationModel.ContentItem> items = model.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        PremiumPackInformationModel.ContentItem item = items.get(i);
                        PremiumPackInformationView contentView = new PremiumPackInformationView(new ContextThemeWrapper(getContext(), R.style.ThemeOverlay_Tornado_Light), null, 0);
                        if (item.getTheme() != null) {
                            contentView.setTheme(item.getTheme());
                        }
                        contentView.setModel(item);
                        // A subscribe click goes through the view model, which decides what comes
                        // next. A login click goes straight to the parent with mode 2, the same
                        // mode the Login event uses; the skeleton's account button uses mode 1.
                        contentView.setCallbacks(new PremiumPackInformationView.Callbacks() {
                            @Override
                            public void onSubscribeClick(String offerCode, PremiumPackInformationModel.ContentItem.SubscriptionMethod method) {
                                viewModel.onBuyClicked(offerCode, method.getVariantId(), method.getPspCode());
                            }

                            @Override
                            public void onLoginClick(String offerCode, PremiumPackInformationModel.ContentItem.SubscriptionMethod method) {
                                launchLoginProcess(2, offerCode, method.getVariantId(), method.getPspCode());
                            }
                        });
                        // Views are only collected here; they are placed in a container by the
                        // switch below.
                        mHolder.contentViews.add(contentView);
                    }

                    // Must run after the list is filled, so that every new item view is added to
                    // the container chosen for the current configuration.
                    switchContentsOrientationIfNeeded();


                    // Without an Operators block the channels view is hidden; with one, it takes
                    // the theme colour only when there is a theme.
                    if (operatorsChannels != null) {
                        mHolder.operatorsChannelsView.setOperatorsChannels(operatorsChannels);
                        if (model.getTheme() != null) {
                            mHolder.operatorsChannelsView.setColor(model.getTheme().mC2Color);
                        }
                    } else {
                        mHolder.operatorsChannelsView.setVisibility(View.GONE);
                    }

                    // Terms that are missing or empty hide the view. Otherwise a click opens the
                    // link in the app, but only if the same Text block supplied a link.
                    if (terms == null || terms.isEmpty()) {
                        mHolder.terms.setVisibility(View.GONE);
                    } else {
                        mHolder.terms.setText(terms);
                        mHolder.terms.setOnClickListener(v -> {
                            if (link != null) {
                                ScopeExtKt.getScope(this).getInstance(UriLauncher.class).openExternalUriInApp(Uri.parse(link));
                            }
                        });
                    }
                    // Without an Sso block the operators view is hidden; with one, a click opens
                    // the SSO deep link built by the scope's link creator.
                    if (sso != null) {
                        mHolder.operatorView.setPack(sso.getOperators(), sso.getMessage());
                        mHolder.operatorView.setOnClickListener(v -> DeepLinkHandler.open(getContext(), ScopeExtKt.getScope(this).getInstance(CommonDeepLinkCreator.class).createSsoLink()));
                    } else {
                        mHolder.operatorView.setVisibility(View.GONE);
                    }

                    /*
                     * Waits until the children are layout to load the mosaic
                     */
                    getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // While there is no view or the width is still 0, the listener stays
                            // registered and tries again before the next frame. Once a width is
                            // known it removes itself, so the mosaic is built once and at that
                            // width.
                            if (getView() != null && getView().getWidth() > 0 ) {
                                getView().getViewTreeObserver().removeOnPreDrawListener(this);
                                int width = getView().getWidth();
                                List<String> imageKeys = keys;
                                if (mHolder != null) {
                                    if (!imageKeys.isEmpty()) {
                                        String[] mosaicImages = new String[imageKeys.size()];
                                        imageKeys.toArray(mosaicImages);
                                        // Caps the image count at 8 on tablets and 12 on phones;
                                        // for example, 15 keys on a phone keep the first 12.
                                        String[] items = Arrays.copyOf(mosaicImages, Math.min(mosaicImages.length, AppManager.SingletonHolder.sInstance.isTablet() ? 8 : 12));
                                        MosaicBitmapHelper.RowManager rowManager = new MosaicBitmapHelper.RowManager() {
                                            @Override
                                            public int getRow(int index) {
                                                if (AppManager.SingletonHolder.sInstance.isTablet()) {
                                                    return 1;
                                                }
                                                if (index < 2) {
                                                    return 0;
                                                }
                                                if (index < 5) {
                                                    return 1;
                                                }
                                                if (index < 7) {
                                                    return 2;
                                                }
                                                if (index < 10) {
                                                    return 3;
                                                }

                                                return 4;
                                            }
                                        };
                                        // The bitmap is built for the measured view width. Both
                                        // callbacks check mHolder, because the load can finish
                                        // after onDestroyView has cleared it.
                                        mMosaicBitmapHelper = new MosaicBitmapHelper(items, rowManager, width, new MosaicBitmapHelper.Callback() {
                                            @Override
                                            public void onBitmapCreated(Bitmap bitmap) {
                                                mMosaicBitmapHelper = null;
                                                if (mHolder != null) {
                                                    mHolder.mosaicImageView.setImageBitmap(bitmap);
                                                }
                                            }

                                            @Override
                                            public void onBitmapFailed() {
                                                mMosaicBitmapHelper = null;
                                                if (mHolder != null) {
                                                    mHolder.mosaicImageView.setVisibility(View.GONE);
                                                }
                                            }
                                        });

                                        mMosaicBitmapHelper.loadBitmap();
                                    } else {
                                        // With no mosaic keys, the image view is hidden instead of
                                        // being left empty.
                                        mHolder.mosaicImageView.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // Returning true lets the current frame draw whether or not the mosaic
                            // was started.
                            return true;
                        }
                    });
                }
            });
            viewModel.getAccountButtonText().observe(getViewLifecycleOwner(), text -> {
                // The skeleton's account button; each item view shows its own from its model.
                if (null != mHolder) {
                    mSkeleton.setAccountButtonText(text);
                }
            });
            // Each event is unwrapped once; a null screen, or one that matches no branch, does
            // nothing.
            viewModel.getEvents().observe(getViewLifecycleOwner(), event -> {
                if (event != null) {
                    NavigationEvent screen = event.getContentIfNotHandled();
                    if (screen instanceof NavigationEvent.Login) {
                        // The parent keeps the offer, found by its three keys, to check it after the login.
                        Offer offer = ((NavigationEvent.Login) screen).getRequest().getOffer();
                        String variantId = null, pspCode = null;
                        // Finds the purchase method of the item holding this exact offer instance
                        // (compared by identity, not equality). If the list is null or nothing
                        // matches, the variant and PSP code stay null; if several items match, the
                        // last one wins.
                        for (GetAvailableOffersUseCase.Result.Item item : viewModel.getItems() != null ? viewModel.getItems() : new ArrayList<GetAvailableOffersUseCase.Result.Item>()) {
                            if (item.getOffer() == offer) {
                                variantId = item.getPurchaseMethod().getVariantId();
                                pspCode = item.getPurchaseMethod().getPspCode();
                            }
                        }
                        // A null offer sends a null code, so the parent starts login without an
                        // offer to check.
                        launchLoginProcess(2, offer != null ? offer.getCode() : null, variantId, pspCode);
                    } else if (screen instanceof NavigationEvent.Subscribe) {
                        PremiumSubscribeRequest request = ((NavigationEvent.Subscribe) screen).getRequest();
                        // Coupon requests open code entry; every other request goes to purchase
                        // with the same three keys.
                        if (request instanceof PremiumSubscribeRequest.EnterCoupon) {
                            enterCode(request.getOffer().getCode(), request.getVariantId(), request.getPspCode());
                        } else {
                            purchase(request.getOffer().getCode(), request.getVariantId(), request.getPspCode());
                        }
                    } else if (screen instanceof NavigationEvent.NotifySubscribeSuccess) {
                        // After a successful subscription, the receipt is checked against the
                        // request's offer code, variant and PSP code.
                        PremiumSubscribeResponse.Success response = ((NavigationEvent.NotifySubscribeSuccess) screen).getResponse();
                        PremiumSubscribeRequest request = response.getRequest();
                        doCheckReceipt(request.getOffer().getCode(), request.getVariantId(), request.getPspCode(), response.getReceipt());
                    } else if (screen instanceof NavigationEvent.Quit) {
                        launchCallbackUriOrDismiss();
                    } else if (screen instanceof NavigationEvent.DisplayDialog) {
                        PremiumPackInformationDialogModel model = ((NavigationEvent.DisplayDialog) screen).getModel();
                        // The dialog is shown only while a fragment manager exists. It goes into
                        // the child fragment manager, so its clicks reach this fragment's listener
                        // methods, and the extras carry the three keys back to
                        // onDialogPositiveClick.
                        if (getFragmentManager() != null) {
                            Bundle extras = new Bundle();
                            // These extra keys must match the ones read back in
                            // onDialogPositiveClick.
                            extras.putString("EXTRA_OFFER_CODE", model.getOfferCode());
                            extras.putString("EXTRA_VARIANT_ID", model.getVariantId());
                            extras.putString("EXTRA_PSP_CODE", model.getPspCode());

                            AbstractM6DialogFragment.Builder builder = new M6DialogFragment.Builder();
                            builder.title(model.getTitle());
                            builder.message(model.getMessage());
                            builder.positiveButtonText(model.getPositiveButtonText());
                            builder.negativeButtonText(model.getNegativeButtonText());
                            builder.preferParentFragmentListener(true);
                            builder.extras(extras);
                            M6DialogFragment dialog = (M6DialogFragment) builder.create();

                            dialog.show(getChildFragmentManager(), model.getTag());
                        }
                    }
                }
            });

            return view;
        }, new Callbacks() {
            // Help clicks are ignored; skip dismisses the whole flow; account starts login in mode
            // 1 with no offer.
            @Override
            public void onHelpClicked() {
            }

            @Override
            public void onSkipClicked() {
                dismissAll();
            }

            @Override
            public void onAccountClicked() {
                launchLoginProcess(1, null, null, null);
            }

        });

    }

    /**
     * Releases the skeleton's views, then empties and drops the holder, so that callbacks
     * outliving the view, such as a pending mosaic load, see null and skip.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mSkeleton.onDestroyView();

        if (mHolder != null) {
            mHolder.contentViews.clear();
            mHolder = null;
        }

    }

    /**
     * Negative, neutral and cancel are ignored, so the dialog simply closes.
     */
    @Override
    public void onDialogNegativeClick(final DialogFragment dialog, @Nullable Bundle extras) {
    }

    @Override
    public void onDialogNeutralClick(final DialogFragment dialog, @Nullable Bundle extras) {
    }

    @Override
    public void onDialogCancel(DialogFragment dialog, @Nullable Bundle extras) {
    }

    /**
     * Dismisses the dialog even after state is saved. The view model action runs only when the
     * offer code, variant, PSP code and dialog tag are all present, and it is posted to run after
     * the click is handled rather than inside it.
     */
    @Override
    public void onDialogPositiveClick(final DialogFragment dialog, @Nullable Bundle extras) {
        dialog.dismissAllowingStateLoss();
        final String code = extras != null ? extras.getString("EXTRA_OFFER_CODE") : null;
        final String variant = extras != null ? extras.getString("EXTRA_VARIANT_ID") : null;
        final String pspCode = extras != null ? extras.getString("EXTRA_PSP_CODE") : null;
        final String tag = dialog.getTag();
        if (code != null && tag != null && variant != null && pspCode != null) {
            helper.handler.post(new Runnable() {
                @Override
                public void run() {
                    viewModel.onDialogPositiveButtonClick(tag, code, variant, pspCode);
                }
            });
        }
    }

    /**
     * The resource boolean picks horizontal or vertical. Both containers are emptied before views
     * are re-added, because a view can have only one parent and would otherwise fail to be added.
     * The switcher then shows child 1 for the horizontal layout or child 0 for the vertical one.
     */
    public final void switchContentsOrientationIfNeeded() {
        if (getContext() != null && getContext().getResources().getBoolean(R.bool.premiumOffer_listHorizontal)) {
            if (mHolder == null) return;
            mHolder.verticalPackContents.removeAllViews();
            mHolder.horizontalPackContents.removeAllViews();
            for (PremiumPackInformationView contentView : mHolder.contentViews) {
                // Copies the margins from the view's current layout params, then sets a fixed
                // width from resources and fills the height of the horizontal row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) contentView.getLayoutParams());
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.animatedtoolbar_childContent_width);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mHolder.horizontalPackContents.addView(contentView, layoutParams);
            }
            mHolder.packContentsViewSwitcher.setDisplayedChild(1);
        } else {
            if (mHolder == null) return;
            mHolder.horizontalPackContents.removeAllViews();
            mHolder.verticalPackContents.removeAllViews();
            // 4 dp converted to pixels for the current density; for example, at density 2.0 that
            // gives 8 px.
            int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
            List<PremiumPackInformationView> contentViews = mHolder.contentViews;
            for (int i = 0; i < contentViews.size(); i++) {
                PremiumPackInformationView contentView = contentViews.get(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) contentView.getLayoutParams());
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.animatedtoolbar_childContent_width);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Every view after the first gets the 4 dp gap, unless its params already have a
                // top margin.
                if (i > 0 && layoutParams.topMargin == 0) {
                    layoutParams.topMargin = marginTop;
                }
                mHolder.verticalPackContents.addView(contentView, layoutParams);
            }
            mHolder.packContentsViewSwitcher.setDisplayedChild(0);
        }
    }

    /**
     * Holds the views found in the inflated content; one holder exists per created view, and it is
     * discarded in onDestroyView.
     */
    public static class ViewHolder {

        public ViewSwitcher packContentsViewSwitcher;
        public ViewGroup verticalPackContents;
        public ViewGroup horizontalPackContents;
        public TextView claimTextView;
        public TextView shortDescriptionTextView;
        public ImageView mosaicImageView;
        public TextView terms;
        public PremiumSubscriptionOperators operatorView;
        public OperatorsChannelsView operatorsChannelsView;
        /**
         * The item views in model order. They are owned by this list and moved between the two
         * containers on every orientation switch.
         */
        public List<PremiumPackInformationView> contentViews;

    }
}
