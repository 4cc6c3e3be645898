/*
 * Shows the visible folders in a RecyclerView and highlights one selected folder. The selected row
 * is scaled up and tinted, rows above it shift up and rows below it shift down. setItems passes
 * the list through filterVisible, which keeps only visible folders and fills two maps between
 * original list positions and filtered indices; getSelectedPosition and animatePageScroll convert
 * through those maps. onBindViewHolder sets each row's resting state from selectedIndex and
 * selectedId. animatePageScroll blends scale, colors and offsets between two rows as a fraction
 * runs from 0 to 1, using the same apply helpers. The constructor assigns theme before initColors,
 * because initColors reads theme.color on tablets.
 */
package app.programlist;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.helper.image.Format;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.widget.RingImageView;
import image.ImageRequest;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.policy.DeviceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Folder Adapter
 */
public final class FolderAdapter extends ItemAdapter<Folder, RecyclerView.ViewHolder> {
    /**
     * Receives a tapped row's position and folder; each bind installs a FolderClickListener that
     * holds this adapter, the holder and the folder.
     */
    public interface OnFolderClickListener {
        void onFolderClick(int position, Folder folder);
    }

    /**
     * Looks up the image and title views once per inflated row; findViewById gives null when the
     * layout lacks the id, and onBindViewHolder checks imageView for null.
     */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public RingImageView imageView;
        public TextView titleView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.image);
            titleView = itemView.findViewById(ViewIds.text);
        }
    }

    /**
     * Comes from Service.getTheme(service); initColors reads its color for the tablet background.
     */
    public Theme theme;
    public OnFolderClickListener listener;
    /**
     * Compared with each folder's id to decide the bound scale, while selectedIndex drives the
     * colors and offsets.
     */
    public long selectedId;
    /**
     * Index into the filtered list, or -1 when selectedId matches no visible folder.
     */
    public int selectedIndex;
    public int paddingVertical;
    public int paddingHorizontal;
    public float translationAbove;
    public float translationBelow;
    /**
     * Background and text colors at ratio 0 of every blend; a ratio of 1 reaches the folder's own
     * values.
     */
    public int defaultBackgroundColor;
    public int defaultTextColor;
    public ArgbEvaluator colorEvaluator;

    /**
     * Raw maps keyed by boxed int, so toFilteredIndex and toOriginalPosition cast what they get
     * back to Integer.
     */
    public HashMap filteredIndexByPosition = new HashMap<>();
    public HashMap positionByFilteredIndex = new HashMap<>();


    public FolderAdapter(Context context,
                         OnFolderClickListener listener) {
        // Starts with no service, no items and selectedId -1.
        this(context, null, null, -1L, listener);
    }

    public FolderAdapter(Context context,
                         Service service,
                         List<Folder> items,
                         long selectedId,
                         OnFolderClickListener listener) {

        super(context, service);

        // Items are filtered before findPositionById runs below, so the selected index refers to
        // the filtered list.
        setItems(items);

        theme = Service.getTheme(service);
        initColors();
        this.selectedId = selectedId;
        this.selectedIndex = findPositionById(selectedId);

        // Converts dp to pixels for the current density; at density 2.0, 5dp becomes 10px and 15dp
        // becomes 30px, so translationAbove is -30 and translationBelow is 30.
        this.paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, this.context.getResources().getDisplayMetrics());
        this.paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.context.getResources().getDisplayMetrics());
        this.translationAbove = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.context.getResources().getDisplayMetrics());
        this.translationBelow = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.context.getResources().getDisplayMetrics());
        this.colorEvaluator = new ArgbEvaluator();
        this.listener = listener;
    }

    /**
     * Linear scan of the filtered list that returns the first row whose id matches, or -1 when
     * none does.
     */
    public final int findPositionById(long folderId) {
        for (int i = 0; i < getItemCount(); ++i) {
            if (getItemId(i) == folderId) {
                return i;
            }
        }
        return -1;
    }

    public final void initColors() {
        // On tablets the resting background multiplies by the theme color; on phones it is
        // transparent.
        defaultBackgroundColor = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? theme.color : Color.TRANSPARENT;
        defaultTextColor = Color.rgb(200, 200, 200);
    }

    public final void setItemOffset(View itemView, float offset) {
        if (itemView != null) {
            itemView.setTranslationY(offset);
        }
    }

    /**
     * Maps ratio 0..1 to scale 1.0..1.5; ratio 0.4 gives 1.2. A view that is not yet laid out has
     * zero size and would get a wrong pivot, so the scale waits for the next pre-draw. That
     * listener removes itself and returns false, which cancels that frame so the next one draws
     * scaled.
     */
    public final void applyScale(View itemView, float ratio) {
        if (itemView != null) {

            final View finalItemView = itemView;
            final float scale = 1f + (0.5f * ratio);

            if (!itemView.isLaidOut()) {
                itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        finalItemView.getViewTreeObserver().removeOnPreDrawListener(this);
                        applyScaleImmediate(finalItemView, scale);
                        return false;
                    }
                });
            } else {
                applyScaleImmediate(itemView, scale);
            }
        }
    }

    private void applyScaleImmediate(View itemView, float scale) {
        // Tablets scale from the left edge so the row grows to the right; phones scale around the
        // horizontal center.
        float pivotX = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? 0 : itemView.getWidth() / 2f;
        float pivotY = itemView.getHeight() / 2f;

        itemView.setPivotX(pivotX);
        itemView.setPivotY(pivotY);
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }

    public final void applyTextColor(View childView, int position, float ratio) {
        if (childView instanceof TextView) {
            // ArgbEvaluator blends each channel: ratio 0 gives the default gray, 1 gives
            // getFolderColor(position).
            int endTextColor = (int) colorEvaluator.evaluate(ratio, defaultTextColor, getFolderColor(position));
            ((TextView) childView).setTextColor(endTextColor);
        }
    }

    public final void applyBackgroundTint(View itemView, int position, float ratio) {
        if (itemView != null) {
            // Blends from the default background toward the item's getServiceId value. mutate()
            // keeps the color filter from reaching other drawables that share the same resource
            // state.
            int endColor = (int) colorEvaluator.evaluate(ratio, defaultBackgroundColor, getItem(position).getServiceId());
            itemView.getBackground().mutate().setColorFilter(endColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    public final void applyRingColor(View childView, int position, float ratio) {
        if (childView instanceof RingImageView) {
            int endRingColor = (int) colorEvaluator.evaluate(ratio, defaultTextColor, getFolderColor(position));
            ((RingImageView) childView).setRingColor(endRingColor);
        }
    }

    /**
     * Returns the folder's getServiceNumber, which the text and ring blends use as their end
     * color.
     */
    public final int getFolderColor(int position) {
        return getItem(position).getServiceNumber();
    }

    /**
     * Converts the filtered selectedIndex back to a position in the unfiltered list; gives -1 when
     * nothing is selected.
     */
    public int getSelectedPosition() {
        return toOriginalPosition(selectedIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setItems(List<Folder> items) {
        // Replaces the items with the visible subset and rebuilds both index maps; a null list
        // leaves items null and the maps empty.
        this.items = filterVisible(items);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Positions outside the filtered list return Long.MIN_VALUE instead of reaching getItem.
        if (0 <= position && position < getItemCount()) {
            return getItem(position).getId();
        } else {
            return Long.MIN_VALUE;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int itemPosition = position;
        final FolderViewHolder viewHolder = (FolderViewHolder) holder;
        Folder folder = getItem(position);
        // Scale follows this id check, while colors and offsets follow selectedIndex; the two
        // agree when selectedIndex was found from selectedId.
        boolean isSelected = (folder.getId() == selectedId);

        String title = folder.getDisplayName();

        // Wrap title if there isn't enough space
        if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() && !TextUtils.isEmpty(title) && title.length() > 14) {
            String[] parts = title.split(" ");
            // A single long word stays as it is.
            if (parts.length > 1) {

                // Greedy wrap at 14 characters. For "Science and nature today", "Science" gives 7,
                // "and" fits (7+1+3=11), "nature" would reach 18, so a newline starts it at 6, and
                // "today" fits (6+1+5=12). The result is "Science and\nnature today". A word
                // longer than 14 characters gets its own unbroken line.
                final int maxLineSize = 14;
                int lineSize = 0;
                StringBuilder buffer = new StringBuilder();
                for (String part : parts) {
                    if (lineSize + 1 + part.length() > maxLineSize) {
                        if (buffer.length() > 0) {
                            buffer.append('\n');
                            lineSize = 0;
                        }
                        buffer.append(part);
                        lineSize += part.length();
                    } else {
                        if (buffer.length() > 0) {
                            buffer.append(' ');
                            ++lineSize;
                        }
                        buffer.append(part);
                        lineSize += part.length();
                    }
                }
                title = buffer.toString();
            }
        }

        viewHolder.titleView.setText(title);
        // Only the row at selectedIndex gets the folder color; the others get the default gray.
        viewHolder.titleView.setTextColor(selectedIndex == itemPosition ? getFolderColor(itemPosition) : defaultTextColor);
        // Mutated so that tinting one row's background leaves other rows alone; the selected row
        // multiplies by getServiceId and the rest by the default background.
        viewHolder.itemView.getBackground().mutate()
                .setColorFilter(selectedIndex == itemPosition ? getItem(itemPosition).getServiceId() : defaultBackgroundColor,
                        PorterDuff.Mode.MULTIPLY);
        viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);

        viewHolder.itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // The selected folder is drawn at 1.5 times, and every other row is reset to 1.0 because
        // holders are recycled.
        applyScale(viewHolder.itemView, isSelected ? 1f : 0f);

        // When selectedIndex is -1, every position is greater, so all rows shift down by
        // translationBelow.
        if (itemPosition < selectedIndex) {
            viewHolder.itemView.setTranslationY(translationAbove);
        } else if (itemPosition > selectedIndex) {
            viewHolder.itemView.setTranslationY(translationBelow);
        } else {
            viewHolder.itemView.setTranslationY(0f);
        }

        if (viewHolder.imageView != null) {
            if (folder.getMainImage() != null) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setRingColor(selectedIndex == itemPosition ? getFolderColor(itemPosition) : defaultTextColor);
                // Requests the image without the ring on either side; with a layout width of 100
                // and a ring thickness of 4 the request is 92 wide.
                int width = viewHolder.imageView.getLayoutParams().width - (int) (viewHolder.imageView.getRingThickness() * 2);
                int height = viewHolder.imageView.getLayoutParams().height - (int) (viewHolder.imageView.getRingThickness() * 2);
                Image image = folder.getMainImage();
                Uri uri = null;
                if (image != null) {
                    // Asks for a WEBP at the given maximum size, and Picasso resizes to the same
                    // dimensions.
                    ImageRequest uriBuilder = ImageRequest.create(image.url);
                    uriBuilder.width = width;
                    uriBuilder.height = height;
                    uriBuilder.fit = Fit.MAX;
                    uriBuilder.format = Format.WEBP;
                    uri = uriBuilder.toUri();
                }
                Picasso.get().load(uri).resize(width, height).into(viewHolder.imageView, null);
            } else {
                // Hides the view and clears it, so a recycled holder does not keep an earlier
                // folder's picture.
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.imageView.setImageResource(0);
            }
        }

        // A new listener each bind captures the current holder and folder.
        viewHolder.itemView.setOnClickListener(new FolderClickListener(this, viewHolder, folder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(context).inflate(
                LayoutResources.folder_list_item, parent, false));
    }

    /**
     * Gives -1 when the original position was filtered out or was never recorded.
     */
    public final int toFilteredIndex(int originalPosition) {
        Integer index = (Integer) filteredIndexByPosition.get(originalPosition);
        return index != null ? index : -1;
    }

    public final int toOriginalPosition(int filteredIndex) {
        Integer position = (Integer) positionByFilteredIndex.get(filteredIndex);
        return position != null ? position : -1;
    }

    /**
     * Records both directions for each visible item. With visibility true, false, true, original 0
     * maps to filtered 0 and original 2 to filtered 1, while original 1 has no entry. Null input
     * clears the maps and returns null.
     */
    public final List<Folder> filterVisible(List<Folder> items) {
        filteredIndexByPosition.clear();
        positionByFilteredIndex.clear();
        List<Folder> filtered = null;
        if (items != null) {
            filtered = new ArrayList<>();
            for (int i = 0; i < items.size(); ++i) {
                Folder item = items.get(i);
                if (Boolean.valueOf(item.isVisible())) {
                    filteredIndexByPosition.put(i, filtered.size());
                    positionByFilteredIndex.put(filtered.size(), i);
                    filtered.add(item);
                }
            }
        }
        return filtered;
    }

    /**
     * Puts a row in the unselected look: scale 1, default colors, and the given offset. A null
     * view from an offscreen position passes through, because every helper skips null or
     * non-matching views.
     */
    public final void applyItemState(LinearLayoutManager layoutManager, int originalPosition, float translationY) {
        View view = layoutManager.findViewByPosition(originalPosition);
        applyScale(view, 0f);
        applyBackgroundTint(view, originalPosition, 0f);
        applyTextColor(view != null ? view.findViewById(ViewIds.text) : null, originalPosition, 0f);
        applyRingColor(view != null ? view.findViewById(ViewIds.image) : null, originalPosition, 0f);
        setItemOffset(view, translationY);
    }

    /**
     * Example at density 2.0, scrolling from filtered index 2 to 4 with fraction 0.25: from is
     * scaled 1.375 and to is scaled 1.125. fromOffset is -30*0.25=-7.5 and toOffset is
     * 30*0.75=22.5, so index 3 moves by 15. At fraction 0 the in-between rows sit at +30, below
     * the old selection, and at fraction 1 they sit at -30, above the new one.
     */
    public void animatePageScroll(LinearLayoutManager layoutManager, int from, int to, float fraction) {
        int fromIndex = toFilteredIndex(from);
        int toIndex = toFilteredIndex(to);

        // True when the target row lies after the source row in the filtered list.
        final boolean scrollUp = fromIndex < toIndex;

        final int firstIndex = scrollUp ? fromIndex : toIndex;
        final int lastIndex = scrollUp ? toIndex : fromIndex;
        final float firstTranslation = scrollUp ? translationAbove : translationBelow;
        final float lastTranslation = scrollUp ? translationBelow : translationAbove;

        // The rows just outside the range are pinned to the unselected look with fixed above and
        // below offsets, so a row left over from an earlier gesture is reset.
        applyItemState(layoutManager, firstIndex - 1, translationAbove);
        applyItemState(layoutManager, lastIndex + 1, translationBelow);

        // Either view is null when its row is not attached, and every helper below skips null.
        View toItemView = layoutManager.findViewByPosition(toIndex);
        View fromItemView = layoutManager.findViewByPosition(fromIndex);

        applyScale(fromItemView, 1f - fraction);
        applyScale(toItemView, fraction);

        applyBackgroundTint(fromItemView, fromIndex, 1f - fraction);
        applyBackgroundTint(toItemView, toIndex, fraction);

        applyTextColor(fromItemView != null ? fromItemView.findViewById(ViewIds.text) : null, fromIndex, 1f - fraction);
        applyTextColor(toItemView != null ? toItemView.findViewById(ViewIds.text) : null, toIndex, fraction);
        applyRingColor(fromItemView != null ? fromItemView.findViewById(ViewIds.image) : null, fromIndex, 1f - fraction);
        applyRingColor(toItemView != null ? toItemView.findViewById(ViewIds.image) : null, toIndex, fraction);

        float fromOffset = firstTranslation * fraction;
        float toOffset = lastTranslation * (1 - fraction);

        setItemOffset(fromItemView, fromOffset);
        setItemOffset(toItemView, toOffset);

        // The rows between from and to all take this combined offset.
        float sumOffset = toOffset + fromOffset;

        // Move the intermediary items to simulate scroll between external limit
        // offscreen pages
        for (int i = firstIndex + 1; i < lastIndex; ++i) {
            View intermediaryItemView = layoutManager.findViewByPosition(i);
            setItemOffset(intermediaryItemView, sumOffset);
        }
    }

}
