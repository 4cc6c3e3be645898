/*
 * Shows one program's page: a header with the program image, service logo, live or next-broadcast
 * details and a tappable title, above a vertical stack of rows (promoters, links, media
 * subcategories with an optional parallax ad slot, and related programs). The Program comes from
 * saved state or loader 0, and the media rows from loader 1. Each loader callback posts its result
 * to the fragment's handler, and bindProgram and buildSubCategories fill the views from program
 * and mediaPagesByCategory. Every view reference lives in programViews, which is null before
 * onCreateView and from onDestroyView on, so the view methods guard on it. Overscroll of the
 * scroll view stretches the header and tints the image through OverScrollHandler, scrolling drives
 * parallax and the toolbar alpha, and player status changes mark the playing item in each row.
 */
package fr.m6.m6replay.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Property;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.utils.toothpick.ScopeExt;

import account2.AccountRepository;


import android.view.animation.Animation.AnimationListener;

import app.data.AppConfig;
import app.data.ApiClient;
import app.replay.json.PagedMediaParser;
import app.ui2.ApiRequests;
import app.data.ProgramCache;
import app.data.TvProgramCache;
import app.data.ServerClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.loader3.MediaLoader;

import app.policy.DeviceConfig;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.ads.ParallaxOrientation;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.drawable.RoundButtonDrawable;
import fr.m6.m6replay.feature.cast.widget.CastButton;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.MediaRouterViewModel;
import fr.m6.m6replay.media.PendingMedia;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;
import fr.m6.m6replay.widget.ColorMatrixHelper;
import fr.m6.m6replay.widget.LiveProgressBar;
import fr.m6.m6replay.widget.SponsorView;
import fr.m6.m6replay.widget.WeakDrawableSpan;
import fr.m6.m6replay.widget.overscroll.OverScrollable;
import fr.m6.m6replay.widget.overscroll.VerticalOverScrollView;

import image.ImageRequest;

import com.squareup.picasso.Picasso;


import fr.m6.m6replay.deeplink.UriLauncher;

import androidx.loader.content.Loader;

import app.loader.LoaderManager;

import app.paging.PagedResult;
import pagedresult.PagedResultWrapper;

import paging.PageLoader;
import paging.PageSource;

import capabilities.PlayerCapabilities;

import app.programlist.ClipAdapter;
import app.programlist.ClipAdapter2;
import app.programlist.LinkAdapter;
import app.programlist.MediaAdapter;
import app.programlist.MediaListAdapter;
import app.programlist.PagingMediaAdapter;
import app.programlist.ProgramAdapter;
import app.programlist.PromoterAdapter;

import fr.m6.m6replay.ads.AdLoadingCallbacks;
import fr.m6.m6replay.ads.DisplayAdHandlerLocator;
import fr.m6.m6replay.ads.ParallaxAd;
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler;
import fr.m6.m6replay.ads.promoter.PromoterAdHandler;
import fr.m6.m6replay.ads.sponsor.SponsorAdHandler;

import app.ui.FloatStyleProperty;
import app.ui.IntStyleProperty;
import app.ui.ConfigUpdateInfo;
import animator.CancellableAnimatorListener;

import app.support.ChapterChangeReceiver;

import app.resources4.DimenResources;
import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import scroll.ScrollChangedListener;

import fr.m6.m6replay.ads.BannerAd;

import app.ui2.ExternalRedirectHandler;
import app.ui2.GridItemDecoration;

import app.deeplink.UriFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;

import toothpick.Toothpick;

/**
 * The listener interfaces let the child lists and dialogs report taps straight back here, while
 * the overridden base hooks (layout id, top margin, alpha for offset, max offset, status bar
 * color, slide updates) tie the page into the embedded player screen.
 */
public class ProgramFragment extends AbstractEmbeddedPlayerFragment implements ListenerHostFragment.DismissListener, ProgramAdapter.ProgramListener, LinkAdapter.LinkListener, AlertDialogFragment.Listener {

    /**
     * Key for the program id in the arguments and in loader 0's bundle, and for the Program
     * parcelable in saved state and in loader 1's bundle; the loader callbacks read the same
     * literal "ARG_PROGRAM".
     */
    private static final String ARG_PROGRAM = "ARG_PROGRAM";

    /**
     * Arguments key of a PendingMedia to start when the page opens; playMedia and playPendingMedia
     * remove it once it is played, so a fragment recreated from its arguments does not start it
     * again.
     */
    private static final String ARG_PENDING_MEDIA = "ARG_PENDING_MEDIA";

