/*
 * Extends the AppCompat seek bar so that a clip's chapters show as bitmap marks along the track
 * and can be tapped. The drawing in onDraw and the hit test in findChapterAt place a mark the same
 * way: its startPosition times the padded track width divided by duration/1000. onTouchEvent keeps
 * a gesture only while it stays on one mark, and otherwise passes it to the normal seek handling.
 * A theme color recolors the progress layer and the attached ProgressBubble. updateBubblePosition
 * places that bubble from progress over max.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import androidx.core.content.ContextCompat;
import fr.m6.m6replay.media.control.widget.MediaControlWidget;
import fr.m6.m6replay.model.replay.Clip;
import app.resources4.DrawableIds;
import app.resources4.StyleableIds;
import fr.m6.m6replay.util.TimeUtils;

/**
 * SeekBar adapted to handle Clip chapters
 */
@Instrumented
public class ClipSeekBar extends AppCompatSeekBar {

    /**
     * Told of a click on a chapter mark.
     */
    public interface OnChapterClickListener {
        void onChapterClick(Clip.Chapter chapter);
    }

    /**
     * Progress drawable used when the XML sets no progressDrawable attribute.
     */
    public static final int DEFAULT_PROGRESS_DRAWABLE = DrawableIds.bg_clip_seekbar;

    /**
     * Mark drawn once per chapter; it stays null until setChapterThumb, and hasChapters does not
     * check it, so it has to be set before chapters are enabled.
     */
    public Bitmap chapterThumb = null;
    /**
     * Half the mark width; it centers each mark on its position and sets how far either side of
     * that position a tap still hits.
     */
    public float chapterThumbHalfWidth;

    public OnChapterClickListener chapterClickListener;

    /**
     * Kept from setThumb so onDraw can paint the thumb again on top of the chapter marks.
     */
    public Drawable thumb;

    public ProgressBubble bubble;

    public Clip clip;
    /**
     * hasChapters needs this flag, a non-null clip with chapters, and a positive duration.
     */
    public boolean chaptersEnabled = false;
    public long duration;

    /**
     * Zero leaves the progress layer of the drawable as it is (see setProgressDrawable).
     */
    public int themeColor;
    
    /**
     * Holds the caller's listener; setOnSeekBarChangeListener stores it here and does not pass it
     * to the superclass.
     */
    public OnSeekBarChangeListener seekBarChangeListener;
    
    /**
     * Remembered so that setThemeColor can build the progress drawable again with the new color.
     */
    public int progressDrawableRes;

    /**
     * Chapter under the finger at ACTION_DOWN; MOVE and UP compare against it to decide whether a
     * tap is still in progress.
     */
    public Clip.Chapter pressedChapter = null;

    //------------------------------------------------------------------------
    //
    // Construction
    //
    //------------------------------------------------------------------------

    public ClipSeekBar(Context context) {
        super(context);

        init(context, null);
    }

