/*
 * Renders one media, clip or chapter as a card. The constructors read styled attributes, inflate
 * the chosen layout and apply theme and colors; callers then set content and flags and call
 * bindView to fill the views. bindView picks an image overlay (now playing, resume progress arc,
 * completed, new, or none), asks MediaImage to load the image, then fills title, description, air
 * date, premium badge, duration and service logo. Most values come from the most specific item
 * set: the chapter, then the clip, then the media. previousMedia survives between binds so that
 * rebinding the same media animates its resume arc from where it stands rather than from zero.
 */
package fr.m6.m6replay.widget.media;

import app.policy.ContentRatingInitializer;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.StyleableIds;
import app.resources4.ViewIds;
import androidx.core.graphics.ColorUtils;
import androidx.core.content.ContextCompat;
import app.resources4.ColorResources;
import app.ui.drawable.ProgressArcDrawable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.model.replay.rating.ContentRating;
import fr.m6.m6replay.widget.PremiumIndicator;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A view that displays a media title, description and associated image.
 */
public class MediaView extends RelativeLayout {
    public static final Theme DEFAULT_THEME = Theme.DEFAULT_THEME;
    public static final int DEFAULT_LAYOUT_ID = LayoutResources.media_view_default_item;
    public static final int DEFAULT_TITLE_COLOR = DEFAULT_THEME.getT1Color();

    /**
     * Theme last passed to applyTheme; setLayoutId hands it to the media image on each inflation.
     */
    public Theme theme;
    public Program program;
    public Media media;
    public Clip clip;
    public Clip.Chapter chapter;
    /**
     * Media bound by the previous bindView call; compared with the current media to decide where
     * the resume animation starts.
     */
    public Media previousMedia;
    public TextView programTitleView;
    public TextView mediaTitleView;
    public TextView descriptionView;
    public TextView broadcastView;
    public TextView durationView;
    public ImageView serviceLogoView;
    public MediaImage mediaImage;
    public PremiumIndicator premiumIndicator;
    public View titleContainer;

    /**
     * Arc drawable kept across binds and shown in the resume overlays; bindView feeds it a
     * fraction, the percentage divided by 100.
     */
    public ProgressArcDrawable playbackProgress;

    /**
     * Running resume animation, if any; bindView cancels it first so two animations never drive
     * the same drawable.
     */
    public ObjectAnimator resumeAnimator;

    public boolean showAirDate;
    public boolean showProgramTitle;
    public boolean showServiceLogo;
    public boolean showDuration;
    public boolean showPremiumIndicator;
    /**
     * 0 turns off the resume and completed overlays, 1 shows the arc alone, 2 shows icon, text and
     * arc; init defaults it to 2.
     */
    public int resumePlaybackMode;
    /**
     * When true, init and applyTheme leave the title text and background colors as the layout
     * defines them.
     */
    public boolean useLayoutColors;
    /**
     * 0 prefixes the media title with the upper-cased program title; init defaults it to 1.
     */
    public int titleMode;
    public boolean animateResumePlayback;
    public boolean isNew;
    /**
     * When true, bindView shows the now-playing overlay and skips the resume, completed and new
     * overlays.
     */
    public boolean playing;

