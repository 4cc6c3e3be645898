/*
 * Shows a paged vertical list of media cards, with at most one parallax ad row and a trailing
 * loading row, in a RecyclerView. Adapter positions mix the three row kinds: view type 1 is a
 * card, 2 is the loading row and 3 is the ad, and getDataIndex maps a card position back to its
 * index in the media list by skipping the ad row. The static bindCardViewHolder fills a card from
 * one Media: a themed title, a 16:9 Picasso image, the service logo, hashtags split into one main
 * tag and a clickable list of the rest, a share button, a slogan, and a click that asks the
 * Callback to play. The tag folder and the decoration flag are adapter fields that are read again
 * on every bind, so changing them affects only rows bound afterwards. Paging and ad placement are
 * delegated to PagingAdapterHelper and ParallaxAdAdapterHelper, which call back into this adapter
 * for notifications and the ad position.
 */
package fr.m6.m6replay.feature.refresh.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.adapter.AbstractRecyclerViewAdapter;
import fr.m6.m6replay.adapter.PagingAdapterHelper;
import fr.m6.m6replay.adapter.ParallaxAdAdapterHelper;
import fr.m6.m6replay.adapter.ParallaxAdapterHelperInterface;
import fr.m6.m6replay.ads.ParallaxAd;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.refresh.helper.PlayerManager;
import fr.m6.m6replay.feature.refresh.media.item.RefreshClipMediaItem;
import fr.m6.m6replay.helper.image.ImageUri;
import fr.m6.m6replay.helper.ParallaxHelper;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.media.item.AbstractClipsMediaItem;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.widget.MediaPlayerView;
import fr.m6.m6replay.model.Hashtag;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.helper.image.Format;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.paging.PageLoadManager;
import fr.m6.m6replay.paging.model.IPagingList;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.widget.RingImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the paging adapter, the parallax ad callbacks and the media player adapter at once.
 * PlayerManager uses it to find card rows that can host a player.
 */
