/*
 * Shows the large end screen for a finished clip, with restart, small restart and share buttons
 * wired to the clicks listener. animateIn clears the image overlay, scales the next-media image to
 * fit the view, offsets it by the padding and fades out the buttons, then reaches the caller's
 * listener when the set ends. animateOut fades the whole view out. reset calls resetViews, which
 * puts back the alpha, translation, scale and scroll values those animations change, so a reused
 * view starts from the same state. The player anchor rectangle is fixed at construction from
 * dimension resources.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.widget.media.MediaImage;

public class LargeEndScreenView extends BaseEndScreenView {

    /**
     * Scroll offset that resetViews restores on the title container, which is its top.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Built once in initViews and returned as is by getPlayerAnchorLocation; with padding 16 and a
     * 320 by 180 anchor it is (16, 16, 336, 196).
     */
    public Rect playerAnchorRect;

    public View buttonsGroup;
    public View captionView2;
    public View programTitleView;
    public View mediaTitleView;
    public View mediaDescriptionView;
    public View restartButton;
    public View restartSmallButton;
    public View shareButton;
    public MediaImage mediaImage2;
    public ScrollView titleContainer;
    /**
     * Pixel size of the padding dimension, used both as the anchor rectangle's offset and as the
     * target translation in animateIn.
     */
    public int padding;

    /**
     * Set started by animateIn and cancelled by clear.
     */
    public AnimatorSet scaleAnimatorSet;
    public Animator fadeOutAnimator;
    /**
     * Field cancelled by cancelAnimation; the fadeAnimator inside animateIn is a local variable,
     * not this field.
     */
    public Animator fadeAnimator;

    public LargeEndScreenView(Context context) {
        super(context);

        // Each constructor runs initViews after its superclass constructor, so the view lookups
        // and anchor rectangle are set up once per instance.
        initViews();
    }

    public LargeEndScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public LargeEndScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public LargeEndScreenView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    @Override
    public final void cancelAnimation() {
        // Cancels and drops the animator only while it runs; a finished animator stays referenced.
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    @Override
    public final void clear() {
        // Cancelling stops the scale and both fades mid-way and leaves the views at their current
        // values until resetViews runs.
        if (scaleAnimatorSet != null && scaleAnimatorSet.isRunning()) {
            scaleAnimatorSet.cancel();
            scaleAnimatorSet = null;
        }
    }

    @Override
    public Drawable getNextMediaDrawable() {
        return mediaImage2.getImageDrawable();
    }

    @Override
    public final void animateOut(EndScreen.EndScreenListener listener) {
        // Fades the whole end screen to transparent over 750 ms; the listener object receives both
        // this view and the caller's listener, and resetViews brings alpha back to 1.
        fadeOutAnimator = ObjectAnimator
                .ofFloat(this, View.ALPHA, 0)
                .setDuration(750);
        fadeOutAnimator.addListener(new LargeEndScreenSecondAnimatorListener(this, listener));
        fadeOutAnimator.start();
    }

    @Override
    public final void animateIn(EndScreen.EndScreenListener listener) {
        // Remove image overlay
        mediaImage2.updateBadges(false, false, false, false, false);
        mediaImage2.showImageOverlay(null, 0);

        float availableWidth = getWidth();
        float availableHeight = getHeight();
        float imageWidth = mediaImage2.getWidth();
        float imageHeight = mediaImage2.getHeight();

        // With a zero image width or height nothing is animated and the listener ends at once;
        // this also keeps the divisions below from dividing by zero.
        if (imageWidth == 0 || imageHeight == 0) {
            listener.onEnd();
        } else {
            // Scale the image in order to fit within the view bounds
            float scale = Math.min(availableWidth / imageWidth, availableHeight / imageHeight);

            // Example: a 1000 by 600 view and a 400 by 300 image give scale = min(2.5, 2) = 2, so
            // the height is the limiting side.
            Property<View, Float> propertyName;
            PropertyValuesHolder holder;

            propertyName = View.SCALE_X;
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(propertyName, scale);

            propertyName = View.SCALE_Y;
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(propertyName, scale);

            // Center the image horizontally
            float translationX = (availableWidth - imageWidth * scale) / 2f;
            // Continuing the example, the centred gap is (1000 - 800) / 2 = 100, and with padding
            // 16 the X target is 16 - 100 = -84.
            float maxTranslationX = padding;
            propertyName = View.TRANSLATION_X;
            holder = PropertyValuesHolder.ofFloat(propertyName, maxTranslationX - translationX);

            // Define image vertical translation
            float translationY = (availableHeight - imageHeight * scale) / 2f;
            // Here (600 - 600) / 2 = 0, so the Y target is 16 - 0 = 16; both targets are the
            // padding minus the gap that centring would leave.
            float maxTranslationY = padding;
            propertyName = View.TRANSLATION_Y;
            PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat(propertyName, maxTranslationY - translationY);

            // Scale pivot is the bottom-right corner
            mediaImage2.setPivotX(imageWidth);
            mediaImage2.setPivotY(imageHeight);

            // Create scale animator
            ObjectAnimator scaleAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(mediaImage2, scaleX, scaleY, translateY, holder);

            // Animate buttons fading out
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(buttonsGroup, View.ALPHA, 0f);

            ObjectAnimator restartFadeOutAnimator = ObjectAnimator.ofFloat(restartButton, View.ALPHA, 0f);

            // Run all together
            scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.playTogether(scaleAnimator, fadeAnimator, restartFadeOutAnimator);
            // The 500 ms set duration applies to all three animators, which carry no duration of
            // their own.
            scaleAnimatorSet.setDuration(500);
            // The caller's listener is reached through the listener attached to the whole set, not
            // to each animator.
            scaleAnimatorSet.addListener(new EndScreenAnimatorListener(listener));
            scaleAnimatorSet.start();
        }
    }

    @Override
    public final void reset() {
        // The base reset runs first, then the view-level values are restored.
        super.reset();

        resetViews();
    }

    public View getMediaDescriptionContainer() {
        return titleContainer;
    }

    @Override
    public Rect getPlayerAnchorLocation() {
        return playerAnchorRect;
    }

    public final void initViews() {
        // Turns off clipping of child views to their bounds, so scaled or translated children are
        // not cut at their laid-out edges.
        setClipChildren(false);

        // Each lookup must find its view: the three buttons get click listeners right away, and
        // the rest are used without null checks in animateIn and resetViews.
        buttonsGroup = findViewById(ViewIds.buttons_group);
        restartButton = findViewById(ViewIds.restart);
        shareButton = findViewById(ViewIds.share);
        restartSmallButton = findViewById(ViewIds.restart_small);
        captionView2 = findViewById(ViewIds.caption);
        programTitleView = findViewById(ViewIds.program_title);
        mediaTitleView = findViewById(ViewIds.media_title);
        mediaDescriptionView = findViewById(ViewIds.media_description);
        mediaImage2 = findViewById(ViewIds.media_container);
        titleContainer = findViewById(ViewIds.title_container);

        int anchorWidth = getResources().getDimensionPixelSize(DimenResources.player_large_end_view_anchor_width);
        int anchorHeight = getResources().getDimensionPixelSize(DimenResources.player_large_end_view_anchor_height);

        padding = getResources().getDimensionPixelSize(DimenResources.player_large_end_view_padding);

        playerAnchorRect = new Rect(
                padding, padding, anchorWidth + padding, anchorHeight + padding);

        // Shared by both restart buttons; a click does nothing while no clicks listener is set and
        // otherwise casts it to PlayerStartListener.
        View.OnClickListener restartListener = v -> {
            if (getClicksListener() != null) {
                ((PlayerStartListener) getClicksListener()).onPlayClicked();
            }
        };
        restartButton.setOnClickListener(restartListener);
        restartSmallButton.setOnClickListener(restartListener);
        // Same PlayerStartListener cast as the restart buttons, but shares instead of playing.
        shareButton.setOnClickListener(v -> {
            if (getClicksListener() != null) {
                ((PlayerStartListener) getClicksListener()).control.share();
            }
        });
    }

    /**
     * Applies the start values right away, so the view is invisible from this call on, even during
     * the start delay, and returns an unstarted animator that the caller must start. The offset is
     * half the layout height with int division: a height of 101 px starts 50 px up, while
     * WRAP_CONTENT or MATCH_PARENT, being negative constants, give 1 or 0 px.
     */
    public final Animator createSlideInFromTopAnimator(View view, long duration, long startDelay) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        view.setTranslationY(-layoutParams.height / 2);
        view.setAlpha(0f);

        PropertyValuesHolder translateHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f);
        PropertyValuesHolder fadeHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);

        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(view, translateHolder, fadeHolder);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new DecelerateInterpolator(3f));
        return animator;
    }

    /**
     * Same as the method above but with a fixed 20 dp offset converted to pixels, for example 40
     * px at a density of 2.
     */
    public final Animator createSlideInFromTopDpAnimator(View view, long duration, long startDelay) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);

        view.setTranslationY(-height);
        view.setAlpha(0f);

        PropertyValuesHolder translateHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f);
        PropertyValuesHolder fadeHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);

        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(view, translateHolder, fadeHolder);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new DecelerateInterpolator(3f));
        return animator;
    }

    /**
     * Alpha returns to 1, translations to 0 and scales to 1 on the animated views, and the title
     * container scrolls to the top with its scrollbar enabled; the pivot points set in animateIn
     * are left as they are.
     */
    public final void resetViews() {
        setAlpha(1f);
        buttonsGroup.setAlpha(1f);

        restartButton.setAlpha(1f);
        shareButton.setTranslationY(0f);
        shareButton.setAlpha(1f);
        restartSmallButton.setTranslationY(0f);
        restartSmallButton.setAlpha(1f);
        captionView2.setTranslationY(0f);
        captionView2.setAlpha(1f);
        programTitleView.setTranslationY(0f);
        programTitleView.setAlpha(1f);
        mediaTitleView.setTranslationY(0f);
        mediaTitleView.setAlpha(1f);
        mediaDescriptionView.setTranslationY(0f);
        mediaDescriptionView.setAlpha(1f);

        mediaImage2.setAlpha(1f);
        mediaImage2.setScaleX(1f);
        mediaImage2.setScaleY(1f);
        mediaImage2.setTranslationX(0f);
        mediaImage2.setTranslationY(0f);

        titleContainer.setScrollY(INITIAL_STATE);
        titleContainer.setVerticalScrollBarEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.player_clip_large_end_view;
    }
}