    public MediaView(Context context) {
        super(context);
        init(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Default values
        int layoutId = DEFAULT_LAYOUT_ID;
        boolean showAirDate = true;
        boolean showProgramTitle = false;
        boolean showServiceLogo = true;
        boolean showDuration = true;
        int resumePlaybackMode = 2;
        int titleBackgroundColor = Color.WHITE;
        ColorStateList titleColor = ColorStateList.valueOf(DEFAULT_TITLE_COLOR);
        int titleMode = 1;
        boolean animateResumePlayback = true;
        boolean showPremiumIndicator = true;

        // Each styled attribute falls back to the default above when absent, and a view built from
        // code with no attributes keeps all of them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MediaView, 0, 0);
            try {
                layoutId = a.getResourceId(StyleableIds.MediaView_layout_id, layoutId);
                showAirDate = a.getBoolean(StyleableIds.MediaView_show_air_date, showAirDate);
                showProgramTitle =
                    a.getBoolean(StyleableIds.MediaView_show_program_title, showProgramTitle);
                showServiceLogo = a
                    .getBoolean(StyleableIds.MediaView_show_service_logo, showServiceLogo);
                showDuration = a.getBoolean(StyleableIds.MediaView_show_duration, showDuration);
                resumePlaybackMode = a.getInt(StyleableIds.MediaView_resume_playback_mode,
                    resumePlaybackMode);
                // Read before the color attributes because when true those attributes are not read
                // at all.
                useLayoutColors =
                    a.getBoolean(StyleableIds.MediaView_use_layout_colors, useLayoutColors);

                if (!useLayoutColors) {
                    if (a.hasValue(StyleableIds.MediaView_title_background_color)) {
                        titleBackgroundColor = a.getColor(
                            StyleableIds.MediaView_title_background_color, titleBackgroundColor);
                    }
                    if (a.hasValue(StyleableIds.MediaView_title_color)) {
                        ColorStateList styledTitleColor =
                            a.getColorStateList(StyleableIds.MediaView_title_color);
                        if (styledTitleColor != null) {
                            titleColor = styledTitleColor;
                        }
                    }
                }

                titleMode = a.getInt(StyleableIds.MediaView_title_mode, titleMode);
                animateResumePlayback = a
                    .getBoolean(StyleableIds.MediaView_animate_resume_playback,
                        animateResumePlayback);

                showPremiumIndicator = a
                    .getBoolean(StyleableIds.MediaView_show_premium_indicator,
                        showPremiumIndicator);
            } finally {
                // Recycling in finally hands the TypedArray back even if one of the lookups
                // throws.
                a.recycle();
            }
        }

        // The layout must be inflated first: applyTheme and the color setters below write to the
        // child views it finds.
        setLayoutId(layoutId);
        // The theme goes first so the styled or default colors set just after override the theme's
        // colors; with no attributes this leaves a white title background and the default title
        // color.
        applyTheme(DEFAULT_THEME);
        setShowAirDate(showAirDate);
        setShowProgramTitle(showProgramTitle);
        setShowServiceLogo(showServiceLogo);
        setShowDuration(showDuration);
        setResumePlaybackMode(resumePlaybackMode);
        if (!useLayoutColors) {
            setTitleBackgroundColor(titleBackgroundColor);
            setTitleColor(titleColor);
        }
        setTitleMode(titleMode);
        setAnimateResumePlayback(animateResumePlayback);
        setShowPremiumIndicator(showPremiumIndicator);

        // Must exist before bindView, which animates or sets its progress.
        playbackProgress = new ProgressArcDrawable(getContext());
    }

    /**
     * Old children are removed before inflating so repeated calls don't stack layouts. An id
     * missing from the layout leaves its field null; bindView and the color setters check each
     * child for null, but mediaImage is used without a check.
     */
    private void setLayoutId(int layoutId) {
        removeAllViews();

        // Inflate layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(layoutId, this, true);

        // Initialize variables
        mediaImage = (MediaImage) findViewById(ViewIds.media_container);
        programTitleView = (TextView) findViewById(ViewIds.program_title);
        titleContainer = findViewById(ViewIds.title_container);
        mediaTitleView = (TextView) findViewById(ViewIds.media_title);
        descriptionView = (TextView) findViewById(ViewIds.media_description);
        broadcastView = (TextView) findViewById(ViewIds.media_broadcast);
        durationView = (TextView) findViewById(ViewIds.media_duration_alternate);
        serviceLogoView = (ImageView) findViewById(ViewIds.media_service_logo_alternate);
        premiumIndicator = (PremiumIndicator) findViewById(ViewIds.media_premium_indicator);

        // Use theme
        mediaImage.setTheme(theme);
    }

    public final void applyTheme(Theme theme) {
        this.theme = theme;

        // Apply to media image
        if (mediaImage != null) {
            mediaImage.setTheme(theme);
        }

        // Apply colors now if needed
        if (!useLayoutColors) {
            setTitleColor(ColorStateList.valueOf(theme.getT1Color()));
            setTitleBackgroundColor(theme.getC2Color());
        }
    }

    /**
     * Sets the media to display.
     */
    public void setMedia(Media media) {
        // Clip and chapter are cleared, so a media shown after a clip binds with the media's
        // values.
        setMediaContent(media, null, null);
    }

