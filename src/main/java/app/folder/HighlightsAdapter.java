/*
 * Shows a folder's highlights, with an optional pairing entry in front of them. setItems prepends
 * a BellaVioHighlight only when bellaVioState is ready, and getItemViewType picks the holder type
 * for each row. Highlight rows load a sized main image through Picasso, a logo, a service logo and
 * themed texts. A successful image load schedules a pre-draw update of the row's
 * KenBurnsController, which onLayout also drives. Taps go through HighlightClickListener to the
 * folder fragment's callbacks, while the pairing row opens a deep link built from its ready data.
 */
package app.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ListenerBroadcaster;
import app.bellavio.model.BellaVioIdle;
import app.bellavio.model.BellaVioState;
import app.deeplink.UriFactory;
import app.drawable.PlaceholderBackground;
import app.programlist.ItemAdapter;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.ui2.KenBurnsController;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady;
import fr.m6.m6replay.feature.bellavio.highlight.BellaVioHighlight;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.helper.image.Format;
import fr.m6.m6replay.model.Highlight;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Item;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.widget.PremiumIndicator;
import image.ImageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses view type 1 for an BellaVioHighlight and type 0 for every other item.
 */
public final class HighlightsAdapter extends ItemAdapter<Item, RecyclerView.ViewHolder> {

    /**
     * Has no methods, but a non-null instance must be a HighlightsFolderFragment because
     * HighlightClickListener casts it on each tap.
     */
    public interface HighlightsAdapterListener {

    }

    /**
     * Handed to every BellaVioViewHolder, which uses it to build the URI opened on tap.
     */
    public final UriFactory urlResolver;
    /**
     * The last list given to setItems, kept apart from items so that the pairing entry is added to
     * a new list and never to this one.
     */
    public List<Item> itemsWithoutPairing;
    /**
     * Read at click time, so replacing it also changes what rows that are already bound report to.
     */
    public HighlightsAdapterListener clickListener;
    /**
     * Read only inside setItems, so a state change shows or hides the pairing entry only after the
     * next setItems call.
     */
    public BellaVioState bellaVioState = BellaVioIdle.INSTANCE;

    public HighlightsAdapter(Context context, Service service, HighlightsAdapterListener listener, UriFactory url) {
        super(context, service);
        clickListener = listener;
        urlResolver = url;
    }

    @Override
    public final int getItemViewType(int position) {
        Item item = getItem(position);
        // Highlight is tested first; anything that is neither type, including null, also maps to 0
        // and is bound as a highlight row.
        if (item instanceof Highlight) {
            return 0;
        }
        if (item instanceof BellaVioHighlight) {
            return 1;
        }
        return 0;
    }

