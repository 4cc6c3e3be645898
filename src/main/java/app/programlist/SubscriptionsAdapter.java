/*
 * Renders a settings screen of subscription sections through ExpandableAdapter. Each
 * SubscriptionSection in items is a group with a header, SubscriptionRow children and an optional
 * footer, and its viewType is reported as the group view type. Counts fall back to zero while
 * items is null, but the bind methods index items directly, so it must be assigned before rows are
 * bound. Header, footer, FAQ-link and manage taps go to separate listener classes that receive
 * this adapter and the bound positions. Subscribe buttons instead call the
 * SettingsSubscriptionsFragment given as the listener, looking the row up in that fragment's
 * pendingItems.
 */
package app.programlist;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ExpandableAdapter;

import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.subscriptions.SectionHeader;
import app.subscriptions.SubscriptionRow;
import app.subscriptions.SubscriptionSection;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase;
import fr.m6.m6replay.fragment.settings.SettingsSubscriptionsFragment;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.util.Origin;
import fr.m6.m6replay.widget.PremiumIndicator;

import java.util.ArrayList;
import java.util.List;


public final class SubscriptionsAdapter extends ExpandableAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Sections to display, one group each. Null means an empty list for the count methods.
     */
    public List<SubscriptionSection> items;
    /**
     * Must be a SettingsSubscriptionsFragment for the subscribe buttons to work, because
     * configureButton casts it to that type.
     */
    public SubscriptionsListener listener;

    public interface SubscriptionsListener {
    }

    public SubscriptionsAdapter(Context context, SubscriptionsListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getGroupViewType(int groupPosition) {
        return items != null ? items.get(groupPosition).viewType : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        return items != null ? items.get(groupPosition).children.size() : 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // A section shows a footer row only when its footer field is non-null.
        return items != null && items.get(groupPosition).footer != null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(LayoutResources.settings_subscription_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFaqViewHolder(ViewGroup parent) {
        View view = inflater.inflate(LayoutResources.settings_subscription_faq_item, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = inflater.inflate(LayoutResources.settings_subscription_item, parent, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        View view = inflater.inflate(LayoutResources.settings_subscription_footer_sixplay, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        SectionHeader header = items.get(groupPosition).header;

        // The empty and summary views are mutually exclusive. Both visibilities are set on every
        // bind so a recycled holder does not keep the state of another section.
        if (header.isEmpty) {
            headerViewHolder.emptyView.setVisibility(View.VISIBLE);
            headerViewHolder.summaryView.setVisibility(View.GONE);
        } else {
            headerViewHolder.emptyView.setVisibility(View.GONE);
            headerViewHolder.summaryView.setVisibility(View.VISIBLE);
        }

        headerViewHolder.headerTitleView.setText(header.title);

        // A logo URL takes precedence over a ready-made drawable. With neither, the logo view is
        // hidden rather than left showing an earlier image.
        if (header.logoUrl != null) {
            headerViewHolder.headerLogoView.setVisibility(View.VISIBLE);
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(context);
            builder.url = header.logoUrl;
            headerViewHolder.headerLogoView.setImageDrawable(builder.build());
        } else if (header.logoDrawable != null) {
            headerViewHolder.headerLogoView.setVisibility(View.VISIBLE);
            headerViewHolder.headerLogoView.setImageDrawable(header.logoDrawable);
        } else {
            headerViewHolder.headerLogoView.setVisibility(View.GONE);
        }

        // The text is assigned even when null, so a hidden button also loses any stale label.
        headerViewHolder.summaryButton.setVisibility(header.buttonText != null ? View.VISIBLE : View.GONE);
        headerViewHolder.summaryButton.setText(header.buttonText);
        headerViewHolder.headerDescriptionView.setVisibility(header.description != null ? View.VISIBLE : View.GONE);
        headerViewHolder.headerDescriptionView.setText(header.description);
        // Both listeners capture groupPosition as it is at bind time.
        headerViewHolder.summaryButton.setOnClickListener(new ManageSubscriptionClickListener(this, groupPosition));
        headerViewHolder.emptyView.setOnClickListener(new CancelSubscriptionClickListener(this, groupPosition));
    }

    @Override
    public void onBindFaqViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
        SectionHeader header = items.get(groupPosition).header;
        // header.title is a format string into which linkText is inserted. For example, title "See
        // %s for help" with linkText "FAQ" gives "See FAQ for help".
        String faqLabel = String.format(header.title, header.linkText);

        SpannableStringBuilder builder = new SpannableStringBuilder(faqLabel);
        // The first occurrence of linkText in the formatted label becomes the clickable range. In
        // the example it starts at 4 and ends at 7. If the label does not contain linkText, start
        // is -1 and setSpan rejects the range.
        int start = TextUtils.indexOf(faqLabel, header.linkText, 0);
        int end = start + header.linkText.length();
        builder.setSpan(new TermsClickableSpan(this, groupPosition), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        faqViewHolder.faqLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        faqViewHolder.faqLinkView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
        SubscriptionRow row = items.get(groupPosition).getChild(childPosition);

        // The indicator description always uses an opaque light grey (200, 200, 200), whatever the
        // row contains.
        subscriptionViewHolder.indicatorDescView.setTextColor(Color.argb(255, 200, 200, 200));

        Drawable imageDrawable = null;
        if (row.imageUrl != null) {
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(context);
            builder.url = row.imageUrl;
            imageDrawable = builder.build();
        }
        // A null drawable is set when the row has no URL, clearing any image left from a recycled
        // binding.
        subscriptionViewHolder.logoView.setImageDrawable(imageDrawable);
        subscriptionViewHolder.logoView.setContentDescription(row.contentDescription);
        subscriptionViewHolder.logoView.setVisibility(row.imageUrl != null ? View.VISIBLE : View.GONE);

        subscriptionViewHolder.titleView.setText(row.title);
        subscriptionViewHolder.titleView.setVisibility(row.title != null ? View.VISIBLE : View.GONE);

        subscriptionViewHolder.hintView.setText(row.hint);
        subscriptionViewHolder.hintView.setVisibility(row.hint != null ? View.VISIBLE : View.GONE);

        // twoLineIndicator selects how many lines the PremiumIndicator may use: 2 when true, 1
        // otherwise.
        int lines = row.twoLineIndicator ? 2 : 1;
        subscriptionViewHolder.subscriptionIndicator.setContent(row.indicatorValue, lines);
        subscriptionViewHolder.indicatorDescView.setText(row.indicatorDescription);

        subscriptionViewHolder.purchaseDescView.setVisibility(row.purchaseDescription != null ? View.VISIBLE : View.GONE);
        subscriptionViewHolder.purchaseDescView.setText(row.purchaseDescription);

        subscriptionViewHolder.restoreDescView.setVisibility(row.restoreDescription != null ? View.VISIBLE : View.GONE);
        subscriptionViewHolder.restoreDescView.setText(row.restoreDescription);

        // The manage label comes from an HTML string resource. Flag 0 is HtmlCompat's legacy
        // parsing mode.
        subscriptionViewHolder.manageView.setText(androidx.core.text.HtmlCompat.fromHtml(context.getString(StringResources.settings_subscriptionsManage_action), 0));

        subscriptionViewHolder.manageView.setVisibility(row.manageable ? View.VISIBLE : View.GONE);
        // Both subscribe buttons share the same group and child positions, so each resolves to the
        // same row when tapped.
        configureButton(row.subscribeText1, subscriptionViewHolder.subscribeButton1, groupPosition, childPosition);
        configureButton(row.subscribeText2, subscriptionViewHolder.subscribeButton2, groupPosition, childPosition);

        // The listener is attached even when manageView is hidden.
        subscriptionViewHolder.manageView.setOnClickListener(new SubscriptionStoreClickListener(this, groupPosition, childPosition));
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        footerViewHolder.itemView.setOnClickListener(new RemoveSubscriptionClickListener(this, groupPosition));
    }

    /**
     * Shows the button with the given label and a theme-coloured tint, or hides it when text is
     * null. A click on a shown button opens the row's offer, either as a deep link or as a
     * transfer dialog.
     */
    public void configureButton(String text, Button button, final int groupPosition, final int childPosition) {
        if (text != null) {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            // Each shade keeps the base alpha and scales every RGB channel, truncating toward
            // zero. For a channel of 201, the pressed shade is (int) 160.8 = 160 and the disabled
            // shade is (int) 60.3 = 60.
            int backgroundColor = Theme.DEFAULT.color;
            // Pressed and disabled tints are darker shades of the theme colour
            int backgroundColorPressed = Color.argb(Color.alpha(backgroundColor),
                    (int) (Color.red(backgroundColor) * 0.8F),
                    (int) (Color.green(backgroundColor) * 0.8F),
                    (int) (Color.blue(backgroundColor) * 0.8F));
            int backgroundColorDisabled = Color.argb(Color.alpha(backgroundColor),
                    (int) (Color.red(backgroundColor) * 0.3F),
                    (int) (Color.green(backgroundColor) * 0.3F),
                    (int) (Color.blue(backgroundColor) * 0.3F));
            // ColorStateList picks the first entry whose states match. A disabled button therefore
            // gets the disabled tint even while pressed, and the empty state set at the end is the
            // default for everything else.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_pressed},
                            new int[0]
                    },
                    new int[]{
                            backgroundColorDisabled,
                            backgroundColorPressed,
                            backgroundColor
                    });
            ViewCompat.setBackgroundTintList(button, colorStateList);
            // SRC_IN keeps the background's shape and alpha but replaces its colour with the tint.
            ViewCompat.setBackgroundTintMode(button, PorterDuff.Mode.SRC_IN);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time. If it is null the tap does nothing.
                    SubscriptionsListener currentListener = listener;
                    if (currentListener != null) {
                        SettingsSubscriptionsFragment settingsSubscriptionsFragment = (SettingsSubscriptionsFragment) currentListener;
                        // The row is looked up in the fragment's pendingItems, not in this
                        // adapter's items, using the positions captured when the button was bound.
                        // A null list means the tap does nothing.
                        ArrayList pendingItems = settingsSubscriptionsFragment.pendingItems;
                        if (pendingItems != null) {
                            SubscriptionRow child = ((SubscriptionSection) pendingItems.get(groupPosition)).getChild(childPosition);
                            GetCurrentSubscriptionsUseCase.Result.SubscriptionItem subscriptionItem = child.subscriptionItem;
                            // Subscribable items open a deep link for the offer id, tagged with
                            // the settings origin. Every other item type shows the transfer dialog
                            // for its offer id instead.
                            if (subscriptionItem instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) {
                                DeepLinkHandler.open(settingsSubscriptionsFragment.getContext(),
                                        settingsSubscriptionsFragment.mDeepLinkCreator.createDeepLink(subscriptionItem.getOffer().id, Origin.SETTINGS));
                            } else {
                                settingsSubscriptionsFragment.showTransferDialog(subscriptionItem.getOffer().id);
                            }
                        }
                    }
                }
            });
        } else {
            // Hiding the button leaves any earlier click listener attached, but a GONE view cannot
            // be tapped.
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the single TextView whose spanned FAQ text is set in onBindFaqViewHolder.
     */
    public final class FaqViewHolder extends RecyclerView.ViewHolder {

        public TextView faqLinkView;

        public FaqViewHolder(View itemView) {
            super(itemView);
            faqLinkView = (TextView) itemView.findViewById(ViewIds.faq_link);
        }
    }

    /**
     * Looks its views up once per holder. The empty-state button text does not depend on the
     * section, so it is set here from an HTML string resource rather than on each bind.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View summaryView;
        public View emptyView;

        public TextView headerTitleView;
        public ImageView headerLogoView;
        public TextView headerDescriptionView;
        public TextView summaryButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            summaryView = itemView.findViewById(ViewIds.header_summary);
            emptyView = itemView.findViewById(ViewIds.header_empty);
            headerTitleView = (TextView) itemView.findViewById(ViewIds.header_title);
            headerLogoView = (ImageView) itemView.findViewById(ViewIds.header_logo);
            headerDescriptionView = (TextView) itemView.findViewById(ViewIds.header_description);
            summaryButton = (TextView) itemView.findViewById(ViewIds.header_summary_button);
            TextView headerEmptyButtonView = (TextView) itemView.findViewById(ViewIds.header_empty_button);
            headerEmptyButtonView.setText(androidx.core.text.HtmlCompat.fromHtml(itemView.getResources().getString(StringResources.settings_subscriptionsOperatorAdd_action), 0));
        }
    }

    /**
     * Caches every view of a subscription row so onBindChildViewHolder avoids repeated
     * findViewById calls when holders are recycled.
     */
    public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView hintView;
        public PremiumIndicator subscriptionIndicator;
        public TextView indicatorDescView;
        public TextView purchaseDescView;
        public TextView restoreDescView;
        public TextView manageView;
        public Button subscribeButton1;
        public Button subscribeButton2;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(ViewIds.pack_logo);
            titleView = (TextView) itemView.findViewById(ViewIds.pack_title);
            hintView = (TextView) itemView.findViewById(ViewIds.pack_hint);
            subscriptionIndicator = (PremiumIndicator) itemView.findViewById(ViewIds.subscription_indicator);
            indicatorDescView = (TextView) itemView.findViewById(ViewIds.subscription_indicator_desc);
            purchaseDescView = (TextView) itemView.findViewById(ViewIds.purchase_description);
            restoreDescView = (TextView) itemView.findViewById(ViewIds.restore_description);
            manageView = (TextView) itemView.findViewById(ViewIds.subscription_manage);
            subscribeButton1 = (Button) itemView.findViewById(ViewIds.subscribe1);
            subscribeButton2 = (Button) itemView.findViewById(ViewIds.subscribe2);
        }
    }

    /**
     * The footer's link text is the same for every section, so it is set once here from an HTML
     * string resource. Per-section click handling is attached in onBindFooterViewHolder.
     */
    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            TextView restoreSubscriptionsLinkView = (TextView) itemView.findViewById(ViewIds.restore_subscriptions_link);
            restoreSubscriptionsLinkView.setText(androidx.core.text.HtmlCompat.fromHtml(itemView.getResources().getString(StringResources.settings_subscriptionsAllRetrieve_action_android), 0));
        }
    }
}