public class RefreshAdapter extends AbstractRecyclerViewAdapter<Media, RecyclerView.ViewHolder>
        implements PagingAdapterHelper.PagingAdapter<Media>, ParallaxAdapterHelperInterface.Callbacks, PlayerManager.MediaPlayerAdapter {

    /**
     * Holds one card row. Any view may be missing from the inflated layout, so the bind code
     * null-checks each one before it uses it. It also exposes the player view and the media unit
     * to PlayerManager.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements PlayerManager.MediaPlayerViewHolder, ParallaxHelper.ParallaxViewHolder {
        private View topGroupView;
        private View bottomGroupView;

        private TextView titleTextView;

        private View videoContainer;
        private ImageView imageView;

        private View displayedServiceView;
        private ImageView displayedServiceLogoImageView;

        private MediaPlayerView mediaPlayerView;

        private ImageButton shareButton;

        private View mainTagView;
        private TextView mainTagTextView;
        private RingImageView mainTagImageView;
        private TextView otherTagsView;

        private TextView sloganTextView;
        private ImageView sloganImageView;

        /**
         * The folder and media are set on each bind and read later by createMediaItem,
         * getMediaUnit and the share click.
         */
        private TagFolder folder;
        private Media media;
        private boolean hasParallax;

        private ParallaxHelper parallaxHelper;

        public ViewHolder(View itemView, ViewGroup parent, boolean hasParallax) {
            super(itemView);
            topGroupView = itemView.findViewById(R.id.top_group);
            bottomGroupView = itemView.findViewById(R.id.bottom_group);
            titleTextView = (TextView) itemView.findViewById(R.id.title);
            videoContainer = itemView.findViewById(R.id.video_container);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            displayedServiceView = itemView.findViewById(R.id.displayed_service);
            displayedServiceLogoImageView = (ImageView) itemView.findViewById(R.id.displayed_service_logo);
            mediaPlayerView = (MediaPlayerView) itemView.findViewById(R.id.media_player);
            shareButton = (ImageButton) itemView.findViewById(R.id.share);
            mainTagView = itemView.findViewById(R.id.main_tag);
            mainTagTextView = (TextView) itemView.findViewById(R.id.main_tag_title);
            mainTagImageView = (RingImageView) itemView.findViewById(R.id.main_tag_image);
            otherTagsView = (TextView) itemView.findViewById(R.id.other_tags);
            sloganTextView = (TextView) itemView.findViewById(R.id.slogan_text);
            sloganImageView = (ImageView) itemView.findViewById(R.id.slogan_service_logo);

            // Create helper
            this.hasParallax = hasParallax;

            // The helper exists only when hasParallax is true, and dispatchScroll checks the same
            // flag, so a null helper is never dereferenced.
            if (hasParallax) {
                parallaxHelper = ParallaxHelper.createForHighlight(1, parent, imageView);
            }
        }

        @Override
        public void dispatchScroll() {
            if (hasParallax) {
                // Passes the row's current top offset so the helper can shift the image against
                // the scroll.
                parallaxHelper.onScroll(itemView.getTop());
            }
        }

        /**
         * Defers the parallax update until the next pre-draw, after the new image has been laid
         * out. The listener removes itself first so it runs once, and returning true lets that
         * frame draw.
         */
        public void dispatchScrollOnNextDraw() {
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    dispatchScroll();
                    return true;
                }
            });
        }

        /**
         * Reapplies the parallax offset once Picasso has set a new bitmap, because the image's
         * size may have changed.
         */
        private com.squareup.picasso.Callback imageCallback = new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                if (hasParallax) {
                    dispatchScrollOnNextDraw();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        };

        @Override
        public MediaItem createMediaItem() {
            // Depends on media and folder from the last bind, so the holder must be bound before a
            // player item is created.
            return new RefreshClipMediaItem(media, folder);
        }

        @Override
        public MediaUnit getMediaUnit() {
            // Prefers the unit held by the player's current clips item, so it reflects what is
            // actually playing. Without one, it falls back to the first clip of the bound media,
            // which must be non-null.
            MediaItem mediaItem = mediaPlayerView.getMediaItem();
            MediaUnit mediaUnit = null;
            if (mediaItem instanceof AbstractClipsMediaItem) {
                mediaUnit = ((AbstractClipsMediaItem) mediaItem).mMediaUnit;
            }
            if (mediaUnit == null) {
                mediaUnit = new MediaUnit(media, media.getFirstClip(), null);
            }
            return mediaUnit;
        }

        @Override
        public MediaPlayerView getMediaPlayer() {
            return mediaPlayerView;
        }

        @Override
        public RecyclerView.ViewHolder asViewHolder() {
            return this;
        }

        @Override
        public void updateDecorationVisibility(boolean visible) {
            // GONE rather than INVISIBLE, so the hidden top and bottom groups take no space while
            // decorations are off.
            int visibility = visible ? View.VISIBLE : View.GONE;
            if (topGroupView != null) {
                topGroupView.setVisibility(visibility);
            }
            if (bottomGroupView != null) {
                bottomGroupView.setVisibility(visibility);
            }
        }
    }

    public static class LoadingViewHolder extends PagingAdapterHelper.LoadingViewHolder<Media> {

        public LoadingViewHolder(View itemView, PagingAdapterHelper<Media> pagingAdapterHelper) {
            // Gives the shared loading row its text view id and its loading and retry strings.
            super(itemView, pagingAdapterHelper, R.id.text, R.string.paging_loading_text, R.string.paging_retry_action);
        }
    }

    public interface Callback {
        void onRefreshItemClick(View view, int position, Media media);

        void onTagClick(View view, int position, Hashtag hashtag);
    }

    PagingAdapterHelper<Media> mPagingAdapterHelper;
    private Callback mCallback;
    /**
     * Read only at bind time. setDecorationVisible stores it without notifying, so rows on screen
     * keep their old state until they are rebound.
     */
    private boolean mDecorationVisible;
    /**
     * Null means no folder, and then filterHashtags keeps every tag.
     */
    private TagFolder mTagFolder = null;

    private ParallaxAdAdapterHelper mParallaxHelper;

    public RefreshAdapter(Context context, Service service, int orientation, Callback callback, PageLoadManager<Media> pageLoadManager) {
        super(context, service);
        // This adapter is passed twice, as the adapter and as the callbacks that answer
        // getAdPosition and canDisplayParallaxAd.
        mParallaxHelper = new ParallaxAdAdapterHelper(context, this, orientation, this);
        mCallback = callback;
        mPagingAdapterHelper = new PagingAdapterHelper<>(this, pageLoadManager);
        // Decorations start visible.
        setDecorationVisible(true);
    }

    @Override
    public void setItems(List<Media> items) {
        super.setItems(items);
        // Replacing the whole list needs a full refresh, since the ad and loading rows may shift
        // too.
        notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(IPagingList<Media> list, int positionStart, int itemCount) {
        // Paging list ranges are forwarded without offsetting for an ad row, and the list argument
        // is ignored.
        super.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(IPagingList<Media> list, int positionStart, int itemCount) {
        super.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeChanged(IPagingList<Media> list, int positionStart, int itemCount) {
        super.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void setDecorationVisible(boolean visible) {
        mDecorationVisible = visible;
    }

    @Override
    public void changeViewHolderVisibility(RecyclerView.ViewHolder viewHolder, boolean visibility) {
        if (viewHolder instanceof ParallaxAdAdapterHelper.AdViewHolder) {
            ((ParallaxAdAdapterHelper.AdViewHolder) viewHolder).setVisible(visibility);
        }
    }

    public void setTagFolder(TagFolder tagFolder) {
        mTagFolder = tagFolder;
    }

    public void setAutoLoadingBlocked(boolean autoLoadingBlocked) {
        mPagingAdapterHelper.setAutoLoadingBlocked(autoLoadingBlocked);
    }

    @Override
    public int getItemCount() {
        // Data rows plus one for a displayable ad plus one for the loading row. For example, 10
        // media with an ad and a loading row give 12.
        return super.getItemCount()
                + (mParallaxHelper.hasParallaxAdToDisplay() ? 1 : 0)
                + (mPagingAdapterHelper.hasLoadingView() ? 1 : 0);

    }

    @Override
    protected Media getItem(int position) {
        // Translates an adapter position into a media list index before the lookup.
        return super.getItem(getDataIndex(position));
    }

    protected int getDataIndex(int position) {
        // With the ad at row 3, positions 0 to 2 map to 0 to 2, position 3 is the ad, and position
        // 4 maps to media index 3. The ad position itself is never looked up as a card because it
        // gets type 3.
        return position - (mParallaxHelper.hasParallaxAdToDisplay() && position > getAdPosition() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The ad check comes first, so the ad row wins over the loading-row test at the same
        // position.
        if (mParallaxHelper.hasParallaxAdToDisplay() && position == getAdPosition()) {
            // Ad item
            return 3;

        } else if (mPagingAdapterHelper.isLoadingView(position)) {
            // Loading item
            return 2;

        } else {
            // Normal item
            return 1;
        }
    }

    @Override
    public boolean isMediaPlayerViewType(int position) {
        // Only card rows can host the media player.
        return getItemViewType(position) == 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                // Cards are created with hasParallax false, so their images get no parallax
                // helper.
                viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.refresh_item, parent, false), parent, false);
                break;

            case 2:
                viewHolder = new LoadingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.refresh_loading_item, parent, false), mPagingAdapterHelper);
                break;

            case 3:
                // The ad row wraps the view provided by the ad itself, sized to the parent width
                // with a wrapped height.
                viewHolder = new ParallaxAdAdapterHelper.AdViewHolder(mParallaxHelper.getParallaxAd().getView(), null, getParentWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            default:
                // Unknown view types produce a null holder.
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the position, and each cast relies on onCreateViewHolder
        // having built the matching holder for that type.
        switch (getItemViewType(position)) {
            case 1:
                bindCardViewHolder((ViewHolder) viewHolder, position);
                break;

            case 2:
                bindLoadingViewHolder((LoadingViewHolder) viewHolder);
                break;

            case 3:
                bindAd((ParallaxAdAdapterHelper.AdViewHolder) viewHolder, position);
                break;

            default:
                break;
        }
    }

    private void bindCardViewHolder(ViewHolder viewHolder, int position) {
        Media media = getItem(position);
        // Playlist entries are not bound.
        if (media.type == Media.Type.PLAYLIST) {
            return;
        }

        Service service;
        // A default main service falls back to the adapter's own service for the theme, the logos
        // and the placeholder.
        if (Service.isDefault(media.getMainService())) {
            service = mService;
        } else {
            service = media.getMainService();
        }

        bindCardViewHolder(mContext, viewHolder, position, mItemWidth, media, mTagFolder, service, mDecorationVisible, mCallback);
    }

    /**
     * Static, and reads no adapter fields: every input arrives as a parameter. Until the item
     * width is known and positive, it binds nothing at all, including the holder's media and
     * folder.
     */
    public static void bindCardViewHolder(final Context context, final ViewHolder viewHolder, final int position, int itemWidth, final Media media, final TagFolder tagFolder, Service service, boolean decorationVisible, final Callback callback) {
        if (itemWidth <= 0) {
            return;
        }

        final Theme theme = Service.getTheme(service);

        // Stored for createMediaItem, getMediaUnit and the share click.
        viewHolder.media = media;
        viewHolder.folder = tagFolder;

        // Title
        if (viewHolder.titleTextView != null) {
            viewHolder.titleTextView.setText(media.title);
            viewHolder.titleTextView.setTextColor(theme.getC1Color());
        }

        // Image
        if (viewHolder.imageView != null) {
            // A parallax image is 15% taller than 16:9 so the helper has extra height to shift.
            float imageRatio = viewHolder.hasParallax ? 1.f + 0.15f : 1.f;
            // For itemWidth 1080 without parallax, the height is 1080 / 16 × 9 = 607.5, truncated
            // to 607. With parallax it is 607.5 × 1.15 = 698.6, truncated to 698.
            int imageHeight = (int) (itemWidth / 16.f * 9.f * imageRatio);
            // The width is derived back from the truncated height, for example 607 × 16 / 9 =
            // 1079. It only sizes the server request, because loadClipImage resizes to itemWidth.
            int imageWidth = (int) (imageHeight * 16.f / 9.f);

            String imageUrl = null;
            Image clipImage = media.getMainImage();
            if (clipImage != null) {
                // Builds the image request from the main image key with the computed size and
                // Fit.MAX. Without a main image the URL stays null and Picasso shows only the
                // placeholder.
                ImageUri uri = ImageUri.key(clipImage.externalKey);
                uri.width = imageWidth;
                uri.height = imageHeight;
                uri.fit = Fit.MAX;
                imageUrl = uri.toString();
            }
            loadClipImage(service, imageUrl, viewHolder.imageView, itemWidth, imageHeight, viewHolder.imageCallback);
        }

        // Displayed service
        if (viewHolder.displayedServiceView != null && viewHolder.displayedServiceLogoImageView != null) {
            // The logo appears only for media with a non-default main service, in which case
            // service is that main service. The title then drops its bottom margin to sit on the
            // logo row, and otherwise gets 10dp.
            if (!Service.isDefault(media.getMainService())) {
                viewHolder.displayedServiceLogoImageView.setImageDrawable(new BundleDrawable.BundleDrawableBuilder(context)
                        .setLogoPath(Service.getLogoPath(service, BundlePath.LogoSize.S20, ServiceIconType.COLORED))
                        .build());
                viewHolder.displayedServiceView.setVisibility(View.VISIBLE);
                if (viewHolder.titleTextView != null) {
                    ((ViewGroup.MarginLayoutParams) viewHolder.titleTextView.getLayoutParams()).bottomMargin = 0;
                }
            } else {
                viewHolder.displayedServiceView.setVisibility(View.GONE);
                if (viewHolder.titleTextView != null) {
                    ((ViewGroup.MarginLayoutParams) viewHolder.titleTextView.getLayoutParams()).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                }
            }
        }

        // Hashtags / Share container
        Pair<Hashtag, List<Hashtag>> tags = extractMainHashtag(filterHashtags(viewHolder.folder, media.getHashtags()));
        final Hashtag mainTag = tags.first;
        List<Hashtag> otherTags = tags.second;

        boolean shouldShowMainTag = mainTag != null;
        boolean shouldShowOtherTags = !otherTags.isEmpty();

        // Main tag
        if (viewHolder.mainTagView != null) {
            if (shouldShowMainTag) {
                fillMainTagView(viewHolder, mainTag, theme.getH1Color(), callback);
                viewHolder.mainTagView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mainTagView.setVisibility(View.GONE);
            }
        }

        // Other tags
        if (viewHolder.otherTagsView != null) {
            if (shouldShowOtherTags) {
                fillOtherTagsView(viewHolder, otherTags, theme, callback);
                viewHolder.otherTagsView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.otherTagsView.setVisibility(View.GONE);
            }
        }

        // Apply margin
        int mainTagTopMargin = 10;
        // Base margins in dp, converted to pixels below.
        int mainTagBottomMargin = 10;
        int otherTagsTopMargin = 10;
        int otherTagsBottomMargin = 10;

        // With both tag views shown, the others line sits 5dp under the main tag.
        if (shouldShowMainTag && shouldShowOtherTags) {
            otherTagsTopMargin = 5;
        } else if (shouldShowMainTag) {
            // With only the main tag shown, the others line gets no top margin and the main tag
            // keeps a 10dp bottom margin.
            otherTagsTopMargin = 0;
            mainTagBottomMargin = mainTagTopMargin;
        } else {
            // Covers both "only other tags" and "no tags": the others line takes the 10dp bottom
            // margin and the main tag's bottom margin drops to 0.
            otherTagsBottomMargin = mainTagBottomMargin;
            mainTagBottomMargin = 0;
        }

        if (viewHolder.mainTagView != null) {
            ((ViewGroup.MarginLayoutParams) viewHolder.mainTagView.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    mainTagTopMargin, context.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) viewHolder.mainTagView.getLayoutParams()).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    mainTagBottomMargin, context.getResources().getDisplayMetrics());
        }
        if (viewHolder.otherTagsView != null) {
            ((ViewGroup.MarginLayoutParams) viewHolder.otherTagsView.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    otherTagsTopMargin, context.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) viewHolder.otherTagsView.getLayoutParams()).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    otherTagsBottomMargin, context.getResources().getDisplayMetrics());
        }

        // Share
        if (viewHolder.shareButton != null) {
            // Tints the share icon with the theme's H1 color using MULTIPLY.
            viewHolder.shareButton.setColorFilter(theme.getH1Color(), PorterDuff.Mode.MULTIPLY);
            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the share with the unit currently playing or about to play, then
                    // shares the title and the sharing URL as plain text.
                    TaggingPlanImpl.getInstance().reportRefreshPlayerShareEvent(viewHolder.getMediaUnit(), tagFolder);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TITLE, media.title);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, WebServices.getMediaSharingUrl(media));
                    sendIntent.setType("text/plain");
                    // Open chooser title
                    Intent openInChooser = Intent.createChooser(sendIntent, context.getText(R.string.player_share_title));
                    // NEW_TASK lets startActivity work when the context is not an Activity.
                    openInChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openInChooser);
                }
            });
        }

        // Slogan
        if (viewHolder.sloganTextView != null) {
            viewHolder.sloganTextView.setTextColor(theme.getC1Color());
            // Sets the slogan, with each '#' colored by setSloganSpan.
            setSloganSpan(context.getString(R.string.refresh_slogan_text), viewHolder.sloganTextView);
        }
        if (viewHolder.sloganImageView != null) {
            viewHolder.sloganImageView.setImageDrawable(new BundleDrawable.BundleDrawableBuilder(context)
                    .setLogoPath(Service.getLogoPath(service, BundlePath.LogoSize.S24, ServiceIconType.COLORED))
                    .build());
        }

        // Show player
        if (viewHolder.videoContainer != null) {
            viewHolder.videoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Passes the position captured at bind time, whereas tag clicks read
                        // getAdapterPosition when clicked.
                        callback.onRefreshItemClick(v, position, media);
                    }
                }
            });
        }

        // Update decoration
        viewHolder.updateDecorationVisibility(decorationVisible);
    }

    /**
     * A null list stays null. When a folder is set, tags whose code equals the configured
     * refreshTagHighlight value are dropped. Without a folder every tag is kept, and the config is
     * read once per call.
     */
    private static List<Hashtag> filterHashtags(TagFolder folder, List<Hashtag> tags) {
        List<Hashtag> filteredTags;

        if (tags == null) {
            filteredTags = null;
        } else {
            filteredTags = new ArrayList<>();

            String mainFolderTag = ConfigProvider.getInstance().get("refreshTagHighlight");

            for (Hashtag tag : tags) {
                if (folder == null || !mainFolderTag.equals(tag.getCode())) {
                    filteredTags.add(tag);
                }
            }
        }

        return filteredTags;
    }

    // Returns a pair with the first element being the main tag and the second the rest of the tags
    // If the first tag has no image, the first element of the pair will be null
    private static Pair<Hashtag, List<Hashtag>> extractMainHashtag(List<Hashtag> tags) {
        // Null input still yields an empty list, so callers can call isEmpty on the second
        // element.
        if (tags == null) {
            return Pair.create(null, new ArrayList<Hashtag>());
        }
        if (tags.size() > 0) {
            Hashtag firstTag = tags.get(0);
            if (!firstTag.getImages().isEmpty()) {
                // The rest is a subList view over the filtered list, not a copy. For example, [A
                // with image, B, C] gives (A, [B, C]), while [A without image, B] gives (null, [A,
                // B]).
                return Pair.create(firstTag, tags.subList(1, tags.size()));
            }
        }

        return Pair.create(null, tags.subList(0, tags.size()));
    }

    private static void fillMainTagView(ViewHolder viewHolder, final Hashtag tag, int textColor, final Callback callback) {
        // A tag color of 0 counts as unset and falls back to the theme's H1 color.
        int tagColor = tag.getColor() != 0 ? tag.getColor() : textColor;

        viewHolder.mainTagTextView.setText(tag.getDisplayTitle());
        viewHolder.mainTagTextView.setTextColor(tagColor);

        viewHolder.mainTagImageView.setRingColor(tagColor);

        // The image area is the layout size minus the ring on both sides, for example 48px − 2 ×
        // 3px = 42px. This depends on fixed pixel sizes in the layout params.
        int width = viewHolder.mainTagImageView.getLayoutParams().width - (int) (viewHolder.mainTagImageView.getRingThickness() * 2.f);
        int height = viewHolder.mainTagImageView.getLayoutParams().height - (int) (viewHolder.mainTagImageView.getRingThickness() * 2.f);

        Image image = tag.getMainImage();
        Uri imageUri = null;

        if (image != null) {
            ImageUri uri = ImageUri.key(image.externalKey);
            uri.width = width;
            uri.height = height;
            uri.fit = Fit.MAX;
            imageUri = uri.format(Format.PNG).toUri();
        }
        // The load is issued even when there is no image, and the view is then hidden just below.
        Picasso.get()
                .load(imageUri)
                .resize(width, height)
                .into(viewHolder.mainTagImageView);

        viewHolder.mainTagImageView.setVisibility(image == null ? View.GONE : View.VISIBLE);

        View.OnClickListener mainTagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    TaggingPlanImpl.getInstance().reportRefreshHashtagClick(tag);
                    // Reads the adapter position at click time so it stays correct after items
                    // shift. Reporting and the callback happen only when a callback exists.
                    callback.onTagClick(v, viewHolder.getAdapterPosition(), tag);
                }
            }
        };
        viewHolder.mainTagImageView.setOnClickListener(mainTagClickListener);
        viewHolder.mainTagTextView.setOnClickListener(mainTagClickListener);
    }

    private static void fillOtherTagsView(final ViewHolder viewHolder, List<Hashtag> tags, Theme theme, final Callback callback) {
        // Builds one spannable in which each tag title gets its own clickable span, and every
        // title, including the last, is followed by a separator.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        for (final Hashtag tag : tags) {
            ssb.append(tag.getDisplayTitle());

            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        TaggingPlanImpl.getInstance().reportRefreshHashtagClick(tag);
                        callback.onTagClick(viewHolder.otherTagsView, viewHolder.getAdapterPosition(), tag);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // The span covers just the title just appended. For example, a 2-character title added
            // after 5 characters spans 5 to 7, leaving the separator unclickable.
            ssb.setSpan(clickSpan, ssb.length() - tag.getDisplayTitle().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("    \t"); // Four spaces plus tab character
        }

        // LinkMovementMethod is required for touches to reach ClickableSpan.onClick. The
        // transformation method is cleared so the text is shown unchanged.
        viewHolder.otherTagsView.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.otherTagsView.setTransformationMethod(null);

        viewHolder.otherTagsView.setText(ssb, TextView.BufferType.SPANNABLE);
        viewHolder.otherTagsView.setVisibility(ssb.length() > 0 ? View.VISIBLE : View.GONE);
        // A transparent highlight hides the press color on the tapped span.
        viewHolder.otherTagsView.setHighlightColor(Color.TRANSPARENT);
        viewHolder.otherTagsView.setLinkTextColor(theme.getH1Color());
        viewHolder.otherTagsView.setTextColor(theme.getH1Color());
    }

    private static void setSloganSpan(String text, TextView textView) {
        Spannable tagSloganSpannable = new SpannableString(text);
        // Colors each '#' character separately. For example, "a#b#" colors indices 1 and 3, and
        // text with no '#' is set unchanged.
        int index = text.indexOf("#");
        while (index >= 0) {
            tagSloganSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F76A7A")), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf("#", index + 1);
        }
        textView.setText(tagSloganSpannable);
    }

    private static void loadClipImage(final Service service, final String imageUri, final ImageView imageView, final int width, final int height, final com.squareup.picasso.Callback callback) {
        // With no known width, the image is cleared instead of loaded.
        if (width <= 0) {
            imageView.setImageBitmap(null);
            return;
        }

        final Context context = imageView.getContext();
        Drawable placeHolder = Service.getPlaceHolder(context, service);
        // Shows the service placeholder while loading, then resizes and center-crops to fill the
        // card exactly.
        Picasso.get().load(imageUri).placeholder(placeHolder)
                .resize(width, height)
                .centerCrop()
                .into(imageView, callback);
    }

    private void bindLoadingViewHolder(LoadingViewHolder viewHolder) {
        // The loading row spans the full width and copies the card height when one is known.
        viewHolder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        int itemHeight = mItemHeight;
        if (itemHeight > 0) {
            viewHolder.itemView.getLayoutParams().height = itemHeight;
        }

        viewHolder.textView.setTextColor(Service.getTheme(mService).getH1Color());
        // Loading or retry state and clicks are handled by the paging helper.
        mPagingAdapterHelper.bindLoadingViewHolder(viewHolder);
    }

    public void setParallaxAd(ParallaxAd parallaxAd) {
        mParallaxHelper.setParallaxAd(parallaxAd);
    }

    public void setParentSize(int width, int height) {
        mParallaxHelper.setParentSize(width, height);
    }

    public int getParentWidth() {
        return mParallaxHelper.getParentWidth();
    }

    @Override
    public int getAdPosition() {
        return mParallaxHelper.getAdRowIndex();
    }

    @Override
    public boolean canDisplayParallaxAd() {
        // The ad is shown only if its row index falls within the items. With 5 items, row 4
        // qualifies but row 5 does not, and with null items the ad is never shown.
        return getAdPosition() < (getItems() != null ? getItems().size() : 0);
    }

    protected void bindAd(ParallaxAdAdapterHelper.AdViewHolder viewHolder, int position) {
        mParallaxHelper.bindAd(viewHolder, position);
        // The ad row follows the same decoration flag as the cards.
        viewHolder.setVisible(mDecorationVisible);
    }
}