    public void setMediaWithProgram(Media media) {
        setMediaContent(media, null, null);
    }

    /**
     * Stores the item in both this view and its MediaImage so both resolve the same chapter, clip
     * or media; nothing is redrawn until bindView.
     */
    public final void setMediaContent(Media media, Clip clip, Clip.Chapter chapter) {
        this.media = media;
        this.clip = clip;
        this.chapter = chapter;

        mediaImage.media = this.media;
        mediaImage.clip = this.clip;
        mediaImage.chapter = this.chapter;
    }

    /**
     * Program used when no clip is set and the media has no program or no media is set; see
     * getProgram.
     */
    public void setProgram(Program program) {
        this.program = program;
        mediaImage.setProgram(program);
    }

    /**
     * flag is passed unchanged to MediaImage.loadImage.
     */
    public final void bindView(int flag) {
        // A pending animation from the previous bind would otherwise keep changing the shared arc.
        if (resumeAnimator != null) {
            resumeAnimator.cancel();
            resumeAnimator = null;
        }

        setVisibility(View.VISIBLE);

        // Media image
        // The manager's isRestricted is true when the media may be watched now.
        boolean isRestricted = !ContentRatingInitializer.manager.isRestricted(this::getRating);
        boolean hasPlaybackResume = false;

        if (playing) {
            mediaImage.showDefaultTextOverlay(StringResources.program_mediaPlaying_text);
        } else {
            boolean completed = false;
            // With mode 0 neither resume nor completed is checked, so only the new overlay or none
            // can follow.
            if (resumePlaybackMode != 0) {
                // Chapter first, then clip, then media
                boolean canPlay;
                // A chapter counts as resumable only strictly between 5 and 95 percent: 50
                // resumes, 5 does not, and 95 falls to the completed check below.
                if (chapter != null && clip != null) {
                    int progressPercent = chapter.getProgressPercent(clip);
                    canPlay = progressPercent > 5 && progressPercent < 95;
                } else if (clip != null) {
                    canPlay = clip.canPlay();
                } else if (media != null) {
                    canPlay = media.isInProgressRange();
                } else {
                    canPlay = false;
                }

                // Resuming needs the item in range and not restricted; otherwise the completed
                // check runs instead.
                if (canPlay && !isRestricted) {
                    // For example 42 percent becomes 0.42, the arc's progress.
                    float playbackProgressPercent = getPlaybackPercentage() / 100.f;

                    if (animateResumePlayback) {
                        // Rebinding the same media continues the arc from its current value
                        // instead of restarting at 0.
                        boolean reuseExistingProgress = media != null && media.equals(previousMedia);

                        resumeAnimator =
                            ObjectAnimator.ofFloat(playbackProgress, ProgressArcDrawable.PROGRESS,
                                reuseExistingProgress ? playbackProgress.progress : 0,
                                playbackProgressPercent).setDuration(1000);
                        resumeAnimator.start();
                    } else {
                        playbackProgress.setProgress(playbackProgressPercent);
                    }

                    // A nonzero mode other than 1 or 2 still sets the progress and counts as a
                    // resume, but shows no overlay.
                    switch (resumePlaybackMode) {
                        case 1:
                            mediaImage.showDefaultImageOverlay(playbackProgress);
                            break;
                        case 2:
                            mediaImage.showIconTextOverlay(StringResources.media_playbackResume_text,
                                playbackProgress);
                            break;
                    }

                    hasPlaybackResume = true;
                } else {
                    // Also reached for restricted items, so a restricted item at 95 percent or
                    // more still shows the completed overlay.
                    canPlay = false;
                    if (chapter != null && clip != null) {
                        canPlay = chapter.getProgressPercent(clip) >= 95;
                    } else if (clip != null) {
                        canPlay = clip.getProgressPercent() >= 95;
                    } else if (media != null) {
                        canPlay = media.getProgress() >= 95;
                    }

                    if (canPlay) {
                        mediaImage.showDefaultTextOverlay(StringResources.media_playbackCompleted_text);
                        completed = true;
                    }
                }
            }
            // The "new" overlay only shows when no playback overlay is shown
            if (!hasPlaybackResume && !completed) {
                if (isNew) {
                    // Account color with alpha 200
                    int color = ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(getContext(), ColorResources.account_selection_color),
                        200);

                    mediaImage.showTextOverlay(StringResources.program_mediaNew_text, color, null);
                } else {
                    mediaImage.hideOverlayGroup();
                }
            }
        }
        // Logo and duration are drawn on the image only when requested and the layout has no
        // separate view for them; the restricted flag, its inverse and the resume state go along
        // too.
        mediaImage.loadImage(flag, showServiceLogo && serviceLogoView == null,
            showDuration && durationView == null, isRestricted, !isRestricted, hasPlaybackResume);