    /**
     * Sets the items, preceded by an auto pairing highlight when auto pairing is ready.
     *
     * @param items The new item list
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<Item> items) {
        // itemsWithoutPairing keeps the list without the auto pairing item; items is the list
        // actually displayed.
        itemsWithoutPairing = items;
        // Only the ready state adds an entry: the wrapped ready data goes first, so with three
        // items the shown list has four and the real items move to positions 1 to 3.
        if (bellaVioState instanceof BellaVioReady) {
            BellaVioHighlight bellaVio = new BellaVioHighlight((BellaVioReady) bellaVioState);
            ArrayList<Item> albums = new ArrayList<>(itemsWithoutPairing != null ? itemsWithoutPairing.size() : 1);
            albums.add(bellaVio);
            // A null list yields a one-item list that holds only the pairing entry.
            if (itemsWithoutPairing != null) {
                albums.addAll(itemsWithoutPairing);
            }
            this.items = albums;
        } else {
            // In any other state the given list is shown as is, so itemsWithoutPairing and items
            // are the same object.
            this.items = items;
        }
        // A full refresh, since the row count may differ by one besides any change of content.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped until ItemAdapter has a positive itemWidth, so a recycled holder
        // keeps its previous content in that case.
        if (itemWidth > 0) {
            switch (holder.getItemViewType()) {
                case 0: {
                    HighlightViewHolder highlightViewHolder = (HighlightViewHolder) holder;
                    Highlight item = (Highlight) getItem(position);

                    // The height is 16:9 of the width enlarged by 15%, and the width is derived
                    // back from it. For itemWidth 160: 160/16*9 = 90, times 1.15 gives about
                    // 103.5, truncated to 103. Then 103*16/9 = 183.1, truncated to 183.
                    int adjustedItemHeight = (int) (itemWidth / 16f * 9f * 1.15f);
                    int adjustedItemWidth = (int) (adjustedItemHeight * 16f / 9f);

                    // Service icon, used as placeholder and fallback for the highlight image
                    Drawable fallbackBackgroundDrawable = Service.createIcon(context, item.relatedService);

                    // Set highlight main image
                    String highlightMainImageUrl = null;
                    final Image highlightMainImage = item.getMainImage();
                    if (highlightMainImage != null) {
                        // The adjusted size goes into the ImageRequest, whose string form is the
                        // URL loaded below.
                        ImageRequest imageRequest = ImageRequest.create(highlightMainImage.externalKey);
                        imageRequest.fit = Fit.MAX;
                        imageRequest.width = adjustedItemWidth;
                        imageRequest.height = adjustedItemHeight;
                        imageRequest.setQuality(80);

                        highlightMainImageUrl = imageRequest.toString();
                    }

                    // With a URL, Picasso shows the service icon while loading, then resizes to
                    // itemWidth by the adjusted height and center-crops. In the example that is
                    // 160x103, not the 183 requested. Without a URL the icon is set directly and
                    // no Ken Burns update is scheduled.
                    if (!TextUtils.isEmpty(highlightMainImageUrl)) {
                        com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.get().load(highlightMainImageUrl);
                        requestCreator.placeholder(fallbackBackgroundDrawable);
                        requestCreator.resize(itemWidth, adjustedItemHeight);
                        requestCreator.centerCrop();
                        // HighlightPreDrawCallback acts only on a successful load.
                        requestCreator.into(highlightViewHolder.highlightImage,
                                new HighlightPreDrawCallback(highlightViewHolder));
                    } else {
                        highlightViewHolder.highlightImage.setImageDrawable(fallbackBackgroundDrawable);
                    }

                    // Set highlight logo image
                    String highlightLogoUrl = null;
                    Image highlightLogoImage = item.getImage(Image.Role.LOGO);
                    if (highlightLogoImage != null) {
                        ImageRequest mainImageRequest = ImageRequest.create(highlightLogoImage.externalKey);
                        // The logo is requested at the height set in the logo view's layout
                        // params, as WebP with fit MAX.
                        mainImageRequest.height = highlightViewHolder.logo.getLayoutParams().height;
                        mainImageRequest.fit = Fit.MAX;
                        mainImageRequest.format = Format.WEBP;
                        highlightLogoUrl = mainImageRequest.toString();
                    }

                    // Picasso is called even when the highlight has no logo image, in which case
                    // the URL is null.
                    com.squareup.picasso.Picasso.get().load(highlightLogoUrl)
                            .into(highlightViewHolder.logo, null);

                    // Set service logo image
                    if (item.relatedService != null) {
                        Service relatedService = item.relatedService;
                        ImageView serviceLogo = highlightViewHolder.serviceLogo;
                        BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(context);
                        // The service logo is a bundled drawable at the S20 size in its coloured
                        // variant, built for the highlight's related service.
                        builder.setPath(Service.getLogoPath(relatedService, BundlePath.LogoSize.S20, ServiceIconType.COLORED));
                        Drawable drawable = builder.build();
                        serviceLogo.setImageDrawable(drawable);
                        serviceLogo.setVisibility(View.VISIBLE);
                    } else {
                        // With no related service the service logo is hidden.
                        highlightViewHolder.serviceLogo.setVisibility(View.GONE);
                    }

                    // Title and action views may be absent from the layout, hence the null checks;
                    // empty text hides the view.
                    if (highlightViewHolder.titleView != null) {
                        if (!TextUtils.isEmpty(item.getTitle())) {
                            highlightViewHolder.titleView.setText(item.getTitle());
                            highlightViewHolder.titleView.setVisibility(View.VISIBLE);
                        } else {
                            highlightViewHolder.titleView.setVisibility(View.GONE);
                        }
                    }

                    if (highlightViewHolder.actionView != null) {
                        if (!TextUtils.isEmpty(item.url)) {
                            highlightViewHolder.actionView.setText(item.url);
                            // The action row shows the URL text itself, with the action type's
                            // logo as its left drawable.
                            highlightViewHolder.actionView.setCompoundDrawablesWithIntrinsicBounds(item.actionType.getLogoResId(), 0, 0, 0);
                            highlightViewHolder.actionView.setVisibility(View.VISIBLE);
                        } else {
                            highlightViewHolder.actionView.setVisibility(View.GONE);
                        }
                    }

                    // Colours come from the adapter's own service theme, not from the highlight's
                    // related service.
                    Theme theme = Service.getTheme(service);

                    if (highlightViewHolder.titleView != null) {
                        // Clears any shadow and uses theme-coloured text on white; the action view
                        // below gets the theme colour at alpha 221 of 255.
                        highlightViewHolder.titleView.setShadowLayer(0f, 0f, 0f, 0);
                        highlightViewHolder.titleView.setTextColor(theme.color);
                        highlightViewHolder.titleView.setBackgroundColor(Color.WHITE);
                    }

                    if (highlightViewHolder.actionView != null) {
                        highlightViewHolder.actionView.setShadowLayer(0f, 0f, 0f, 0);
                        highlightViewHolder.actionView.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(theme.color, 221));
                    }

                    // A new listener is attached on each bind so that it carries the current
                    // holder and highlight.
                    holder.itemView.setOnClickListener(new HighlightClickListener(this, highlightViewHolder, item));

                    // The related service passed here may be null.
                    highlightViewHolder.premiumIndicator.applyService(item.relatedService, item);
                    break;
                }
                case 1: {
                    BellaVioViewHolder bellaVioViewHolder = (BellaVioViewHolder) holder;
                    // Stored on the holder because its click handler reads it later.
                    bellaVioViewHolder.highlight = (BellaVioHighlight) getItem(position);
                    // The message resource is formatted with the app display name as its argument.
                    bellaVioViewHolder.messageView.setText(bellaVioViewHolder.itemView.getContext().getString(StringResources.bellavio_highlightBox_message, bellaVioViewHolder.itemView.getContext().getString(StringResources.all_appDisplayName)));
                    break;
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the pairing layout. Any other type gets the highlight layout and a
        // holder built with the parent for its Ken Burns controller.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.bellavio_highlight_item, parent, false);
                        return new BellaVioViewHolder(view, urlResolver);
            default:
                return new HighlightViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResources.folder_highlight_item, parent, false), parent);
        }
    }

    /**
     * Holder for the pairing entry. The whole row is the click target and gets a
     * PlaceholderBackground when it is created.
     */
    public static final class BellaVioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final UriFactory urlResolver;
        public BellaVioHighlight highlight;
        public TextView messageView;

