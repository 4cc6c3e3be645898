/*
 * Picasso callback that, once the highlight image has loaded, registers a one-shot pre-draw
 * listener on that image so the holder's KenBurnsController gets updated before the next frame.
 */
package app.folder;

public final class HighlightPreDrawCallback extends com.squareup.picasso.Callback.EmptyCallback {

    public final HighlightsAdapter.HighlightViewHolder viewHolder;

    public HighlightPreDrawCallback(HighlightsAdapter.HighlightViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSuccess() {
        viewHolder.highlightImage.getViewTreeObserver().addOnPreDrawListener(new HighlightPreDrawListener(viewHolder));
    }
}