        // Program title
        if (programTitleView != null && showProgramTitle) {
            // Only set when shown; otherwise the text view keeps whatever it held before.
            programTitleView.setText(getProgram() != null ? getProgram().title : null);
        }

        // Media title
        if (mediaTitleView != null) {
            StringBuilder builder = new StringBuilder();
            // With title mode 0, a program titled News and a media summary Episode 3 give NEWS -
            // Episode 3.
            if (titleMode == 0 && getProgram() != null &&
                getProgram().title != null) {
                builder.append(getProgram().title.toUpperCase(Locale.getDefault()));
                builder.append(" - ");
            }
            builder.append(getTitle());
            mediaTitleView.setText(builder.toString());
        }

        // Media description
        if (descriptionView != null) {
            descriptionView.setText(getDescription());
        }

        // Broadcast
        if (broadcastView != null) {
            // An air date of 0 means none is known; the view is made INVISIBLE, not GONE, so it
            // keeps its space in the layout.
            if (showAirDate && getLastAirDate() > 0) {
                broadcastView.setVisibility(View.VISIBLE);
                // The pattern comes from a string resource, and format reads the long as epoch
                // milliseconds.
                SimpleDateFormat broadcastDateFormat = new SimpleDateFormat(
                    getContext().getString(StringResources.program_mediaBroadcastDate_text),
                    Locale.getDefault());
                broadcastView.setText(broadcastDateFormat.format(getLastAirDate()));
            } else {
                broadcastView.setVisibility(View.INVISIBLE);
            }
        }

        // Premium
        if (premiumIndicator != null) {
            if (showPremiumIndicator) {
                if (media != null) {
                    // The badge's visibility is left to applyService.
                    premiumIndicator.applyService(media.getMainService(), media);
                } else {
                    premiumIndicator.setVisibility(View.GONE);
                }
            } else {
                premiumIndicator.setVisibility(View.GONE);
            }
        }

        // Duration
        if (durationView != null && showDuration) {
            MediaImage.setDurationText(getContext(), media, clip, chapter, durationView,
                hasPlaybackResume);
        } else if (durationView != null) {
            durationView.setVisibility(View.GONE);
        }

