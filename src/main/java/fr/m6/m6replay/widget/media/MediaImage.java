/*
 * Shows a 16:9 image for a chapter, clip, media or program, with badges and an overlay drawn over
 * it. The caller sets theme, program and media first and then calls loadImage. loadImage takes the
 * first main image found among chapter, clip, media, the media's program and program, and loads it
 * with Picasso at the requested width. It then calls updateBadges, which uses the same fields to
 * draw the service logo, the duration and the rating icons. The text, image and custom overlays
 * share one area, and each show method hides the others.
 */
package fr.m6.m6replay.widget.media;

import app.policy.ContentRatingInitializer;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import image.ImageRequest;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fr.m6.m6replay.util.TimeUtils;

import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.image.Fit;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.model.replay.rating.ContentRating;
import fr.m6.m6replay.widget.AspectRatioRelativeLayout;

import androidx.core.graphics.ColorUtils;


import replay.filters.Imageable;

/**
 * View used to show a Media image with an optional overlay.
 */
public class MediaImage extends AspectRatioRelativeLayout {

    public ImageView mediaImage;

    public FrameLayout customOverlay;
    public ViewGroup overlayGroup;
    public TextView overlayText;
    public ImageView overlayImage;

    public TextView duration;
    public ImageView bigContentRatingIcon;
    public ImageView contentRatingIcon;
    public ImageView serviceLogo;

    public Theme theme;

    public Media media;

    public Program program;

    public Clip clip;

    public Clip.Chapter chapter;

    public MediaImage(Context context) {
        super(context);
        initViews();
    }