    public ClipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public ClipSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    /**
     * Every constructor calls this. Styled attributes are read only when inflated from XML;
     * code-built instances keep the superclass drawable.
     */
    public final void init(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ClipSeekBar, 0, 0);
            try {
                setProgressDrawable(a.getResourceId(StyleableIds.ClipSeekBar_progressDrawable, DEFAULT_PROGRESS_DRAWABLE));
            } finally {
                a.recycle();
            }
        }

        // Remove internal padding
        setPadding(0, 0, 0, 0);
        // Goes through super because this class's own setOnSeekBarChangeListener only stores into
        // a field, so calling it here would leave the platform without the proxy.
        super.setOnSeekBarChangeListener(new SeekBarListenerProxy(this));
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (hasChapters()) {
            // Use width - padding to be sure that we don't draw outside seek bar.
            final float slice = (float) (getWidth() - (getPaddingLeft() + getPaddingRight())) / (duration / 1000L);
            // Example: width 1000, no padding, duration 200000 gives 200 and a slice of 5, so a
            // chapter at startPosition 40 is drawn at x 200 minus half the mark width.
            for (final Clip.Chapter chapter : clip.chapters) {
                // The y value centers the mark vertically, using integer division on the height
                // difference.
                canvas.drawBitmap(chapterThumb,
                    getPaddingLeft() - chapterThumbHalfWidth + chapter.startPosition * slice,
                    (getHeight() - chapterThumb.getHeight()) / 2,
                    null);
            }


        }

        // Painted after the marks so the thumb stays above them; the translation matches the one
        // the platform seek bar applies before drawing its thumb.
        if (hasChapters() && thumb != null) {
            canvas.save();
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            thumb.draw(canvas);
            canvas.restore();
        }
    }

    public final boolean hasChapters() {
        // The duration check keeps the slice division away from a zero or negative duration.
        return chaptersEnabled && clip != null && !clip.chapters.isEmpty() && duration > 0;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Without chapters, every event goes straight to the normal seek handling.
        if (hasChapters()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Get pressed chapter
                    pressedChapter = findChapterAt(event.getX());
                    // Taking the down keeps the bar from jumping to the tap point; later events of
                    // this gesture still reach this method.
                    if (pressedChapter != null) {
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    final Clip.Chapter chapter = findChapterAt(event.getX());
                    // A click counts only when the up lands on the same mark that the down hit, so
                    // sliding from one mark to another is not a click.
                    if (chapter != null && pressedChapter == chapter) {
                        // The user clicked a chapter
                        processChapterClick(chapter);
                        return true;
                    }
                    // The gesture was not a chapter click, so the state is cleared and the
                    // superclass handles the up.
                    pressedChapter = null;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // While the finger stays on the pressed mark the move is consumed; once it
                    // leaves, the press is dropped and the superclass takes over.
                    if (pressedChapter != null && pressedChapter == findChapterAt(event.getX())) {
                        return true;
                    }
                    pressedChapter = null;
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Walks the chapters in list order and returns the first whose mark spans x, so the earlier
     * chapter wins where marks overlap. With slice 5, half width 8 and no padding, a chapter at 40
     * is hit for x from 192 to 208. Returns null when no mark is hit.
     */
    public final Clip.Chapter findChapterAt(float x) {
        for (Clip.Chapter chapter : clip.chapters) {
            final float slice = (float) (getWidth() - (getPaddingLeft() + getPaddingRight())) / (duration / 1000L);
            final float minX = getPaddingLeft() + chapter.startPosition * slice - chapterThumbHalfWidth;
            final float maxX = getPaddingLeft() + chapter.startPosition * slice + chapterThumbHalfWidth;

            if (x >= minX && x <= maxX) {
                return chapter;
            }
        }

        return null;
    }

    //------------------------------------------------------------------------
    //
    // Management
    //
    //------------------------------------------------------------------------

    public static void updateBubblePosition(ClipSeekBar seekBar) {
        // Shows the bubble, sets its text to the time at the current progress fraction of
        // duration, and centers it on the thumb.
        if (seekBar.bubble != null) {
            seekBar.bubble.setVisibility(View.VISIBLE);
        }
        if (seekBar.bubble != null) {
            float percent = 0;

            int max = seekBar.getMax();
            // A max of 0 leaves percent at 0, so the division is skipped.
            if (max != 0) {
                percent = (float) seekBar.getProgress() / max;
            }

            String progressText = TimeUtils.formatTime((int) (percent * seekBar.duration));
            ProgressBubble bubble = seekBar.bubble;
            int width = seekBar.getWidth();
            Drawable seekThumb = seekBar.getSeekThumb();
            int thumbWidth = seekThumb != null ? seekThumb.getIntrinsicWidth() : 0;

            float fraction = percent;
            float thumbPosition = width * fraction;
            if (progressText != null) {
                bubble.setProgressText(progressText);
            }
            // Center the bubble on the thumb while keeping it inside the seek bar, the arrow follows the thumb
            float maxTranslation = width - bubble.text.getWidth();
            // Example: width 1000, thumb 20, text 100, percent 0.5 gives 10 + (500 - 10 - 50) =
            // 450, which lies inside 0..900 and is kept. At percent 0 the position is -40, clamped
            // to 0.
            float position = thumbWidth / 2.0F + (thumbPosition - fraction * thumbWidth - bubble.text.getWidth() / 2.0F);
            float translation = Math.max(0.0F, Math.min(maxTranslation, position));
            // Moves the arrow by whatever the clamp took off, so it stays on the thumb center. In
            // the percent 0 case this is -40 + 50 - half the arrow width, which puts the arrow
            // center at x 10.
            float arrowTranslation = position - translation + bubble.text.getWidth() / 2 - bubble.arrow.getWidth() / 2.0F;
            bubble.setTranslationX(translation);
            bubble.arrow.setTranslationX(arrowTranslation);
        }
    }

    /**
     * Does nothing when no chapter listener is set.
     */
    private void processChapterClick(Clip.Chapter chapter) {
        if (chapterClickListener != null) {
            chapterClickListener.onChapterClick(chapter);
        }
    }

    //------------------------------------------------------------------------
    //
    // Setters
    //
    //------------------------------------------------------------------------

    public void setChapterThumb(int resId) {
        // When decoding yields null, the half width keeps its previous value.
        chapterThumb = BitmapFactoryInstrumentation.decodeResource(getResources(), resId);
        if (chapterThumb != null) {
            chapterThumbHalfWidth = chapterThumb.getWidth() / 2f;
        }
        invalidate();
    }

    public void setClip(Clip clip) {
        this.clip = clip;
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    /**
     * Unlike the other setters this does not invalidate, so the change shows at the next redraw.
     */
    public void setChaptersEnabled(boolean enabled) {
        chaptersEnabled = enabled;
    }

    public void setProgressBubble(ProgressBubble bubble) {
        this.bubble = bubble;
        if (this.bubble != null) {
            // Kept hidden until updateBubblePosition first shows it; it takes the current theme
            // color at once.
            this.bubble.setVisibility(View.INVISIBLE);
            this.bubble.setColor(themeColor);
        }
    }

    public void setOnChapterClickListener(OnChapterClickListener chapterClickListener) {
        this.chapterClickListener = chapterClickListener;
    }

    /**
     * An id of 0 passes a null drawable to the superclass. For a LayerDrawable with a theme color
     * set, the android.R.id.progress layer becomes a solid color clipped horizontally from the
     * start edge.
     */
    public void setProgressDrawable(int resId) {
        this.progressDrawableRes = resId;
        Drawable progressDrawable = null;
        if (resId != 0) {
            progressDrawable = ContextCompat.getDrawable(getContext(), resId);
            if (progressDrawable instanceof LayerDrawable && themeColor != 0) {
                Drawable background = new ColorDrawable(themeColor);
                ((LayerDrawable) progressDrawable).setDrawableByLayerId(android.R.id.progress, new ClipDrawable(background, Gravity.START, ClipDrawable.HORIZONTAL));
            }
        }
        super.setProgressDrawable(progressDrawable);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;

        if (bubble != null) {
            bubble.setColor(themeColor);
        }

        // The drawable is inflated again from the stored id so the new color replaces the layer
        // from the previous theme.
        setProgressDrawable(progressDrawableRes);

        invalidate();
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.seekBarChangeListener = l;
    }

    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }

    public Drawable getSeekThumb() {
        return thumb;
    }
}