        // Service logo
        if (serviceLogoView != null) {
            Service service = media != null ? media.getMainService() : null;
            if (showServiceLogo && service != null) {
                MediaImage.setServiceLogo(getContext(), service, serviceLogoView);
                serviceLogoView.setVisibility(View.VISIBLE);
            } else {
                // Clearing the drawable drops the previous item's logo when the view is reused.
                serviceLogoView.setImageDrawable(null);
                serviceLogoView.setVisibility(View.GONE);
            }
        }
        // Recorded last, so the next bind compares against the media just shown.
        previousMedia = media;
    }

    /**
     * Method to set the title container background color.
     *
     * @param titleBackgroundColor the title container background color.
     */
    public void setTitleBackgroundColor(int titleBackgroundColor) {
        if (titleContainer != null) {
            titleContainer.setBackgroundColor(titleBackgroundColor);
        } else {
            // Layouts without a title container: color the whole view
            setBackgroundColor(titleBackgroundColor);
        }
    }

    /**
     * Method to set the title color.
     *
     * @param titleColor the title text color.
     */
    public void setTitleColor(ColorStateList titleColor) {
        // The duration view is not included and keeps its own color.
        if (broadcastView != null) {
            broadcastView.setTextColor(titleColor);
        }

        if (programTitleView != null) {
            programTitleView.setTextColor(titleColor);
        }

        if (mediaTitleView != null) {
            mediaTitleView.setTextColor(titleColor);
        }

        if (descriptionView != null) {
            descriptionView.setTextColor(titleColor);
        }
    }

    public void setShowPremiumIndicator(boolean showPremiumIndicator) {
        this.showPremiumIndicator = showPremiumIndicator;
    }

    public Media getMedia() {
        return media;
    }

    public MediaImage getMediaImage() {
        return mediaImage;
    }

    /**
     * Like the other show flags, this only takes effect at the next bindView.
     */
    public void setShowAirDate(boolean showAirDate) {
        this.showAirDate = showAirDate;
    }

    public void setShowProgramTitle(boolean showProgramTitle) {
        this.showProgramTitle = showProgramTitle;
    }

    public void setShowServiceLogo(boolean showServiceLogo) {
        this.showServiceLogo = showServiceLogo;
    }

    public void setShowDuration(boolean showDuration) {
        this.showDuration = showDuration;
    }

    public void setResumePlaybackMode(int mode) {
        resumePlaybackMode = mode;
    }

    public void setTitleMode(int mode) {
        titleMode = mode;
    }

    public void setAnimateResumePlayback(boolean animateResumePlayback) {
        this.animateResumePlayback = animateResumePlayback;
    }

    /**
     * Passed straight to MediaImage, which requires the layout to have one.
     */
    public void setCustomOverlay(View overlay) {
        mediaImage.setCustomOverlay(overlay);
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setPlaying(boolean isPlaying) {
        playing = isPlaying;
    }

    /**
     * A clip takes precedence: a clip without a product gives 0 even when the media has a date,
     * and 0 hides the date.
     */
    private long getLastAirDate() {
        long lastAirDate = 0;
        if (clip != null) {
            if (clip.product != null) {
                lastAirDate = clip.product.endTime;
            }
        } else if (media != null) {
            lastAirDate = media.getMaxProductValue();
        }
        return lastAirDate;
    }

    /**
     * Same precedence as the resume checks: chapter with clip, then clip, then media, else 0.
     */
    private int getPlaybackPercentage() {
        int playbackPercent = 0;
        if (chapter != null && clip != null) {
            playbackPercent = chapter.getProgressPercent(clip);
        } else if (clip != null) {
            playbackPercent = clip.getProgressPercent();
        } else if (media != null) {
            playbackPercent = media.getProgress();
        }
        return playbackPercent;
    }

    /**
     * Unlike the other getters, a chapter counts here even without a clip. Its length is end minus
     * start, so 30000 to 120000 gives 90000; a media sums all its clips, and an empty clip list
     * gives 0.
     */
    private long getPlaybackDuration() {
        long duration = 0;
        if (chapter != null) {
            duration = chapter.endPosition - chapter.startPosition;
        } else if (clip != null) {
            duration = clip.getDuration();
        } else if (media != null) {
            for (int i = 0; i < media.clips.size(); i++) {
                duration += media.clips.get(i).getDuration();
            }
        }
        return duration;
    }

    /**
     * A clip's url or a media's link becomes the description text; it is empty when neither is
     * set.
     */
    private String getDescription() {
        String description = "";
        if (clip != null) {
            description = clip.url;
        } else if (media != null) {
            description = media.link;
        }
        return description;
    }

    /**
     * Chapter title wins, then clip summary, then media summary; empty when none is set.
     */
    private String getTitle() {
        String title = "";
        if (chapter != null) {
            title = chapter.title;
        } else if (clip != null) {
            title = clip.summary;
        } else if (media != null) {
            title = media.summary;
        }
        return title;
    }

    /**
     * A clip's program is used even if null; for a media, the program set through setProgram is
     * the fallback.
     */
    private Program getProgram() {
        Program program = null;
        if (clip != null) {
            program = clip.program;
        } else if (media != null) {
            program = media.program != null ? media.program : this.program;
        } else {
            program = this.program;
        }
        return program;
    }

    /**
     * With neither clip nor media, the manager's default rating is returned, so an empty view is
     * still checked against a rating.
     */
    private ContentRating getRating() {
        ContentRating rating;
        if (clip != null) {
            rating = clip.contentRating;
        } else if (media != null) {
            rating = media.getRating();
        } else {
            rating = ContentRatingInitializer.manager.defaultRating;
        }
        return rating;
    }

}
