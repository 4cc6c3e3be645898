/*
 * Vertical container that inflates the history layout and keeps references to its image, show-all
 * button, media list container, divider, and the empty, loading and content views. It holds the
 * media list, the loading flag and the item click listener for other code to read; the click
 * listeners in this package read itemClickListener at click time. The setters only store values
 * and do not update any child view.
 */
package fr.m6.m6replay.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources4.LayoutResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Media;

import java.util.List;

/**
 * Selection view widget that displays a history of medias.
 */
public class MediasHistorySelectionView extends LinearLayout {

    public Theme theme;
    public View loadingView;
    public View emptyView;
    public View contentView;
    public List<Media> medias;
    public ImageView imageView;
    public Button showAllButton;
    public LinearLayout mediasContainer;
    public View buttonDivider;
    public boolean isLoading;
    public ItemClickListener itemClickListener;

    public MediasHistorySelectionView(Context context) {
        super(context);

        initViews();
    }

    public MediasHistorySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public MediasHistorySelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    public final void initViews() {
        theme = Theme.DEFAULT_THEME;
        setOrientation(VERTICAL);
        // Black at alpha 26 of 255, about 10 percent opacity, as a light tint.
        setBackgroundColor(Color.argb(26, 0, 0, 0));

        // Inflate layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // getLayoutId runs inside the constructor, so an override executes before the subclass's
        // own fields are initialized.
        inflater.inflate(getLayoutId(), this, true);

        // Initialize variables
        imageView = (ImageView) findViewById(ViewIds.image);
        showAllButton = (Button) findViewById(ViewIds.show_all);

        mediasContainer = (LinearLayout) findViewById(ViewIds.medias);

        buttonDivider = findViewById(ViewIds.button_divider);

        emptyView = findViewById(ViewIds.empty);
        loadingView = findViewById(ViewIds.loading);
        contentView = findViewById(ViewIds.content);
    }

    public int getLayoutId() {
        return LayoutResources.folder_clips_history_selection_view;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Has no methods; the click listeners cast it to MediasHistoryItemListener to reach the
     * adapter, so any other implementation fails there.
     */
    public interface ItemClickListener {

    }

}
