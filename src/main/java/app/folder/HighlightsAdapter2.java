/*
 * Feeds a ViewPager of highlight pages. setHighlights keeps the given list and builds the shown
 * items, putting a BellaVioHighlight first when bellaVioState is a BellaVioReady. instantiateItem
 * then inflates a pairing box page for that entry, and for every other entry a highlight page with
 * image, logos, texts and click callback. Because getItemPosition always answers POSITION_NONE,
 * each notifyDataSetChanged makes the pager rebuild all pages. Highlight pages carry a
 * HighlightTag whose KenBurnsController HighlightPageTransformer moves during scrolls, and
 * bellaVioState has to be set before setHighlights for the box to appear.
 */
package app.folder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.flaviofaria.kenburnsview.KenBurnsView;

import app.bellavio.model.BellaVioIdle;
import app.bellavio.model.BellaVioState;
import app.deeplink.UriFactory;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.ui.drawable.PressedColorDrawable;
import app.ui2.KenBurnsController;
import app.home.HomeItemListener;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady;
import fr.m6.m6replay.feature.bellavio.highlight.BellaVioHighlight;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.fragment.folder.TabletHighlightsFolderFragment;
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
import app.drawable.PlaceholderBackground;
import fr.m6.m6replay.animation.SimpleTransitionGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HighlightsAdapter2 extends PagerAdapter {
    /**
     * Only setHighlights reads this, so a new state changes the pages only after the next
     * setHighlights call; the idle default shows no box.
     */
    public BellaVioState bellaVioState = BellaVioIdle.INSTANCE;
    public Context context;
    /**
     * Also read by BellaVioClickListener to build the box's share link.
     */
    public final UriFactory deepLinkFactory;
    /**
     * The list last given to setHighlights, without the box; items is what the pager shows, so
     * with the box every highlight sits one position later there.
     */
    public List<? extends Item> highlights;
    public List<? extends Item> items;
    /**
     * On click it is cast to TabletHighlightsFolderFragment, so it must be that type or null; null
     * turns highlight clicks into no-ops.
     */
    public HighlightListener listener;
    public HighlightPageTransformer pageTransformer = new HighlightPageTransformer();
    public Theme theme;

    public interface HighlightListener {
    }

    /**
     * Set as the tag of each highlight page so HighlightPageTransformer can reach the page's
     * controller; box pages get none.
     */
    public final class HighlightTag {
        public KenBurnsController controller;

        public HighlightTag(ViewGroup viewGroup, ImageView imageView) {
            // The controller gets the pager container and the page's KenBurnsView, and a parallax
            // ratio of 0.3.
            KenBurnsController kenBurnsController = new KenBurnsController(0, viewGroup, imageView, null, false);
            kenBurnsController.setParallaxRatio(0.3f);
            this.controller = kenBurnsController;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough.
        return view == object;
    }

    // Always recreates the pages when the data set changes
    @Override
    public final int getItemPosition(Object object) {
        // Inserting or dropping the box shifts every position by one, so pages cannot be kept in
        // place.
        return POSITION_NONE;
    }

    public HighlightsAdapter2(Context context, Service service, HighlightListener highlightListener, UriFactory uriFactory) {
        this.context = context;
        this.theme = Service.getTheme(service);
        this.listener = highlightListener;
        this.deepLinkFactory = uriFactory;
        // Both lists start as the same empty list, so getCount is 0 until setHighlights runs.
        List<? extends Item> emptyList = Collections.emptyList();
        this.items = emptyList;
        this.highlights = emptyList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, final int position) {
        // position indexes items, not highlights, so with the box present position 1 is the first
        // highlight.
        Item item = this.items.get(position);
        if (item instanceof BellaVioHighlight) {
            BellaVioHighlight bellaVioHighlight = (BellaVioHighlight) item;
            View boxView = LayoutInflater.from(this.context).inflate(LayoutResources.bellavio_highlight_item, viewGroup, false);
            boxView.setBackground(new PlaceholderBackground());
            TextView textView = (TextView) boxView.findViewById(ViewIds.box_text_view);
            Context context = this.context;
            // The box message is formatted with the app's display name as its argument.
            textView.setText(context.getString(StringResources.bellavio_highlightBox_message, new Object[]{context.getString(StringResources.all_appDisplayName)}));
            // Box pages get no HighlightTag, so the page transformer leaves them alone.
            boxView.setOnClickListener(new BellaVioClickListener(this, bellaVioHighlight));
            viewGroup.addView(boxView);
            return boxView;
        }
        // Every item that is not an BellaVioHighlight must be a Highlight, or this cast throws.
        final Highlight highlight = (Highlight) item;
        final View highlightView = LayoutInflater.from(this.context).inflate(LayoutResources.folder_highlight_item, viewGroup, false);
        final KenBurnsView kenBurnsView = (KenBurnsView) highlightView.findViewById(ViewIds.highlight_image);
        ImageView serviceLogoView = (ImageView) highlightView.findViewById(ViewIds.highlight_service_logo);
        ImageView logoView = (ImageView) highlightView.findViewById(ViewIds.highlight_logo);
        TextView titleView = (TextView) highlightView.findViewById(ViewIds.highlight_title);
        TextView subtitleView = (TextView) highlightView.findViewById(ViewIds.highlight_subtitle);
        TextView actionView = (TextView) highlightView.findViewById(ViewIds.highlight_action);
        PremiumIndicator premiumIndicator = (PremiumIndicator) highlightView.findViewById(ViewIds.premium_indicator);
        // Title, subtitle and action may be absent from the layout and are null-checked; the main
        // image, both logo views and the premium indicator are used unchecked, so the layout must
        // provide them.
        if (titleView != null) {
            titleView.setTextColor(this.theme.color);
            titleView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            applyBackground(titleView, new PressedColorDrawable(-1));
        }
        if (subtitleView != null) {
            // Subtitle and action backgrounds use alpha 221 of 255, about 87% opaque: white here,
            // the theme colour below.
            applyBackground(subtitleView, new PressedColorDrawable(Color.argb(221, 255, 255, 255)));
            subtitleView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        }
        if (actionView != null) {
            applyBackground(actionView, new PressedColorDrawable(androidx.core.graphics.ColorUtils.setAlphaComponent(this.theme.color, 221)));
            actionView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        }
        Image mainImage = highlight.getMainImage();
        String logoUrl = null;
        String uri;
        if (mainImage != null) {
            ImageRequest mainRequest = ImageRequest.create(mainImage.url);
            // The width is the container's current width, which is 0 before the pager's first
            // layout.
            mainRequest.width = viewGroup.getWidth();
            mainRequest.fit = Fit.MAX;
            mainRequest.format = Format.WEBP;
            mainRequest.setQuality(80);
            uri = mainRequest.toString();
        } else {
            uri = null;
        }
        // No main image or an empty URL skips the load, leaving the KenBurnsView without a
        // picture.
        if (!TextUtils.isEmpty(uri)) {
            com.squareup.picasso.Picasso.get().load(uri).into(kenBurnsView, null);
        }
        kenBurnsView.setTransitionGenerator(new SimpleTransitionGenerator());
        Service service = highlight.relatedService;
        if (service != null) {
            BundleDrawable.BundleDrawableBuilder bundleDrawableBuilder = new BundleDrawable.BundleDrawableBuilder(this.context);
            bundleDrawableBuilder.setLogoPath(Service.getLogoPath(service, BundlePath.LogoSize.S24, ServiceIconType.COLORED));
            serviceLogoView.setImageDrawable(bundleDrawableBuilder.build());
        } else {
            serviceLogoView.setVisibility(View.GONE);
        }
        Image image = highlight.getImage(Image.Role.LOGO);
        if (image != null) {
            ImageRequest logoRequest = ImageRequest.create(image.url);
            logoRequest.height = logoView.getLayoutParams().height;
            logoRequest.fit = Fit.MAX;
            logoRequest.format = Format.WEBP;
            logoUrl = logoRequest.toString();
        }
        // Unlike the main image, the logo load also runs when no logo image exists, with logoUrl
        // still null.
        com.squareup.picasso.Picasso.get().load(logoUrl).into(logoView, null);
        if (titleView != null) {
            if (!TextUtils.isEmpty(highlight.getTitle())) {
                titleView.setText(highlight.getTitle());
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (subtitleView != null) {
            // Description wins over label: an empty description with label "New" shows "New"; both
            // empty hides the subtitle.
            CharSequence subtitle = "";
            if (!TextUtils.isEmpty(highlight.description)) {
                subtitle = highlight.description;
            } else if (!TextUtils.isEmpty(highlight.label)) {
                subtitle = highlight.label;
            }
            if (!TextUtils.isEmpty(subtitle)) {
                if (!TextUtils.isEmpty(highlight.description)) {
                    subtitle = highlight.description;
                } else if (!TextUtils.isEmpty(highlight.label)) {
                    subtitle = highlight.label;
                }
                subtitleView.setText(subtitle);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
        if (actionView != null) {
            // The action shows the highlight's url text with the action type's icon on its left;
            // an empty url hides it.
            if (!TextUtils.isEmpty(highlight.url)) {
                actionView.setText(highlight.url);
                actionView.setCompoundDrawablesWithIntrinsicBounds(highlight.actionType.getLogoResId(), 0, 0, 0);
            } else {
                actionView.setVisibility(View.GONE);
            }
        }
        premiumIndicator.applyService(highlight.relatedService, highlight);
        // The captured position counts the auto-pairing box when one is present, so the first
        // highlight is then reported at 1.
        highlightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is read at click time, and clicks do nothing when it or its
                // callbacks are null.
                HighlightListener highlightListener = HighlightsAdapter2.this.listener;
                if (highlightListener != null) {
                    View clickedView = highlightView;
                    Highlight clickedHighlight = highlight;
                    HomeItemListener callbacks = ((TabletHighlightsFolderFragment) highlightListener).getCallbacks();
                    if (callbacks != null) {
                        callbacks.onHighlightClicked(clickedView, position, clickedHighlight);
                    }
                }
            }
        });
        highlightView.setTag(new HighlightTag(viewGroup, kenBurnsView));
        // Highlight pages go in at index 0 of the container, while box pages are appended at the
        // end.
        viewGroup.addView(highlightView, 0);
        return highlightView;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // object is the view instantiateItem returned for this position.
        viewGroup.removeView((View) object);
    }

    // Prepends the auto-pairing box when a paired device is ready
    public final void setHighlights(List<? extends Item> list) {
        this.highlights = list;
        BellaVioState bellaVioState = this.bellaVioState;
        if (bellaVioState instanceof BellaVioReady) {
            BellaVioHighlight bellaVioHighlight = new BellaVioHighlight((BellaVioReady) bellaVioState);
            // Example: three highlights give items [box, h0, h1, h2], so getCount is 4.
            ArrayList arrayList = new ArrayList(this.highlights.size() + 1);
            arrayList.add(bellaVioHighlight);
            arrayList.addAll(this.highlights);
            this.items = arrayList;
        } else {
            // Without a ready state, items and highlights are the same list object.
            this.items = list;
        }
        // Combined with POSITION_NONE, this recreates every page.
        notifyDataSetChanged();
    }

    public static void applyBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