    /**
     * The bottom edge of a view
     */
    public static final Property<View, Integer> BOTTOM_PROPERTY = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("bottom") {
        // View.setBottom moves the bottom edge without a layout pass, so the stretched size lasts
        // only until the next layout; onRelease animates the image container and shadow back to
        // the bottoms saved when the overscroll began.
        @Override
        public void setIntValue(Object object, int value) {
            ((View) object).setBottom(value);
        }

        @Override
        public Object get(Object object) {
            // ObjectAnimator reads this as the start value when only the end value is given, so
            // the release animation starts from the current stretch.
            return ((View) object).getBottom();
        }
    });

    /**
     * The matrix translate on Y
     */
    public static final Property<OverScrollHandler, Float> IMAGE_Y_MATRIX_TRANSLATE_PROPERTY =
            ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty("imageYMatrixTranslate") {
                // Goes through updateImageTranslate, which posts only the change since the last
                // value to the image matrix, so each animation frame moves the image by the step
                // between frames.
                @Override
                public void setFloatValue(Object object, float value) {
                    ((OverScrollHandler) object).updateImageTranslate(value);
                }

                @Override
                public Object get(Object object) {
                    // The running total of the translation, which lets an animator given only the
                    // end value 0 start from where the image currently sits.
                    return ((OverScrollHandler) object).lastImageTranslate;
                }
            });

    /**
     * The color filter level of the program image
     */
    public static final Property<OverScrollHandler, Integer> IMAGE_COLOR_FILTER_VALUE_PROPERTY = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("imageColorFilterValue") {
        // Routed through updateColorFilter, which rebuilds the filter only when the level differs
        // from the last one applied.
        @Override
        public void setIntValue(Object object, int value) {
            ((OverScrollHandler) object).updateColorFilter(value);
        }

        @Override
        public Object get(Object object) {
            // The last applied level, used by the animator as the start value of the release
            // animation.
            return ((OverScrollHandler) object).lastColorValue;
        }
    });

    /**
     * Supplies the current account to each ad handler (parallax, promoters and sponsor) when an ad
     * is created for this program.
     */
    @Inject
    public AccountRepository mGigyaManager;

    /**
     * Passed to ExternalRedirectHandler.handleUrl when the connect button opens the external app
     * or its store page.
     */
    @Inject
    public UriLauncher mUriLauncher;

    /**
     * Builds the subscription deep link of the live button and the season deep link of
     * related-program taps.
     */
    @Inject
    public UriFactory mDeepLinkCreator;

    /**
     * Formats the next broadcast time in updateLiveInfo using the default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd MMM 'à' HH:mm", Locale.getDefault());

    /**
     * Formats the live program's start and end times shown on both sides of the live progress bar.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Read from the arguments in onCreate; loader 0 fetches the Program with it, and the connect
     * button and updateLiveInfo compare it with the configured external program id.
     */
    public long programId;

    /**
     * Null until loader 0 delivers or saved state restores it; bindProgram, buildSubCategories,
     * updateTitle and the loaders of images and ads do nothing while it is null.
     */
    public Program program;

    /**
     * The program's live broadcast; when set, updateLiveInfo shows the live panel, progress and
     * button instead of the next broadcast date.
     */
    public TvProgram liveProgram;

    /**
     * First page of media per row key: a subcategory id, or -1, -2 and -4 for the videos,
     * playlists and other rows. Null until loader 1 delivers, and buildSubCategories draws no rows
     * without it.
     */
    public HashMap<Long, PagedResult<Media>> mediaPagesByCategory;

    /**
     * Paging loaders of the media rows, kept so onDestroyView can cancel their running tasks when
     * the views go.
     */
    public HashSet<PageLoader> pendingLoaders;

    /**
     * One adapter per non-empty media row, refilled by buildSubCategories and scanned by
     * onPlayerStatus to mark the item that is playing.
     */
    public ArrayList<MediaAdapter> subCategoryAdapters;

    /**
     * Adapter of a clip's chapters; a tap broadcasts ACTION_CLIP_SEEK with the chapter's start
     * position.
     */
    public ClipAdapter clipAdapter;

    /**
     * Adapter of a playlist's items; a tap seeks the player with the tapped adapter position.
     */
    public ClipAdapter2 mediaAdapter;

    /**
     * Receives promoter ads as they load; created in onViewCreated on tablets and in
     * buildSubCategories on phones.
     */
    public PromoterAdapter promoterAdapter;

    /**
     * Media to play once it is known; playPendingMedia keeps it while loader 2 fetches the Media,
     * and playMedia uses it when the played media has the same id.
     */
    public PendingMedia pendingMedia;

    /**
     * Null while no launch waits; launchProgram stores the autoPlay choice here when called before
     * the program is loaded.
     */
    public Boolean pendingAutoPlay = null;

    /**
     * The running overscroll release animation, or null; onOverScrollStarted checks it before
     * saving bottoms and onDestroyView cancels it.
     */
    public Animator overscrollAnimator;

    /**
     * Obtained with the activity as owner, so the same instance is shared with the activity and
     * any other fragment asking that provider.
     */
    public MediaRouterViewModel mediaRouterViewModel;

    /**
     * Null before onCreateView and after onDestroyView; every view access goes through it.
     */
    public ProgramViews programViews;

    /**
     * Redirect handlers waiting for their confirmation dialog's answer, keyed by the dialog tag;
     * the dialog callbacks look them up by the dialog's tag and then drop them.
     */
    public HashMap<String, ExternalRedirectHandler> dialogFragments = new HashMap<>();

    /**
     * Registered in onStart and unregistered in onStop; each reported chapter position moves the
     * playlist highlight and scroll.
     */
    public ChapterChangeReceiver playlistPositionListener = new ChapterChangeReceiver() {
        @Override
        public void onChapterChange(int position) {
            scrollPlaylistTo(position);
        }
    };

    public BroadcastReceiver programUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Program program = intent.getParcelableExtra("EXTRA_PROGRAM");
            // Only a broadcast for this page's program refreshes the title, so changes to other
            // programs leave it alone.
            if (program != null && program.equals(ProgramFragment.this.program)) {
                updateTitle();
            }
        }
    };

    public BroadcastReceiver subscribeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any cache change may flip the subscribed state, so the add or added icon in the
            // title is rebuilt.
            updateTitle();
        }
    };

    public LoaderManager.LoaderCallbacks<Media> mediaLoaderCallback = new LoaderManager.LoaderCallbacks<Media>() {
        @Override
        public Loader<Media> onCreateLoader(Bundle args) {
            // Loader 2 fetches the Media of a pending media by the id that playPendingMedia puts
            // under ARG_MEDIA_ID.
            return new MediaLoader(getContext(), args.getString("ARG_MEDIA_ID"));
        }

        @Override
        public void onLoadFinished(Loader<Media> loader, Media media) {
            // The loader is destroyed as soon as its result arrives, and a null result is dropped
            // without touching the page.
            destroyLoader(loader.getId());
            if (media != null) {
                // The update is posted to the fragment's handler rather than run inside the loader
                // callback.
                helper.handler.post(new MediaUpdateRunnable(ProgramFragment.this, media));
            }
        }

        @Override
        public void onLoaderReset(Loader<Media> loader) {

        }
    };

    public MediaAdapter.OnMediaClickListener mediaClickListener = new MediaAdapter.OnMediaClickListener() {
        @Override
        public void onMediaClick(Media media) {
            // Taps go through playMedia, which checks the media against any pending media before
            // starting playback.
            playMedia(ProgramFragment.this, media);
        }
    };

    public MediaListAdapter.OnItemClickListener chapterClickListener = new MediaListAdapter.OnItemClickListener<Clip.Chapter>() {
        @Override
        public void onItemClick(int position, Clip.Chapter chapter) {
            Context context = getContext();
            // The chapter's start position is broadcast locally for the player side to seek; the
            // tapped adapter position is not used.
            Intent intent = new Intent("ACTION_CLIP_SEEK");
            intent.putExtra("EXTRA_SEEK_POSITION", chapter.startPosition);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    };

    public MediaListAdapter.OnItemClickListener clipSeekListener = new MediaListAdapter.OnItemClickListener<Clip>() {
        @Override
        public void onItemClick(int position, Clip item) {
            // Unlike the chapter listener, the adapter position itself is given to seekTo.
            getMediaPlayer().seekTo(position);
        }
    };

    /**
     * Loader 0 callbacks, fetching the Program by id.
     */
    public ProgramFragmentProgramLoader programLoaderCallbacks = new ProgramFragmentProgramLoader(this);

    /**
     * Loader 1 callbacks, fetching the first media page of each row.
     */
    public ProgramFragmentSuggestionsLoader subCategoriesLoaderCallbacks = new ProgramFragmentSuggestionsLoader(this);

    /**
     * Loader 3 callbacks, fetching the live TV program list.
     */
    public ProgramFragmentListLoader listLoaderCallbacks = new ProgramFragmentListLoader(this);

    /**
     * Holds every view reference so onDestroyView can drop them all by clearing one field. The
     * promoter fields are set in onViewCreated on tablets and in buildSubCategories on phones;
     * adContainer and parallaxAd exist only after an ad slot has been built.
     */
    public static final class ProgramViews {
        public ImageView serviceLogo;
        public ImageView programImage;
        public VerticalOverScrollView scrollView;
        public ViewGroup content;
        public ViewGroup header;
        public View headerInfo;
        public TextView programTitle;
        public TextView date;
        public ViewGroup subCategories;
        public View liveInfo;
        public TextView liveTitle;
        public TextView liveStart;
        public TextView liveEnd;
        public LiveProgressBar liveProgressBar;
        public ImageView liveButton;
        public ImageView connectButton;
        public View playlistClipsLayout;
        public RecyclerView playlistClips;
        public MediaListAdapter playlistAdapter;
        public FrameLayout adContainer;
        public ParallaxAd parallaxAd;
        public FrameLayout adExpandView;
        public View promoters;
        public RecyclerView promotersRecyclerView;
        public CastButton castButton;
        public View imageContainer, shadow, liveButtons;
        /**
         * Views whose next layout change SubCategoryLayoutTransition may animate; each one is
         * removed the first time a change is seen for it.
         */
        public HashSet<View> trackedChildren = new HashSet<>();
        public SponsorView sponsorView;
    }

    /**
     * The sponsor view's listener: the view pads this fragment's rows while it shows.
     */
    public static final class ProgramSponsorListener implements SponsorView.Listener {
        /**
         * The fragment whose rows the sponsor view affects.
         */
        public final ProgramFragment fragment;

        public ProgramSponsorListener(ProgramFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Turns the scroll view's overscroll into a stretched header: onOverScrollStarted saves the
     * bottoms, onOverScrollMoved grows, fades and tints from them, and onRelease returns to them,
     * animated or at once.
     */
    public final class OverScrollHandler implements OverScrollable.OverScrollListener {
        /**
         * Last applied filter level and image offset, read by the animation properties and used to
         * skip repeated values.
         */
        public int lastColorValue;
        public float lastImageTranslate;
        /**
         * Bottoms captured when the overscroll started; every stretch and reset is computed from
         * these, not from the current bottoms.
         */
        public int savedImageContainerBottom = 0;
        public int savedImageBottom = 0;
        public int savedShadowBottom = 0;

        @Override
        public final boolean onRelease(OverScrollable view, int initialScrollValue, boolean isAnimated) {
            if (programViews != null) {
                // The animated release runs for the scroll view's animation duration and brings
                // alpha to 1, scale to 1, the container and shadow to their saved bottoms, the
                // image offset to 0 and the filter level to 1 together.
                if (isAnimated) {
                    AnimatorSet animator = new AnimatorSet()
                            .setDuration(programViews.scrollView.getAnimationDuration());

                    AnimatorSet.Builder animBuilder = animator.play(ObjectAnimator.ofFloat(programViews.liveButtons, View.ALPHA, 1f))
                            .with(ObjectAnimator.ofFloat(programViews.serviceLogo, View.ALPHA, 1f))
                            .with(ObjectAnimator.ofFloat(programViews.headerInfo, View.ALPHA, 1f))
                            .with(ObjectAnimator.ofPropertyValuesHolder(programViews.programImage,
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)))
                            .with(ObjectAnimator.ofInt(programViews.imageContainer, BOTTOM_PROPERTY, savedImageContainerBottom))
                            .with(ObjectAnimator.ofInt(programViews.shadow, BOTTOM_PROPERTY, savedShadowBottom))
                            .with(ObjectAnimator.ofPropertyValuesHolder(this,
                                    PropertyValuesHolder.ofFloat(IMAGE_Y_MATRIX_TRANSLATE_PROPERTY, 0f),
                                    PropertyValuesHolder.ofInt(IMAGE_COLOR_FILTER_VALUE_PROPERTY, 1)));


                    // The end callback always clears overscrollAnimator, but snaps everything to
                    // the saved state only when the cancelled flag is unset.
                    animator.addListener(new CancellableAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            cancelled = false;
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            overscrollAnimator = null;
                            if (!cancelled) {
                                resetOverscrollState();
                            }
                        }
                    });

                    // Kept so a new overscroll during the animation does not save half-stretched
                    // bottoms, and so onDestroyView can cancel it.
                    overscrollAnimator = animator;
                    animator.start();
                } else {
                    // Without animation every property is restored at once.
                    resetOverscrollState();
                }
            }
            // The release is always reported as handled.
            return true;
        }

        /**
         * Besides the animated properties this also restores programImage's bottom, and it removes
         * the color filter entirely where the animation only brings the level to 1.
         */
        public final void resetOverscrollState() {
            if (programViews != null) {
                programViews.liveButtons.setAlpha(1f);
                programViews.serviceLogo.setAlpha(1f);
                programViews.headerInfo.setAlpha(1f);
                // Goes through the delta path so lastImageTranslate returns to 0 together with the
                // matrix.
                updateImageTranslate(0f);
                programViews.programImage.setScaleX(1f);
                programViews.programImage.setScaleY(1f);
                programViews.imageContainer.setBottom(savedImageContainerBottom);
                programViews.programImage.setBottom(savedImageBottom);
                programViews.shadow.setBottom(savedShadowBottom);
                programViews.programImage.setColorFilter(null);
            }
        }

        public final void updateColorFilter(int value) {
            // Equal levels are skipped; since lastColorValue starts at 0, a first call with level
            // 0 sets no filter.
            if (programViews != null && value != lastColorValue) {
                lastColorValue = value;

                ImageView imageView = programViews.programImage;

                // The matrix is rebuilt from the identity on each call. Hue and saturation are
                // given the neutral 0, so their blocks add nothing and only contrast and
                // brightness follow the level.
                ColorMatrix colorMatrix = new ColorMatrix();
                float neutral = 0;

                // Hue
                float hueAngle = ColorMatrixHelper.clamp(neutral, 180.0F) / 180.0F * 3.1415927F;
                if (hueAngle != 0.0F) {
                    double angle = hueAngle;
                    float cos = (float) Math.cos(angle);
                    float sin = (float) Math.sin(angle);
                    float green = cos * -0.715F + 0.715F;
                    float blue = -0.072F * cos + 0.072F;
                    float red = -0.213F * cos + 0.213F;
                    float[] hueMatrix = {
                            sin * -0.213F + (0.787F * cos + 0.213F), -0.715F * sin + green, sin * 0.928F + blue, 0.0F, 0.0F,
                            0.143F * sin + red, 0.14F * sin + (0.28500003F * cos + 0.715F), -0.283F * sin + blue, 0.0F, 0.0F,
                            -0.787F * sin + red, 0.715F * sin + green, sin * 0.072F + (cos * 0.928F + 0.072F), 0.0F, 0.0F,
                            0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                            0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
                    colorMatrix.postConcat(new ColorMatrix(hueMatrix));
                }

                // Contrast
                float level = value;
                // Clamped through the helper with 100; level 6 from onOverScrollMoved gives
                // contrast 6.
                int contrast = (int) ColorMatrixHelper.clamp(level, 100.0F);
                if (contrast != 0) {
                    float scale;
                    // Negative levels compute the scale directly below 127; positive levels read
                    // their delta from ColorMatrixHelper.contrastDeltas at the level's index.
                    if (contrast < 0) {
                        scale = contrast / 100 * 127 + 127;
                    } else {
                        float fraction = contrast % 1;
                        float delta;
                        if (fraction == 0.0F) {
                            delta = (float) ColorMatrixHelper.contrastDeltas[contrast];
                        } else {
                            double[] deltas = ColorMatrixHelper.contrastDeltas;
                            int index = contrast << 0;
                            float lower = (1.0F - fraction) * (float) deltas[index];
                            delta = (float) deltas[index + 1] * fraction + lower;
                        }
                        scale = delta * 127.0F + 127.0F;
                    }
                    // factor stretches each channel and offset shifts it back: scale 254 gives
                    // factor 2 and offset -63.5, so a channel at 63.5 stays put and other values
                    // spread away from it.
                    float factor = scale / 127.0F;
                    float offset = (127.0F - scale) * 0.5F;
                    float[] contrastMatrix = {
                            factor, 0.0F, 0.0F, 0.0F, offset,
                            0.0F, factor, 0.0F, 0.0F, offset,
                            0.0F, 0.0F, factor, 0.0F, offset,
                            0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                            0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
                    colorMatrix.postConcat(new ColorMatrix(contrastMatrix));
                }

                // Brightness
                float brightness = ColorMatrixHelper.clamp(level, 100.0F);
                if (brightness != 0.0F) {
                    // Adds the level to red, green and blue alike, so level 6 raises each channel
                    // by 6.
                    float[] brightnessMatrix = {
                            1.0F, 0.0F, 0.0F, 0.0F, brightness,
                            0.0F, 1.0F, 0.0F, 0.0F, brightness,
                            0.0F, 0.0F, 1.0F, 0.0F, brightness,
                            0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                            0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
                    colorMatrix.postConcat(new ColorMatrix(brightnessMatrix));
                }

                // Saturation
                float saturation = ColorMatrixHelper.clamp(neutral, 100.0F);
                if (saturation != 0.0F) {
                    float amount = (saturation > 0.0F ? saturation * 3.0F : saturation) / 100.0F + 1.0F;
                    float inverse = 1.0F - amount;
                    float red = 0.3086F * inverse;
                    float green = 0.6094F * inverse;
                    float blue = inverse * 0.082F;
                    float[] saturationMatrix = {
                            red + amount, green, blue, 0.0F, 0.0F,
                            red, green + amount, blue, 0.0F, 0.0F,
                            red, green, blue + amount, 0.0F, 0.0F,
                            0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                            0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
                    colorMatrix.postConcat(new ColorMatrix(saturationMatrix));
                }

                // One filter carries every stage, concatenated in the order hue, contrast,
                // brightness, saturation.
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
        }

        public final void updateImageTranslate(float translateY) {
            // Only the difference from the last offset is posted onto the view's own image matrix,
            // so going from 10 to 25 posts 15; invalidate is needed because the matrix is changed
            // in place.
            if (programViews != null && translateY != lastImageTranslate) {
                Matrix imageMatrix = programViews.programImage.getImageMatrix();
                imageMatrix.postTranslate(0, translateY - lastImageTranslate);
                programViews.programImage.invalidate();
                lastImageTranslate = translateY;
            }
        }

        @Override
        public final void onOverScrollStarted(OverScrollable view, int initialScrollValue) {
            if (programViews != null) {
                // Bottoms are saved only when no release animation is running; saving during one
                // would take already stretched bottoms as the new base.
                if (overscrollAnimator == null || !overscrollAnimator.isRunning()) {
                    savedImageContainerBottom = programViews.imageContainer.getBottom();
                    savedImageBottom = programViews.programImage.getBottom();
                    savedShadowBottom = programViews.shadow.getBottom();
                }
            }
        }

        @Override
        public final void onOverScrollMoved(OverScrollable view, int initialScrollValue, float overScroll) {
            if (programViews != null) {
                DeviceConfig deviceConfig = DeviceConfig.DefaultConfigHolder.INSTANCE;
                float maxDrag;
                if (deviceConfig.isTablet()) {
                    // maxDrag is the scroll view's maximum overscroll on tablets and 100dp on
                    // phones; it scales both the fade and the filter level.
                    maxDrag = programViews.scrollView.getMaxOverScrollValue();
                } else {
                    maxDrag = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
                }
                // With maxDrag 200px, an overscroll of 50 gives alpha 0.5, and the controls are
                // fully transparent from 100px on.
                float c = Math.max(0, 1f - (overScroll * 2f / maxDrag));

                // Fade header controls
                programViews.liveButtons.setAlpha(c);
                programViews.serviceLogo.setAlpha(c);
                // On phones headerInfo sits below the image, so it is left opaque.
                if (deviceConfig.isTablet()) {
                    programViews.headerInfo.setAlpha(c);
                }

                // Scale image
                programViews.imageContainer.setBottom(savedImageContainerBottom + (int) overScroll);
                // Each bottom grows by the whole overscroll from its saved value, so moving back
                // and forth always lands on the same size for the same overscroll.
                programViews.programImage.setBottom(savedImageBottom + (int) overScroll);
                programViews.shadow.setBottom(savedShadowBottom + (int) overScroll);

                // ColorFilter
                int value = (int) (Math.min(overScroll, maxDrag) / maxDrag * 25f);
                // The level runs from 0 to 25 over maxDrag and stops there: 50 of 200px gives
                // 6.25, cut to 6.
                updateColorFilter(value);

                // Image translate
                if (deviceConfig.isTablet()) {
                    // On tablets the image moves down by half the overscroll inside its growing
                    // container.
                    float translateY = overScroll / 2f;
                    updateImageTranslate(translateY);
                } else {
                    // Scale from the top edge
                    float s = (overScroll + savedImageBottom) / savedImageBottom;
                    // On phones the image scales by its grown bottom over its saved bottom,
                    // pivoted on its top edge: saved bottom 400 and overscroll 100 give 1.25.
                    programViews.programImage.setScaleX(s);
                    programViews.programImage.setScaleY(s);
                    programViews.programImage.setPivotY(0f);
                }
            }
        }
    }

    public final class SubCategoryIdSource implements PageSource<Media> {
        /**
         * Row key passed to loadPage: a real subcategory id, or -1, -2 or -4.
         */
        public long categoryId;

        public SubCategoryIdSource(long id) {
            categoryId = id;
        }

        /**
         * The next page of this row, asked like the first one (PlaylistsLoader): a subcategory by
         * its id, the rows -1 (videos), -2 (playlists) and -4 (the others) with no subcategory.
         */
        @Override
        public final PagedResult<Media> loadPage(int offset, int limit) {
            String[] types = categoryId == -1L ? new String[]{"vi"} : categoryId == -2L ? new String[]{"playlist"}
                    : categoryId == -4L ? new String[]{"vi", "playlist"} : new String[]{"vc", "vi", "playlist"};
            // Pages are fetched for the default service and the fragment's current program, then
            // parsed with the app config into a page of Media.
            return ApiClient.executeOrNull(ApiRequests.fetchProgramVideos(Service.getCode(Service.defaultService), program.programId,
                    categoryId < 0 ? "null" : String.valueOf(categoryId), offset, limit, types), new PagedMediaParser(AppConfig.get(), program));
        }
    }

    /**
     * Only animates children that were tracked, once per tracking.
     */
    public final class SubCategoryLayoutTransition extends LayoutTransition {

        /**
         * Appearing animations are switched off; the other change types still pass through the
         * tracked-child check below.
         */
        public SubCategoryLayoutTransition() {
            disableTransitionType(APPEARING);
        }

        public final void untrackChild(View child) {
            if (programViews != null) {
                programViews.trackedChildren.remove(child);
            }
        }

        public final boolean isTrackedChild(View child) {
            return programViews != null && programViews.trackedChildren.contains(child);
        }

        /**
         * Each override first consumes the tracking, so a tracked child is animated for one change
         * only and untracked children change without animation.
         */
        @Override
        public final void addChild(ViewGroup parent, View child) {
            if (isTrackedChild(child)) {
                untrackChild(child);
                super.addChild(parent, child);
            }
        }

        @Override
        public final void removeChild(ViewGroup parent, View child) {
            if (isTrackedChild(child)) {
                untrackChild(child);
                super.removeChild(parent, child);
            }
        }

        @Override
        public final void showChild(ViewGroup parent, View child) {
            if (isTrackedChild(child)) {
                untrackChild(child);
                super.showChild(parent, child);
            }
        }

        @Override
        public final void showChild(ViewGroup parent, View child, int oldVisibility) {
            if (isTrackedChild(child)) {
                untrackChild(child);
                super.showChild(parent, child, oldVisibility);
            }
        }

        @Override
        public final void hideChild(ViewGroup parent, View child) {
            if (isTrackedChild(child)) {
                untrackChild(child);
                super.hideChild(parent, child);
            }
        }

        @Override
        public final void hideChild(ViewGroup parent, View child, int newVisibility) {
            if (isTrackedChild(child)) {
                untrackChild(child);
                super.hideChild(parent, child, newVisibility);
            }
        }
    }

    /**
     * Static with the fragment passed in, so listeners can call it; whichever branch runs, the
     * pending media is cleared afterwards.
     */
    public static void playMedia(ProgramFragment fragment, Media media) {
        PendingMedia pendingMedia = fragment.pendingMedia;
        // When the played media has the pending id, the pending entry keeps its uri, origin,
        // premium content, program id and time code, with the loaded Media filled in.
        if (pendingMedia != null && pendingMedia.getMediaId().equals(media.mediaId)) {
            PendingMedia current = fragment.pendingMedia;
            PendingMedia updated = new PendingMedia(current.getUri(), current.getOrigin(), media, current.getExternalPremiumContent(),
                    current.getProgramId(), current.getMediaId(), current.getTimeCode());

            // Start playback
            fragment.mediaRouterViewModel.playPendingData(updated);
        } else {
            // Start playback
            fragment.mediaRouterViewModel.playMedia(Origin.PROGRAM_PAGE, media, null);
        }

        // Clear pending media
        fragment.pendingMedia = null;
        // Removing the argument as well keeps a recreated fragment from seeing the old pending
        // media.
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.remove(ARG_PENDING_MEDIA);
        }
    }

    @Override
    public final int getLayoutId() {
        return LayoutResources.program_fragment;
    }

    /**
     * A header button: the size's background with the icon over the text.
     */
    public static RoundButtonDrawable createRoundButton(Context context, RoundButtonDrawable.Size size, int iconResId, String text) {
        return new RoundButtonDrawable(context, ContextCompat.getDrawable(context, size.getBgDrawableResId()),
                ContextCompat.getDrawable(context, iconResId), text, size.getTextSizeInDp(), size.getPaddingInDp());
    }

    /**
     * Told when the program information panel opens.
     */
    public interface ProgramInfoListener {
        void onProgramInfoShown();
    }

    /**
     * The parent fragment, else the activity, when it listens for the program information panel.
     */
    public final ProgramInfoListener getListener() {
        return getParentFragment() instanceof ProgramInfoListener ? (ProgramInfoListener) getParentFragment()
                : getActivity() instanceof ProgramInfoListener ? (ProgramInfoListener) getActivity() : null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, so the injected fields and the scoped factory exist before
        // anything below uses them.
        Toothpick.inject(this, ScopeExt.openFragmentScope(this));
        // The scope's producer is a Kotlin Function0; invoking it yields the ViewModel factory.
        ViewModelProvider.Factory factory = ((Function0<ViewModelProvider.Factory>) (Object) ScopeExt.scopedInjectedFactoryProducer(this)).invoke();
        mediaRouterViewModel = new ViewModelProvider(requireActivity(), factory).get(MediaRouterViewModel.class);

        // The arguments are read without a null check, so the fragment has to be created with
        // them.
        programId = getArguments().getLong(ARG_PROGRAM);
        pendingMedia = getArguments().getParcelable(ARG_PENDING_MEDIA);
        pendingLoaders = new HashSet<>();
        subCategoryAdapters = new ArrayList<>();
        clipAdapter = new ClipAdapter(getActivity(), Theme.DEFAULT_THEME);
        clipAdapter.listener = chapterClickListener;
        // Both playlist adapters share the media item width and the clip height, set once here for
        // all later status changes.
        clipAdapter.setItemSize(getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_width),
                getResources().getDimensionPixelSize(DimenResources.program_playlist_clip_item_height));
        mediaAdapter = new ClipAdapter2(getActivity(), Theme.DEFAULT_THEME);
        mediaAdapter.listener = clipSeekListener;
        mediaAdapter.setItemSize(getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_width),
                getResources().getDimensionPixelSize(DimenResources.program_playlist_clip_item_height));

        if (savedInstanceState != null) {
            // A saved Program lets onActivityCreated bind at once instead of starting loader 0.
            program = savedInstanceState.getParcelable(ARG_PROGRAM);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates getLayoutId(); the views are then collected once into a fresh
        // ProgramViews.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        programViews = new ProgramViews();
        programViews.serviceLogo = view.findViewById(ViewIds.service_logo);
        programViews.imageContainer = view.findViewById(ViewIds.image_container);
        programViews.programImage = view.findViewById(ViewIds.program_image);
        programViews.shadow = view.findViewById(ViewIds.shadow);
        programViews.scrollView = view.findViewById(ViewIds.scrollview);
        programViews.content = view.findViewById(ViewIds.content);
        programViews.header = view.findViewById(ViewIds.header);
        programViews.liveButtons = view.findViewById(ViewIds.live_buttons);
        programViews.headerInfo = view.findViewById(ViewIds.header_info);
        programViews.programTitle = view.findViewById(ViewIds.program_title);
        programViews.date = view.findViewById(ViewIds.date);
        programViews.subCategories = view.findViewById(ViewIds.subcategories);
        programViews.liveInfo = view.findViewById(ViewIds.live_info);
        programViews.liveTitle = view.findViewById(ViewIds.live_title);
        programViews.liveStart = view.findViewById(ViewIds.live_start);
        programViews.liveEnd = view.findViewById(ViewIds.live_end);
        programViews.liveProgressBar = view.findViewById(ViewIds.live_progress_bar);
        programViews.liveButton = view.findViewById(ViewIds.live_button);
        programViews.connectButton = view.findViewById(ViewIds.connect_button);
        programViews.playlistClipsLayout = view.findViewById(ViewIds.playlist_clips_layout);
        programViews.playlistClips = view.findViewById(ViewIds.playlist_clips);
        programViews.sponsorView = view.findViewById(ViewIds.sponsor_view);
        programViews.adExpandView = view.findViewById(ViewIds.ad_expand_view);
        programViews.castButton = view.findViewById(ViewIds.cast_button);

        // Tablets get the large round button; the connect drawable is built here, while the live
        // button's drawable is built in updateLiveInfo.
        RoundButtonDrawable.Size size = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? RoundButtonDrawable.Size.LARGE :
                RoundButtonDrawable.Size.NORMAL;

        Context context = requireContext();
        programViews.connectButton.setImageDrawable(createRoundButton(context, size,
                size.getConnectIconResId(),
                context.getString(StringResources.program_connectButton_title)));
        return view;
    }

    @Override
    public final int getStatusBarColor() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("TAG_PROGRAM_INFO");
        // While the program info child fragment is present the status bar is opaque black;
        // onDismissRequested refreshes the color when that panel closes.
        if (fragment != null) {
            return 0xFF000000;
        }
        return super.getStatusBarColor();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mutate gives the shadow its own drawable state, so the multiply tint does not change
        // other users of the same drawable.
        programViews.shadow.getBackground().mutate().setColorFilter(Theme.DEFAULT_THEME.getC2Color(), PorterDuff.Mode.MULTIPLY);
        DeviceConfig deviceConfig = DeviceConfig.DefaultConfigHolder.INSTANCE;
        // On tablets headerInfo is transparent over the image; on phones it is a solid bar in the
        // theme's C2 color.
        programViews.headerInfo.setBackgroundColor(deviceConfig.isTablet() ? Color.TRANSPARENT : Theme.DEFAULT_THEME.getC2Color());
        programViews.subCategories.setBackgroundColor(Theme.DEFAULT_THEME.getC2Color());

        // The listener keeps a reference to this fragment to adjust the rows while the sponsor
        // shows.
        programViews.sponsorView.setListener(new ProgramSponsorListener(this));

        // The sponsor view gets a fixed height from resources.
        programViews.sponsorView.getLayoutParams().height = getResources().getDimensionPixelSize(DimenResources.sponsor_height);
        programViews.sponsorView.setBackgroundMode(0);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) programViews.headerInfo.getLayoutParams();

        // Tablets pin headerInfo to the header's bottom over the image and phones to its top; the
        // opposite rule is cleared so both never apply.
        if (deviceConfig.isTablet()) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }

        // Live
        programViews.liveProgressBar.setMax(10000);
        // A max of 10000 lets updateLiveInfo give progress in hundredths of a percent.
        programViews.liveProgressBar.setProgressDrawable(DrawableIds.bg_live_progressbar_light);
        programViews.liveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before live data arrives does nothing; otherwise it opens the subscription
                // deep link for the live program's service.
                if (liveProgram != null) {
                    DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildSubscriptionUri(liveProgram.service, Origin.PROGRAM_PAGE));
                }
            }
        });

        // Connect
        programViews.connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on the program configured as the external connect program (default
                // -1); the handler asks for confirmation under the tag and stays in
                // dialogFragments until that dialog answers.
                if (programId == AppConfig.getInstance().getLongOr(-1, "connectAppExternPid")) {
                    ExternalRedirectHandler externalRedirectHandler = new ExternalRedirectHandler(getContext());
                    externalRedirectHandler.url = AppConfig.getInstance().getString("connectAppExternDeeplink");
                    externalRedirectHandler.fallbackUrl = AppConfig.getInstance().getString("connectAppExternUrlStore");
                    externalRedirectHandler.handleUrl(getContext(), mUriLauncher, getChildFragmentManager(), "TAG_CONNECT_EXTERNAL_CONFIRMATION");
                    dialogFragments.put("TAG_CONNECT_EXTERNAL_CONFIRMATION", externalRedirectHandler);
                }
            }
        });

        // Scrollview
        programViews.scrollView.setOnScrollChangedListener(new ScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Each scroll change drives the parallax, the cast button position and the base
                // class's slide handling.
                updateForSlide(scrollY);
            }
        });

        // Scroll speed
        programViews.scrollView.setDragFactor(0.5f);

        // Disable over scroll in direction 2, ending any over scroll in progress there
        VerticalOverScrollView scrollView = programViews.scrollView;
        // Only direction 2 is switched off; the other directions keep their settings.
        scrollView.directionEnabled[2] = false;
        if (scrollView.overScrollState == 2) {
            scrollView.releaseOverScroll(false);
        }
        // A new handler per view hierarchy, so its saved bottoms always belong to the current
        // views.
        programViews.scrollView.setOverScrollListener(new OverScrollHandler());

        // Playlist Clips
        programViews.playlistClips.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // 8dp gap between clips, 16px at 2x density.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        programViews.playlistClips.addItemDecoration(new GridItemDecoration(0, spacing, false, false, false));

        // On tablets the promoter panel is part of the layout and sized here as a 2x2 grid; on
        // phones buildSubCategories inflates it as a row.
        if (deviceConfig.isTablet()) {
            // Promoters
            programViews.promoters = view.findViewById(ViewIds.promoters);
            programViews.promotersRecyclerView = view.findViewById(ViewIds.promoters_recyclerview);
            programViews.promotersRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false));
            programViews.promotersRecyclerView.addItemDecoration(new GridItemDecoration(0, new GridLayoutManager.DefaultSpanSizeLookup(), 2, spacing, false, false, false));
            promoterAdapter = new PromoterAdapter(getActivity());
            // Items are a third of a media item width less two gaps, at an 85:45 ratio: with 300px
            // and 16px gaps they are about 89x47 and the grid is 195x111.
            float promoterItemWidth = (getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_width) - spacing * 2) / 3f;
            float promoterItemHeight = promoterItemWidth / 85f * 45f;
            int promoterRecyclerWidth = Math.round(promoterItemWidth * 2 + spacing);
            int promoterRecyclerHeight = Math.round(promoterItemHeight * 2 + spacing);
            promoterAdapter.setItemSize(Math.round(promoterItemWidth), Math.round(promoterItemHeight));
            programViews.promotersRecyclerView.getLayoutParams().width = promoterRecyclerWidth;
            programViews.promotersRecyclerView.getLayoutParams().height = promoterRecyclerHeight;
            // Setting the params back applies the new size.
            programViews.promotersRecyclerView.setLayoutParams(programViews.promotersRecyclerView.getLayoutParams());
            programViews.promotersRecyclerView.setAdapter(promoterAdapter);
        }

        // Layout complete listener
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Waits for the first pre-draw with a measured width, then removes itself so the
                // sizing runs once.
                if (programViews != null && view.getWidth() != 0) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);

                    int headerWidth = view.getWidth();

                    ViewGroup.LayoutParams headerParams = programViews.header.getLayoutParams();
                    ViewGroup.LayoutParams imageContainerParams = programViews.imageContainer.getLayoutParams();
                    ViewGroup.LayoutParams liveButtonsParams = programViews.liveButtons.getLayoutParams();

                    int headerHeight;
                    int headerContainerHeight;

                    if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                        // On tablets the header covers the player plus the toolbar offset, and
                        // subcategories are at least the rest of the height so the page can scroll
                        // the header away.
                        headerHeight = getPlayerHeight() + getTopMargin();

                        liveButtonsParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                        programViews.subCategories.setMinimumHeight(view.getHeight() - headerHeight);

                        // Max over scroll
                        int maxOverScroll = Math.min(view.getHeight(), headerWidth * 9 / 16) - headerHeight;
                        // Overscroll may stretch the header up to a full-width 16:9 image, capped
                        // by the view height: width 1600 and height 1200 with a 700px header give
                        // 200.
                        programViews.scrollView.setMaxOverScrollValue(maxOverScroll);

                        headerContainerHeight = headerHeight;
                    } else {
                        // On phones the image is exactly as tall as the player and headerInfo is
                        // pushed below it.
                        headerHeight = getPlayerHeight();

                        ViewGroup.MarginLayoutParams headerInfoParams = (ViewGroup.MarginLayoutParams) programViews.headerInfo.getLayoutParams();
                        headerInfoParams.topMargin = headerHeight;
                        liveButtonsParams.height = headerHeight;
                        programViews.headerInfo.setLayoutParams(headerInfoParams);

                        // Max over scroll
                        int maxOverScroll = programViews.scrollView.getHeight() - headerHeight - programViews.headerInfo.getHeight();
                        // The stretch may fill the scroll view down to the bottom of headerInfo.
                        programViews.scrollView.setMaxOverScrollValue(maxOverScroll);

                        headerContainerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }

                    headerParams.width = headerWidth;
                    headerParams.height = headerContainerHeight;
                    imageContainerParams.height = headerHeight;
                    programViews.header.setLayoutParams(headerParams);
                    programViews.imageContainer.setLayoutParams(imageContainerParams);
                    programViews.liveButtons.setLayoutParams(liveButtonsParams);

                    view.requestLayout();
                }
                // Returns true so this frame still draws; the new sizes apply on the requested
                // layout.
                return true;
            }
        });

        // The playlist row starts detached; onPlayerStatus adds it back once a playlist adapter is
        // bound.
        hidePlaylistClips();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a program, loader 0 fetches it by id; with one, the page binds at once and
        // either reuses the media pages still held by this instance or starts loader 1.
        if (program == null) {
            // Fetch program
            Bundle b = new Bundle();
            b.putLong(ARG_PROGRAM, programId);
            LoaderManager.create(ProgramFragment.this).restartLoader(0, b, programLoaderCallbacks);
        } else {
            bindProgram();

            if (mediaPagesByCategory != null) {
                buildSubCategories();
            } else {
                // Fetch folders
                Bundle b = new Bundle();
                b.putParcelable(ARG_PROGRAM, program);
                LoaderManager.create(ProgramFragment.this).restartLoader(1, b, subCategoriesLoaderCallbacks);
            }
        }
    }

    @Override
    public final int getTopMargin() {
        View toolbar = getToolbar();
        if (toolbar != null && DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            // On tablets the content starts below the toolbar and its top margin; phones use 0.
            return toolbar.getHeight() + ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin;
        }
        return 0;
    }

    @Override
    public final float getAlphaForOffset(int offset) {
        if (programViews != null) {
            if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() && getMediaPlayer() != null
                    && getMediaPlayer().getPlayerCapabilities() != null
                    && ((PlayerCapabilities) getMediaPlayer().getPlayerCapabilities()).isCasting()) {
                // On tablet, when casting, keep the toolbar opaque
                return 1f;
            }

            if (getToolbar() != null) {
                int toolbarHeight = getToolbar().getHeight();
                if (toolbarHeight > 0 && programViews.header.getHeight() > 0) {
                    // Alpha ramps from 0 to 1 over one toolbar height, starting two toolbar
                    // heights above the header's bottom: header 600 and toolbar 100 give 0 up to
                    // offset 400, 0.5 at 450 and 1 from 500.
                    int start = programViews.header.getHeight() - toolbarHeight * 2;
                    if (offset >= start) {
                        float alpha = (offset - start) / (float) toolbarHeight;
                        alpha = Math.min(1f, alpha);
                        return Math.max(0, alpha);
                    }
                }
            }
        }
        return 0f;
    }

    @Override
    public final int getMaxOffset() {
        // The offset is the scroll view's scroll position, or 0 without views.
        return programViews != null
                ? programViews.scrollView.getScrollY()
                : 0;
    }

    public final void updateHeaderTranslation(int offsetY) {
        if (programViews != null) {
            float translation = 0f;
            // While casting the cast button stays in place; otherwise it starts left by the logo's
            // width less its left padding and moves right by a third of the scroll, stopping at 0.
            if (!(getMediaPlayer() != null && (getMediaPlayer().getPlayerCapabilities() != null)
                    && ((PlayerCapabilities) getMediaPlayer().getPlayerCapabilities()).isCasting())) {
                int scroll;

                if (programViews != null) {
                    scroll = -(programViews.serviceLogo.getWidth() - programViews.serviceLogo.getPaddingLeft());
                } else {
                    scroll = 0;
                }

                // A 120px logo with 20px padding gives -100: offset 150 puts the button at -50,
                // and from 300 on it rests at 0.
                translation = Math.min(offsetY * 0.33333334f + scroll, 0f);
            }
            programViews.castButton.setTranslationX(translation);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each receiver registered here is unregistered in onStop, so updates reach the page only
        // while it is started.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(programUpdateReceiver, new IntentFilter("ACTION_SUBSCRIBE_CHANGED"));
        ProgramCache.registerCacheReceiver(getActivity(), subscribeReceiver);
        playlistPositionListener.register(getContext());
    }

    @Override
    public final void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(programUpdateReceiver);
        ProgramCache.unregisterCacheReceiver(getActivity(), subscribeReceiver);
        ChapterChangeReceiver receiver = playlistPositionListener;
        Context context = getContext();
        // The chapter receiver is unregistered only if its registered flag is set, and the flag is
        // then cleared.
        if (receiver.registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }

    /**
     * Cancels paging tasks and loaders, the overscroll animator and the parallax ad while the
     * views still exist. Only then is programViews cleared, after which every view-dependent method
     * does nothing.
     */
    @Override
    public final void onDestroyView() {
        // cancel(true) may interrupt running page fetches, so no page is delivered into adapters
        // of views that are going away.
        for (PageLoader loader : pendingLoaders) {
            AsyncTask task = loader.task;
            if (task != null) {
                task.cancel(true);
            }
        }
        LoaderManager loaderHelper = LoaderManager.create(this);
        // Loaders 0, 1 and 3 are dropped together with the views.
        loaderHelper.destroyLoader(0);
        loaderHelper.destroyLoader(1);
        loaderHelper.destroyLoader(3);

        if (overscrollAnimator != null) {
            overscrollAnimator.cancel();
        }

        if (programViews != null && programViews.parallaxAd != null) {
            programViews.parallaxAd.release();
        }

        // Cleared only after the cleanup above, which still needs the parallax ad reference.
        programViews = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a recreated page can skip loader 0.
        outState.putParcelable(ARG_PROGRAM, program);
    }

    /**
     * Pushes the toolbar and the service logo below the top system inset; programViews has to
     * exist when insets arrive.
     */
    @Override
    public final void onApplyInsets(androidx.core.view.WindowInsetsCompat insets) {
        ((ViewGroup.MarginLayoutParams) viewHolder.toolbar.getLayoutParams()).topMargin = insets.getSystemWindowInsetTop();
        ((ViewGroup.MarginLayoutParams) programViews.serviceLogo.getLayoutParams()).topMargin = insets.getSystemWindowInsetTop();
    }

    @Override
    public final void onPlayerStatus(MediaPlayer.Status status) {
        switch (status) {
            // Loading, empty and playing refresh the playlist row and the playing marks; any other
            // status changes nothing.
            case LOADING:
            case EMPTY:
            case PLAYING:
                MediaListAdapter adapter = null;
                int clipPosition = -1;

                MediaPlayer player = getMediaPlayer();
                MediaItem mediaItem = player != null ? player.getCurrentItem() : null;
                // The built replay item carries the playing media's id only, no media unit (clip,
                // chapters), so the playlist row stays hidden.
                MediaUnit mediaUnit = null;

                if (mediaUnit != null) {
                    Media media = mediaUnit.media;
                    Clip clip = mediaUnit.clip;

                    // Playlists highlight the player item's position; clips with chapters bind the
                    // chapter adapter and leave the position at -1.
                    if (media.isPlaylist()) {
                        // Playlist media
                        adapter = mediaAdapter;
                        clipPosition = mediaItem.getPosition();
                    } else if (clip != null && clip.hasPlaylistChapters()) {
                        // Clip with chapters
                        adapter = clipAdapter;
                    }
                }

                // Bind new data
                if (programViews != null && !DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                    // On phones the playlist adapter is rebound on each status, null included; on
                    // tablets playlistAdapter keeps whatever it held.
                    programViews.playlistAdapter = adapter;
                    programViews.playlistClips.setAdapter(adapter);
                }

                // Update content
                if (programViews != null && programViews.playlistAdapter != null) {
                    // With an adapter the row is filled, scrolled and reattached as the content's
                    // second child; without one it is detached.
                    programViews.playlistAdapter.setSource(program, mediaUnit);
                    scrollPlaylistTo(clipPosition);

                    if (programViews != null && programViews.playlistClipsLayout.getParent() == null) {
                        programViews.content.addView(programViews.playlistClipsLayout, 1);
                    }
                } else {
                    hidePlaylistClips();
                }

                // Update subcategories adapter
                final String iteratorTag = mediaItem instanceof ReplayLayoutMediaItem ? ((ReplayLayoutMediaItem) mediaItem).getEntityId() : null;
                // The playing item is found by matching media ids with the replay item's entity
                // id; both the old and new playing positions are refreshed so the old mark clears.
                for (MediaAdapter categoryAdapter : subCategoryAdapters) {
                    int playingPosition = -1;
                    if (iteratorTag != null) {
                        for (int currentPosition = 0; currentPosition < categoryAdapter.getMediaCount(); currentPosition++) {
                            if (((Media) categoryAdapter.getItem(currentPosition)).mediaId.equals(iteratorTag)) {
                                playingPosition = currentPosition;
                                break;
                            }
                        }
                    }

                    if (categoryAdapter.playingPosition != -1) {
                        categoryAdapter.notifyItemChanged(categoryAdapter.playingPosition);
                    }
                    categoryAdapter.playingPosition = playingPosition;
                    if (categoryAdapter.playingPosition != -1) {
                        categoryAdapter.notifyItemChanged(categoryAdapter.playingPosition);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void updateForSlide(int scrollY) {
        super.updateForSlide(scrollY);

        if (programViews == null) {
            return;
        }

        // The image and logo move up at a third of the scroll speed while the shadow keeps pace
        // with the content: scroll 300 moves them by -100 and -300.
        programViews.programImage.setTranslationY(0.33333334f * -scrollY);
        programViews.serviceLogo.setTranslationY(0.33333334f * -scrollY);
        programViews.shadow.setTranslationY(-scrollY);
        updateHeaderTranslation(scrollY);
    }

    public final void launchProgram(boolean autoPlay) {
        // Subscribes at once when the program is known; otherwise the choice waits in
        // pendingAutoPlay.
        if (program != null) {
            pendingAutoPlay = null;
            ((MainActivity) requireActivity()).toggleSubscription(program, autoPlay, false);
        } else {
            pendingAutoPlay = autoPlay;
        }
    }

    public final View createLinksSubCategory(LayoutInflater inflater) {
        // Builds the links row; callers check first that program.extra has links.
        View linkRoot = inflater.inflate(LayoutResources.program_subcategory, programViews.subCategories, false);

        TextView linkTitle = (TextView) linkRoot.findViewById(ViewIds.subcategory_title);
        RecyclerView linkRecyclerView = (RecyclerView) linkRoot.findViewById(ViewIds.subcategory_recyclerview);

        // LayoutParams
        linkRecyclerView.getLayoutParams().height = getResources().getDimensionPixelSize(DimenResources.program_subcategory_link_item_height);

        // Title
        linkTitle.setText(getString(StringResources.program_links_title));

        // RecyclerView
        linkRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        linkRecyclerView.addItemDecoration(new GridItemDecoration(0, spacing, false, false, false));
        linkRecyclerView.setAdapter(new LinkAdapter(getActivity(), program.extra.links, this));
        return linkRoot;
    }

    public final void buildSubCategories() {
        // Rebuilds every row from scratch; it needs the views, the media pages and the program,
        // and does nothing otherwise.
        if (programViews != null && mediaPagesByCategory != null && program != null) {
            programViews.subCategories.removeAllViews();

            // A fresh transition, so only children tracked from now on (loaded promoters and ads)
            // are animated.
            programViews.subCategories.setLayoutTransition(new SubCategoryLayoutTransition());

            subCategoryAdapters.clear();

            LayoutInflater inflater = LayoutInflater.from(getActivity());

            // Links go before the media rows when the program asks for TOP, and after them
            // otherwise.
            boolean hasSubCategoriesBefore = program.linksPosition == Program.LinksPosition.TOP;

            // Promoters
            if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                // On phones promoters are a hidden row that the first loaded promoter ad reveals;
                // on tablets loadPromoters fills the panel sized in onViewCreated.
                programViews.promoters = inflater.inflate(LayoutResources.program_subcategory, programViews.subCategories, false);
                TextView promotersTitle = (TextView) programViews.promoters.findViewById(ViewIds.subcategory_title);
                programViews.promotersRecyclerView = (RecyclerView) programViews.promoters.findViewById(ViewIds.subcategory_recyclerview);
                promotersTitle.setText(StringResources.program_promoters_title);

                // RecyclerView
                programViews.promotersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                programViews.promotersRecyclerView.addItemDecoration(new GridItemDecoration(0, spacing, false, false, false));
                promoterAdapter = new PromoterAdapter(getActivity());

                float itemWidth = (getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_width) - spacing * 2) / 3f;
                float itemHeight = itemWidth / 85f * 45f;

                promoterAdapter.setItemSize(Math.round(itemWidth), Math.round(itemHeight));
                // The phone row is a single line of promoters, so its height is one item.
                programViews.promotersRecyclerView.getLayoutParams().height = Math.round(itemHeight);

                programViews.promotersRecyclerView.setAdapter(promoterAdapter);

                programViews.promoters.setVisibility(View.GONE);

                loadPromoters();
                addSubCategoryView(programViews.promoters);
            } else { // Fill promoters layout if present
                loadPromoters();
            }

            // Links
            Program.Extra extra = program.extra;
            if (extra != null && !extra.links.isEmpty() && hasSubCategoriesBefore) {
                addSubCategoryView(createLinksSubCategory(inflater));
            }

            // Categories
            ArrayList<Program.Extra.SubCategory> subCategories = new ArrayList<>();
            extra = program.extra;
            // Program subcategories keep the program's order but only those present in the loaded
            // pages; the videos, playlists and others rows follow in that order.
            if (extra != null && !extra.subCategories.isEmpty()) {
                for (Program.Extra.SubCategory category : program.extra.subCategories) {
                    if (mediaPagesByCategory.containsKey(category.subCategoryId)) {
                        subCategories.add(category);
                    }
                }
            }
            if (mediaPagesByCategory.containsKey(-1L)) {
                subCategories.add(new Program.Extra.SubCategory(-1L, getString(StringResources.program_videosLong_title), null, 1));
            }
            if (mediaPagesByCategory.containsKey(-2L)) {
                subCategories.add(new Program.Extra.SubCategory(-2L, getString(StringResources.program_videosPlaylist_title), null, 2));
            }
            if (mediaPagesByCategory.containsKey(-4L)) {
                subCategories.add(new Program.Extra.SubCategory(-4L, getString(StringResources.program_videosOthers_title), null, Integer.MAX_VALUE));
            }

            // Layout
            int count = 0;
            // The first pass counts non-empty rows; an ad slot is planned only with at least two
            // of them and an ad code or label on the program.
            for (int i = 0; i < subCategories.size(); i++) {
                PagedResult<Media> result = mediaPagesByCategory.get(subCategories.get(i).subCategoryId);
                if (result != null && !result.items.isEmpty()) {
                    count++;
                }
            }

            extra = program.extra;
            boolean hasAds = count >= 2 && extra != null && (extra.code != null || extra.label != null);
            count = 0;
            // The second pass builds each non-empty row, and the ad slot goes right after the
            // second one.
            for (Program.Extra.SubCategory subCategory : subCategories) {
                PagedResult<Media> result = mediaPagesByCategory.get(subCategory.subCategoryId);
                if (result != null) {
                    if (!result.items.isEmpty()) {
                        // The menu is displayed because there is some content
                        count++;

                        View subcategoryRoot = inflater.inflate(LayoutResources.program_subcategory, programViews.subCategories, false);

                        // Views
                        TextView subcategoryTitle = (TextView) subcategoryRoot.findViewById(ViewIds.subcategory_title);
                        RecyclerView subcategoryRecyclerView = (RecyclerView) subcategoryRoot.findViewById(ViewIds.subcategory_recyclerview);

                        // Title
                        subcategoryTitle.setText(subCategory.name);

                        // RecyclerView
                        subcategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

                        // ItemDecoration
                        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                        subcategoryRecyclerView.addItemDecoration(new GridItemDecoration(0, spacing, false, false, false));

                        // Adapter
                        PageLoader loader = new PageLoader<>(
                                20,
                                new PagedResultWrapper<>(result),
                                new SubCategoryIdSource(subCategory.subCategoryId));

                        // Each row pages by 20, starting from the already loaded first page and
                        // fetching more through SubCategoryIdSource.
                        PagingMediaAdapter.PagingMediaAdapterBuilder builder = new PagingMediaAdapter.PagingMediaAdapterBuilder(getActivity(), loader);
                        MediaAdapter mediaAdapter = builder.adapter;
                        mediaAdapter.program = program;
                        mediaAdapter.listener = mediaClickListener;
                        builder.adapter = null;

                        // Loader
                        pendingLoaders.add(loader);

                        // Add adapter for subsequent updates
                        subCategoryAdapters.add(mediaAdapter);

                        // Bind
                        subcategoryRecyclerView.setAdapter(mediaAdapter);

                        // Add to layout
                        addSubCategoryView(subcategoryRoot);

                        // The ad placeholder stays hidden until the parallax ad loads, and the ad
                        // waits for the scroll view to have a width.
                        if (count == 2 && hasAds) {
                            // Create ads placeholder
                            programViews.adContainer = new FrameLayout(getContext());
                            programViews.adContainer.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()
                                            ? ViewGroup.LayoutParams.MATCH_PARENT
                                            : ViewGroup.LayoutParams.WRAP_CONTENT));
                            programViews.adContainer.setVisibility(View.GONE);
                            addSubCategoryView(programViews.adContainer);

                            if (programViews != null) {
                                if (programViews.scrollView.getWidth() > 0) {
                                    loadParallaxAd();
                                } else {
                                    programViews.scrollView.getViewTreeObserver().addOnPreDrawListener(new ProgramPreDrawListener(ProgramFragment.this));
                                }
                            }
                        }
                    }
                }
            }

            // With no non-empty media row a no-media view takes their place.
            if (count == 0) {
                // Show error view
                View noMediaView = inflater.inflate(LayoutResources.program_no_medias_view, programViews.subCategories, false);
                noMediaView.getLayoutParams().height = getResources().getDimensionPixelSize(DimenResources.program_subcategory_no_media_height);
                addSubCategoryView(noMediaView);
            }

            extra = program.extra;
            if (extra != null && !extra.links.isEmpty() && !hasSubCategoriesBefore) {
                addSubCategoryView(createLinksSubCategory(inflater));
            }

            // Related programs
            extra = program.extra;
            if (extra != null && !extra.programs.isEmpty()) {
                View programsRoot = inflater.inflate(LayoutResources.program_subcategory, programViews.subCategories, false);

                TextView programsTitle = (TextView) programsRoot.findViewById(ViewIds.subcategory_title);
                RecyclerView programsRecyclerView = (RecyclerView) programsRoot.findViewById(ViewIds.subcategory_recyclerview);

                // LayoutParams
                programsRecyclerView.getLayoutParams().height =
                        getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_image_height);

                // Title
                programsTitle.setText(getString(StringResources.program_relatedPrograms_title));

                // RecyclerView
                programsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                programsRecyclerView.addItemDecoration(new GridItemDecoration(0, spacing, false, false, false));

                programsRecyclerView.setAdapter(new ProgramAdapter(getActivity(), program.extra.programs, ProgramFragment.this));

                addSubCategoryView(programsRoot);
            }

            // Fills margins
            updateSubCategoryMargins();

            // Reapplies the playing marks to the new adapters with the current status; without a
            // player STOPPED is passed, which changes nothing.
            onPlayerStatus(getMediaPlayer() != null ? getMediaPlayer().getStatus() : MediaPlayer.Status.STOPPED);
        }
    }

    public final void hidePlaylistClips() {
        // Removed only while attached to content, so repeated calls are harmless.
        if (programViews != null && programViews.playlistClipsLayout.getParent() == programViews.content) {
            programViews.content.removeView(programViews.playlistClipsLayout);
        }
    }

    public final void loadParallaxAd() {
        if (programViews != null && program != null) {
            ParallaxAdHandler adProvider = DisplayAdHandlerLocator.Parallax.INSTANCE.get();
            ParallaxOrientation parallaxOrientation = ParallaxOrientation.VERTICAL;
            // The parallax ad is built only when a handler is registered and it supports the
            // vertical orientation.
            if (adProvider != null && adProvider.supportsOrientation(parallaxOrientation)) {
                programViews.parallaxAd = adProvider.createForProgram(requireContext(), program, parallaxOrientation, mGigyaManager.getAccount());
                programViews.adContainer.addView(programViews.parallaxAd.getView());
                // The container becomes visible and tracked only on success, so its appearance is
                // animated once; an error leaves it hidden.
                programViews.parallaxAd.load(new AdLoadingCallbacks() {
                    @Override
                    public void onSuccess() {
                        if (programViews != null) {
                            programViews.trackedChildren.add(programViews.adContainer);
                            programViews.adContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError() {}
                }, programViews.adExpandView, new Point(programViews.adExpandView.getWidth(), DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? programViews.adExpandView.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public final void loadProgramImage() {
        if (programViews != null && program != null) {
            // The image is requested at the view's width, so loading waits for layout while the
            // width is 0.
            if (programViews.programImage.getWidth() > 0) {
                // Request the program image at the view's width
                Image mainImage = program.getMainImage();
                String url = null;
                if (mainImage != null) {
                    // Asks the image service for the view's width, MAX fit and quality 80.
                    ImageRequest request = ImageRequest.create(mainImage.url);
                    request.width = programViews.programImage.getWidth();
                    request.fit = Fit.MAX;
                    request.setQuality(80);
                    url = request.toString();
                }

                Picasso.get()
                        .load(url)
                        .into(programViews.programImage, null);
            } else {
                // Wait for layout
                programViews.programImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (programViews != null && programViews.programImage.getWidth() > 0) {
                            programViews.programImage.getViewTreeObserver().removeOnPreDrawListener(this);

                            loadProgramImage();
                        }
                        return true;
                    }
                });
            }
        }
    }

    public final void loadPromoters() {
        if (program != null) {
            // Four promoter slots, 1 to 4, each a separate ad; items are appended in the order
            // their loads succeed, not in slot order.
            for (int i = 1; i <= 4; i++) {
                PromoterAdHandler adFactory = DisplayAdHandlerLocator.Promoter.INSTANCE.get();
                if (adFactory != null) {
                    final BannerAd sponsorAd = (BannerAd) adFactory.createForProgram(requireContext(), program, i, mGigyaManager.getAccount());
                    sponsorAd.load(new AdLoadingCallbacks() {
                        @Override
                        public void onSuccess() {
                            // Add ad to the adapter
                            PromoterAdapter adapter = promoterAdapter;
                            List<BannerAd> items = adapter.items;
                            if (items == null) {
                                items = new ArrayList<>();
                            }
                            items.add(sponsorAd);
                            adapter.items = items;
                            adapter.notifyItemInserted(items.size() - 1);
                            // Only the first success reveals the promoters.
                            if (programViews != null && programViews.promoters.getVisibility() != View.VISIBLE) {
                                if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                                    // On phones the row is tracked so the layout transition
                                    // animates its appearance, and margins are recomputed because
                                    // a hidden row became visible.
                                    programViews.trackedChildren.add(programViews.promoters);
                                    programViews.promoters.setVisibility(View.VISIBLE);
                                    updateSubCategoryMargins();
                                } else {
                                    programViews.promoters.setVisibility(View.VISIBLE);

                                    // Animate
                                    programViews.promoters.setTranslationX(programViews.promotersRecyclerView.getLayoutParams().width
                                            + ((ViewGroup.MarginLayoutParams) programViews.promoters.getLayoutParams()).rightMargin);
                                    programViews.promoters.setAlpha(0f);
                                    programViews.promoters.animate().translationX(0f).alpha(1f)
                                            .setDuration(250)
                                            .start();
                                }
                            }
                        }

                        @Override
                        public void onError() {}
                    }, new Point(promoterAdapter.itemWidth, promoterAdapter.itemHeight), null);
                }
            }
        }
    }

    public final void playPendingMedia(PendingMedia pendingMedia) {
        Media media = pendingMedia.getMedia();

        // With the Media known, playback starts in the side view and the page scrolls to the top;
        // otherwise it is kept pending while loader 2 fetches it by id.
        if (media != null) {
            this.pendingMedia = null;
            Bundle args = getArguments();
            if (args != null) {
                args.remove(ARG_PENDING_MEDIA);
            }

            // Start playback
            showSideView(new ReplayLayoutMediaItem("main", "video", media.mediaId), getAnchorView());

            if (isPlayerModeSupported() && programViews != null) {
                programViews.scrollView.scrollTo(0, 0);
            }
        } else {
            // Fetch media
            this.pendingMedia = pendingMedia;

            Bundle b = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("ARG_MEDIA_ID", pendingMedia.getMediaId()));

            // The result arrives through mediaLoaderCallback.
            LoaderManager.create(ProgramFragment.this).initLoader(2, b, mediaLoaderCallback);
        }
    }

    public final void bindProgram() {
        // Fills the header from program; it needs both the views and the program.
        if (programViews != null && program != null) {
            String programTitle = program.title;

            // Image
            viewHolder.titleView.setText(programTitle);
            loadProgramImage();

            // Title
            updateTitle();

            // Date
            updateLiveInfo();

            // Site
            Service service = program.getService();
            if (service != null) {
                BundleDrawable.BundleDrawableBuilder drawableBuilder = new BundleDrawable.BundleDrawableBuilder(requireContext());
                drawableBuilder.setLogoPath(Service.getLogoPath(service, BundlePath.LogoSize.S24, ServiceIconType.COLORED));
                programViews.serviceLogo.setImageDrawable(drawableBuilder.build());

                // The cast button's resting offset depends on the logo width, so it is recomputed
                // once the logo has been laid out.
                programViews.serviceLogo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (programViews != null) {
                            programViews.serviceLogo.getViewTreeObserver().removeOnPreDrawListener(this);

                            updateHeaderTranslation(programViews.scrollView.getScrollY());
                        }
                        return true;
                    }
                });

                programViews.serviceLogo.setContentDescription(getString(StringResources.program_serviceLogo_cd, Service.getTitle(service)));
            }

            // Sponsor
            if (programViews != null) {
                Program currentProgram = program;
                if (currentProgram != null) {
                    Service programService = currentProgram.getService();
                    // The service's own sponsor comes first; the program sponsor ad is loaded only
                    // without a service or when the service shows none.
                    if (programService == null || !programViews.sponsorView.showServiceSponsor(programService, true)) {
                        SponsorAdHandler factory = DisplayAdHandlerLocator.Sponsor.INSTANCE.get();
                        if (factory != null) {
                            BannerAd sponsor = factory.createForProgram(requireContext(), program, mGigyaManager.getAccount());
                            sponsor.load(new ProgramBindingListener(this, sponsor), null, null);
                        }
                    }
                }
            }
        }
    }

    public final void updateLiveInfo() {
        if (programViews != null && program != null) {
            if (liveProgram != null) {
                programViews.date.setVisibility(View.GONE);
                programViews.liveInfo.setVisibility(View.VISIBLE);
                programViews.liveTitle.setText(getString(StringResources.program_live_title, Service.getTitle(liveProgram.service)));
                programViews.liveProgressBar.setThemeColor(Service.getTheme(liveProgram.service).color);

                long currentTime = ServerClock.currentTimeMillis();
                long startTime = liveProgram.startTime;
                long endTime = liveProgram.endTime;

                // Progress is elapsed time over total time, scaled to the bar's max: 20:00 to
                // 21:00 at 20:15 gives 0.25, so 2500 of 10000.
                float progressPercent = (currentTime - startTime) / (float) (endTime - startTime);
                int progress = (int) (programViews.liveProgressBar.getMax() * progressPercent);

                programViews.liveProgressBar.setProgress(progress);
                programViews.liveStart.setText(timeFormat.format(liveProgram.startTime));
                programViews.liveEnd.setText(timeFormat.format(liveProgram.endTime));
                programViews.liveButton.setVisibility(View.VISIBLE);

                // Connect shows only for the configured program, and only with both the deeplink
                // and the store URL set.
                boolean isConnectShown = programId == AppConfig.getInstance().getLongOr(-1, "connectAppExternPid")
                        && !TextUtils.isEmpty(AppConfig.getInstance().getString("connectAppExternDeeplink"))
                        && !TextUtils.isEmpty(AppConfig.getInstance().getString("connectAppExternUrlStore"));

                programViews.connectButton.setVisibility(isConnectShown ? View.VISIBLE : View.GONE);

                programViews.liveButton.setVisibility(View.VISIBLE);

                if (program != null) {
                    // On phones the live button shrinks to MEDIUM beside the connect button;
                    // tablets always use LARGE.
                    RoundButtonDrawable.Size size = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()
                            ? RoundButtonDrawable.Size.LARGE
                            : isConnectShown
                                    ? RoundButtonDrawable.Size.MEDIUM
                                    : RoundButtonDrawable.Size.NORMAL;

                    RoundButtonDrawable drawable;
                    // A live program that TvProgramCache does not see as current gets the locked
                    // icon.
                    if (liveProgram != null && !TvProgramCache.isProgramCurrent(liveProgram)) {
                        Context context = requireContext();
                        drawable = createRoundButton(context, size, size.getLiveLockedIconResId(),
                                context.getString(StringResources.program_liveButton_title));
                    } else {
                        Context context = requireContext();
                        drawable = createRoundButton(context, size, size.getLiveIconResId(),
                                context.getString(StringResources.program_liveButton_title));
                    }
                    programViews.liveButton.setImageDrawable(drawable);
                }
            } else {
                programViews.liveInfo.setVisibility(View.GONE);
                programViews.liveButton.setVisibility(View.GONE);
                programViews.connectButton.setVisibility(View.GONE);

                Program.Extra.Broadcast broadcast = program.getFirstBroadcast();
                if (broadcast != null) {
                    // Without live data the next broadcast's date and service are shown; the first
                    // character is capitalized because the formatted text may start in lower case.
                    String broadcastText = getString(StringResources.program_nextBroadcast_message, dateFormat.format(broadcast.timestamp), Service.getTitle(broadcast.service));
                    // Start with a capital
                    broadcastText = Character.toUpperCase(broadcastText.charAt(0)) + broadcastText.substring(1);
                    programViews.date.setText(broadcastText);
                } else {
                    programViews.date.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onDismissRequested() {
        // The status bar color depends on the info panel, so it is refreshed when the panel asks
        // to close.
        updateStatusBarColor();
    }

    @Override
    public final void onDismiss() {
    }

    public final void updateTitle() {
        if (program == null) {
            return;
        }

        // Title
        String programTitle = program.title;
        if (programViews != null) {
            // The title is upper-cased, then each icon span sits on the last character appended so
            // far: the info icon, whose span opens the panel, and the subscription icon with its
            // own click span, with non-breaking spaces between them.
            SpannableStringBuilder programTitleBuilder = new SpannableStringBuilder(programTitle.toUpperCase(Locale.getDefault()));

            programTitleBuilder.append("  \u00A0");
            programTitleBuilder.setSpan(
                    new WeakDrawableSpan(getContext(), DrawableIds.ico_program_info),
                    programTitleBuilder.length() - 1,
                    programTitleBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            programTitleBuilder.setSpan(
                    new ProgramInfoSpan(this),
                    programTitleBuilder.length() - 1,
                    programTitleBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            programTitleBuilder.append("\u00A0\u00A0\u00A0");

            // The icon follows the cached subscription state, which the receivers rebuild when it
            // changes.
            int drawableResId = ProgramCache.isSubscribed(program) ? DrawableIds.ico_program_added : DrawableIds.ico_program_add;
            programTitleBuilder.setSpan(
                    new WeakDrawableSpan(getContext(), drawableResId),
                    programTitleBuilder.length() - 1,
                    programTitleBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            programTitleBuilder.setSpan(
                    new ProgramLinkSpan(this),
                    programTitleBuilder.length() - 1,
                    programTitleBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            programTitleBuilder.append(' ');

            // LinkMovementMethod makes the click spans respond; the transparent highlight hides
            // the tap color, and no transformation method is applied since the text is upper-cased
            // here.
            programViews.programTitle.setMovementMethod(LinkMovementMethod.getInstance());
            programViews.programTitle.setHighlightColor(Color.TRANSPARENT);
            programViews.programTitle.setTransformationMethod(null);
            programViews.programTitle.setText(programTitleBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    public final void addSubCategoryView(View subCategoryView) {
        // Assumes programViews exists; its callers check it.
        programViews.subCategories.addView(subCategoryView);
    }

    public final void updateSubCategoryMargins() {
        if (programViews == null) {
            return;
        }

        final int margin = getResources().getDimensionPixelSize(DimenResources.program_details_vertical_padding);

        // Index of the first visible child, which gets no top margin
        int visibleCount = -1;
        // The first visible child gets no top margin and every other child, hidden ones included,
        // gets the padding: with hidden promoters, row A and row B, the promoters and B get it and
        // A gets 0.
        for (int i = 0; i < programViews.subCategories.getChildCount(); i++) {
            View child = programViews.subCategories.getChildAt(i);

            if (visibleCount < 0 && child.getVisibility() == View.VISIBLE) {
                visibleCount = i;
            }

            ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin = i == visibleCount ? 0 : margin;
        }

        programViews.subCategories.requestLayout();
    }

    @Override
    public final void onProgramClick(Program program) {
        // Opens the related program's season deep link with a fixed origin tag.
        DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildSeasonUri(program.programId, "Reco_VousAimerezAussi"));
    }

    @Override
    public final void onNeutralClicked(DialogFragment dialog, Bundle data) {
        // A neutral answer only drops the handler.
        ExternalRedirectHandler handler = dialogFragments.get(dialog.getTag());
        if (handler != null) {
            dialogFragments.remove(dialog.getTag());
        }
    }

    @Override
    public final void onDismissed(DialogFragment dialog) {

    }

    @Override
    public final void onCancelled(DialogFragment dialog, Bundle data) {
        // A cancel only drops the handler.
        ExternalRedirectHandler handler = dialogFragments.get(dialog.getTag());
        if (handler != null) {
            dialogFragments.remove(dialog.getTag());
        }
    }

    @Override
    public final void onPositiveClicked(DialogFragment dialog, Bundle data) {
        ExternalRedirectHandler handler = dialogFragments.get(dialog.getTag());
        if (handler != null) {
            // A positive answer is forwarded to the handler before it is dropped.
            handler.onPositiveClicked(dialog, data);
            dialogFragments.remove(dialog.getTag());
        }
    }

    @Override
    public final void onCastConnectionChanged(boolean isConnecting) {
        // Runs before the views check, so it happens even without views.
        refreshOffset();

        if (programViews == null) {
            return;
        }

        if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            // On phones, while connecting, the header takes the anchor view's height; otherwise it
            // wraps its content.
            programViews.header.getLayoutParams().height = isConnecting ? getAnchorView().getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        programViews.headerInfo.setVisibility(isConnecting ? View.GONE : View.VISIBLE);
        // The stretch overscroll is off while a cast connects and back on otherwise.
        if (isConnecting) {
            if (programViews != null) {
                programViews.scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                programViews.scrollView.setOverScrollEnabled(false);
            }
        } else {
            if (programViews != null) {
                programViews.scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                programViews.scrollView.setOverScrollEnabled(true);
            }
        }
    }

    @Override
    public final void onCastDisconnected() {
        // Scroll back to top unless already there
        if (getMaxOffset() != 0 && programViews != null) {
            programViews.scrollView.scrollTo(0, 0);
        }
    }

    public final void scrollPlaylistTo(final int position) {
        if (programViews != null && programViews.playlistAdapter != null) {
            MediaListAdapter adapter = programViews.playlistAdapter;
            // Clears the previous highlight and marks the new one, where -1 marks none; it scrolls
            // only to positions inside the adapter.
            if (adapter.selectedPosition != -1) {
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.selectedPosition = position;
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }

            if (position >= 0 && position < programViews.playlistAdapter.getItemCount()) {
                programViews.playlistClips.smoothScrollToPosition(position);
            }
        }
    }
}