        public BellaVioViewHolder(View view, UriFactory urlResolver) {
            super(view);
            this.urlResolver = urlResolver;
            messageView = view.findViewById(ViewIds.box_text_view);
            view.setBackground(new PlaceholderBackground());
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Uses the highlight set by the last bind. The uid, network, network id, box type and
            // box id of the ready data build the URI for DeepLinkHandler, and then trackLiveError
            // is called with the network and box type.
            BellaVioReady ready = highlight.getBellaVioReady();
            DeepLinkHandler.open(view.getContext(), urlResolver.buildShareUri(ready.getUid(), ready.getNetwork(), ready.getNetworkId(), ready.getBoxType(), ready.getBoxId()));
            ListenerBroadcaster.INSTANCE.trackLiveError(ready.getNetwork(), ready.getBoxType());
        }
    }

    /**
     * Holder for highlight rows. Its KenBurnsController on the highlight image is updated both
     * from onLayout and from HighlightPreDrawListener.
     */
    public static final class HighlightViewHolder extends RecyclerView.ViewHolder implements KenBurnsController.Host {

        public ImageView highlightImage;
        public ImageView logo;
        public ImageView serviceLogo;
        public TextView titleView;
        public TextView actionView;
        public KenBurnsController visibilityTracker;
        public PremiumIndicator premiumIndicator;

        public HighlightViewHolder(View view, ViewGroup parent) {
            super(view);
            // Init views
            highlightImage = view.findViewById(ViewIds.highlight_image);
            serviceLogo = view.findViewById(ViewIds.highlight_service_logo);
            logo = view.findViewById(ViewIds.highlight_logo);
            titleView = view.findViewById(ViewIds.highlight_title);
            actionView = view.findViewById(ViewIds.highlight_action);
            visibilityTracker = new KenBurnsController(1,
                    parent, highlightImage, null, true);
            premiumIndicator = view.findViewById(ViewIds.premium_indicator);
        }

        /**
         * See KenBurnsController.Host
         */
        @Override
        public final void onLayout() {
            // Same update as the pre-draw listener, fed with the row's top edge within its parent.
            visibilityTracker.update(itemView.getTop());
        }
    }
}