    public MediaImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MediaImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Duration comes from the most specific item given: chapter length, then clip duration, then
     * media duration. For example, a chapter from 100 to 400 gives 300; with 120 watched and
     * remaining display on, the text shows 180. A duration of zero or less hides the view, and a
     * null view makes the call do nothing.
     */
    public static void setDurationText(Context context, Media media, Clip clip, Clip.Chapter chapter, TextView duration, boolean displayContentRemaining) {
        if (duration != null) {
            long durationValue = 0;
            if (chapter != null) {
                durationValue = chapter.endPosition - chapter.startPosition;
            } else if (clip != null) {
                durationValue = clip.duration;
            } else if (media != null) {
                durationValue = media.getDuration();
            }

            long watchedDurationValue = 0;
            // A chapter's watched time needs its clip. With a chapter but no clip, the duration
            // comes from the chapter but the watched time comes from the media.
            if (chapter != null && clip != null) {
                watchedDurationValue = chapter.getWatchedDuration(clip);
            } else if (clip != null) {
                watchedDurationValue = clip.getPosition();
            } else if (media != null) {
                watchedDurationValue = media.getWatchedDuration();
            }

            boolean isContentPlayable = false;
            if (clip != null) {
                isContentPlayable = clip.canPlay();
            } else if (media != null) {
                isContentPlayable = media.isInProgressRange();
            }

            if (durationValue > 0) {
                duration.setVisibility(View.VISIBLE);

                // Remaining time is shown only when the caller asks for it and the content counts
                // as playable. For a clip that is canPlay; otherwise it is the media's in-progress
                // range.
                if (displayContentRemaining && isContentPlayable) {
                    duration.setText(context.getResources().getString(StringResources.media_playbackRemaining_text, TimeUtils.formatDuration(context, durationValue - watchedDurationValue)));
                } else {
                    duration.setText(TimeUtils.formatDuration(context, durationValue));
                }
            } else {
                duration.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the 16-size colored logo path. serviceLogo is used without a null check, so callers
     * must pass a real view.
     */
    public static void setServiceLogo(Context context, Service service, ImageView serviceLogo) {
        BundleDrawable.BundleDrawableBuilder service_bundleWrapper = new BundleDrawable.BundleDrawableBuilder(context);
        service_bundleWrapper.setPath(Service.getLogoPath(service, BundlePath.LogoSize.S16, ServiceIconType.COLORED));
        serviceLogo.setImageDrawable(service_bundleWrapper.build());
    }


    /**
     * Alpha 200 of 255 makes the theme's C1 color partly see-through. It needs a non-null theme.
     */
    private int getDefaultOverlayBackgroundColor() {
        return ColorUtils.setAlphaComponent(theme.getC1Color(), 200);
    }

    /**
     * When media is set, its main service replaces the program's service, even if that main
     * service is null.
     */
    private Service getService() {
        Service service = program != null ? program.getService() : null;
        if (media != null) {
            service = media.getMainService();
        }
        return service;
    }

    public final void initViews() {
        // 16 / 9f is float division (about 1.78); plain integer 16 / 9 would give 1.
        setRatio(16 / 9f);

        // Attaching to this layout is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(LayoutResources.media_image, this, true);

        mediaImage = findViewById(ViewIds.media_image);

        overlayGroup = findViewById(ViewIds.media_overlay_group);
        overlayText = findViewById(ViewIds.media_overlay_text);
        overlayImage = findViewById(ViewIds.media_overlay_image);

        customOverlay = findViewById(ViewIds.custom_overlay);

        serviceLogo = findViewById(ViewIds.media_service_logo);
        duration = findViewById(ViewIds.media_duration);

        bigContentRatingIcon = findViewById(ViewIds.media_big_content_rating_icon);
        // The threshold rating is read only here, so the big icon keeps the rating present when
        // the view was built. A null rating leaves the icon empty.
        ContentRating rating = ContentRatingInitializer.manager.thresholdRating;
        Drawable iconSmall = null;
        if (rating != null) {
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
            builder.setPath(rating.getBigImagePath());
            iconSmall = builder.build();
        }
        bigContentRatingIcon.setImageDrawable(iconSmall);

        contentRatingIcon = findViewById(ViewIds.media_content_rating_icon);

        theme = Theme.DEFAULT_THEME;
    }

    /**
     * Sets media program.
     *
     * @param program the program
     */
    public void setProgram(Program program) {
        this.program = program;
    }

    /**
     * Sets media.
     *
     * @param media the media
     */
    public void setMedia(Media media) {
        // Clearing clip and chapter stops an old selection from overriding the new media in image
        // lookup, duration and rating.
        this.media = media;

        this.clip = null;
        this.chapter = null;
    }

    /**
     * Each badge is handled on its own from the current fields and flags. Call it after the
     * setters, since it reads media, clip, chapter and theme directly.
     */
    public final void updateBadges(boolean showService, boolean showDuration, boolean showBigContentRating, boolean showContentRating, boolean displayContentRemaining) {
        if (serviceLogo != null) {
            Service service = getService();
            if (showService && service != null) {
                setServiceLogo(getContext(), service, serviceLogo);
            } else if (serviceLogo != null) {
                serviceLogo.setImageDrawable(null);
            }
        }

        if (duration != null) {
            if (showDuration) {
                duration.setBackgroundColor(theme.getC1Color());
                setDurationText(getContext(), media, clip, chapter, duration, displayContentRemaining);
            } else {
                duration.setVisibility(View.GONE);
            }
        }


        // Same translucent C1 background as the default overlay color.
        if (showBigContentRating) {
            bigContentRatingIcon.setVisibility(View.VISIBLE);
            bigContentRatingIcon.setBackgroundColor(ColorUtils.setAlphaComponent(theme.getC1Color(), 200));
        } else {
            bigContentRatingIcon.setVisibility(View.GONE);
        }

        // When the flag is off or the rating has no image path, the small rating icon is hidden.
        String imagePath = showContentRating ? getRating().getImagePath() : null;
        if (imagePath != null) {
            Drawable age_bundleWrapper;
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
            builder.setPath(imagePath);
            age_bundleWrapper = builder.build();
            contentRatingIcon.setImageDrawable(age_bundleWrapper);
            contentRatingIcon.setVisibility(View.VISIBLE);
        } else {
            contentRatingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The rating source follows the same order as duration: clip, then media, then the manager's
     * default rating.
     */
    private ContentRating getRating() {
        if (clip != null) {
            return clip.contentRating;
        } else if (media != null) {
            return media.getRating();
        }
        return ContentRatingInitializer.manager.defaultRating;
    }


    /**
     * Sets theme.
     *
     * @param theme theme to set
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * A non-positive width falls back to the layout width. Math.max clamps MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) to 0, which clears the image instead of loading it.
     */
    public final void loadImage(int imageWidth, boolean showService, boolean showDuration, boolean showBigContentRating, boolean showContentRating, boolean displayContentRemaining) {

        if (imageWidth <= 0) {
            imageWidth = Math.max(0, getLayoutParams().width);
        }

        setVisibility(View.VISIBLE);
        Service service = getService();

        // The logo stays hidden until loadCallback reports a successful load.
        if (serviceLogo != null) {
            serviceLogo.setVisibility(View.GONE);
        }

        String imageUrl = null;
        Imageable[] imageables = new Imageable[]{chapter, clip, media, media != null ? media.program : null, program};
        Image mediaImageUrl = null;

        // A null entry leaves mediaImageUrl null, so the loop moves on. The first item with a main
        // image wins.
        for (Imageable imageable : imageables) {
            if (imageable != null) {
                mediaImageUrl = imageable.getMainImage();
            }
            if (mediaImageUrl != null) {
                break;
            }
        }

        // The URL is rewritten through ImageRequest to ask the server for the target width with
        // MAX fit. Without an image, imageUrl stays null and Picasso shows only the placeholder.
        if (mediaImageUrl != null) {
            imageUrl = mediaImageUrl.url;
            ImageRequest request = ImageRequest.create(imageUrl);
            request.width = imageWidth;
            request.fit = Fit.MAX;
            imageUrl = request.toString();
        }

        ImageView imageView = mediaImage;
        Callback imageLoadCallback = loadCallback;

        if (imageWidth <= 0) {
            imageView.setImageDrawable(null);
        } else {
            Drawable placeholder = Service.createIcon(imageView.getContext(), service);
            com.squareup.picasso.RequestCreator imageRequest = Picasso.get().load(imageUrl);
            imageRequest.placeholder(placeholder);
            // Integer arithmetic keeps 16:9: width 640 gives 360, and width 100 gives 56 (900 / 16
            // truncated).
            int imageHeight = imageWidth * 9 / 16;
            imageRequest.resize(imageWidth, imageHeight);
            imageRequest.centerCrop();
            imageRequest.into(imageView, imageLoadCallback);
        }

        // Badges run after the load is queued, whether or not an image was found.
        updateBadges(showService, showDuration, showBigContentRating, showContentRating, displayContentRemaining);
    }

    /**
     * Picasso calls this once the load finishes. The logo becomes visible only on success; if
     * showService was false, its drawable was cleared, so it shows nothing.
     */
    public Callback loadCallback = new Callback() {
        @Override
        public final void onSuccess() {
            if (serviceLogo != null) {
                serviceLogo.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onError(Exception exception) {
            if (serviceLogo != null) {
                serviceLogo.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sets a custom overlay and hides the default overlay group.
     *
     * @param overlay The overlay to show
     * @see #showIconTextOverlay(int, Drawable)
     * @see #showImageOverlay(Drawable, int)
     */
    public void setCustomOverlay(View overlay) {
        // Clearing first keeps at most one custom overlay child.
        customOverlay.removeAllViews();
        customOverlay.addView(overlay);
        customOverlay.setVisibility(View.VISIBLE);

        hideOverlayGroup();
    }

    public final void hideOverlayGroup() {
        overlayGroup.setVisibility(View.GONE);
    }

    /**
     * Returns the image drawable
     *
     * @return the current image drawable
     */
    public Drawable getImageDrawable() {
        return mediaImage.getDrawable();
    }

    /**
     * Shows default overlay with a text.
     *
     * @param textId the text resource id
     */
    public final void showDefaultTextOverlay(int textId) {
        showTextOverlay(textId, getDefaultOverlayBackgroundColor(), null);
    }

    /**
     * Shows default overlay with a text and an icon.
     *
     * @param textId the text resource id
     * @param icon  the icon drawable
     */
    public final void showIconTextOverlay(int textId, Drawable icon) {
        showTextOverlay(textId, getDefaultOverlayBackgroundColor(), icon);
    }

    /**
     * Shows overlay with a text, background color, and an icon.
     *
     * @param textId      the text resource id
     * @param bgColor     the background color
     * @param drawableTop the icon drawable
     */
    public final void showTextOverlay(int textId, int bgColor, Drawable drawableTop) {
        // The custom overlay is hidden but its child stays attached, unlike in showImageOverlay.
        customOverlay.setVisibility(View.GONE);

        overlayGroup.setVisibility(View.VISIBLE);
        overlayGroup.setBackgroundColor(bgColor);

        overlayText.setVisibility(View.VISIBLE);
        overlayImage.setVisibility(View.GONE);
        overlayImage.setImageDrawable(null);

        overlayText.setText(textId);
        // The icon goes above the text; a null drawableTop removes any icon left from an earlier
        // call.
        overlayText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableTop, null, null);
    }

    /**
     * Shows default overlay with an image.
     *
     * @param imageDrawable the image drawable
     */
    public final void showDefaultImageOverlay(Drawable imageDrawable) {
        showImageOverlay(imageDrawable, getDefaultOverlayBackgroundColor());
    }

    /**
     * Shows an image overlay on top of image.
     *
     * @param imageDrawable the image drawable
     * @param bgColor       the background color
     */
    public final void showImageOverlay(Drawable imageDrawable, int bgColor) {
        // The custom child is removed as well as hidden, so a later setCustomOverlay starts empty.
        customOverlay.setVisibility(View.GONE);
        customOverlay.removeAllViews();

        overlayGroup.setVisibility(View.VISIBLE);
        overlayGroup.setBackgroundColor(bgColor);

        overlayText.setVisibility(View.GONE);
        overlayImage.setVisibility(View.VISIBLE);
        overlayImage.setImageDrawable(imageDrawable);
    }
}
