package app.folder;

public final class HighlightPreDrawCallback extends al.e_2.a_2 {

    public final HighlightsAdapter.HighlightViewHolder viewHolder;

    public HighlightPreDrawCallback(HighlightsAdapter.HighlightViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void a() {
        // A new listener is added on each call; HighlightPreDrawListener removes itself on the
        // first pre-draw.
        viewHolder.highlightImage.getViewTreeObserver().addOnPreDrawListener(new HighlightPreDrawListener(viewHolder));
    }
}
