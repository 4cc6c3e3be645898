/*
 * Vertical panel with a faint black background. It inflates the layout named by getLayoutId and
 * keeps references to the child views it needs. setProgram stores the program and resets the theme
 * to the default, while setService and setOnItemClickListener only store their arguments. A
 * Picasso callback shows or hides the logo depending on the result of the image load it is
 * attached to.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Program;
import com.squareup.picasso.Callback;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;

/**
 * This view displays a program selection.
 */
public class ProgramSelectionView extends LinearLayout {
    public Service service;
    public Program program;
    public ImageView image;
    public View foreground;
    public Button showAllButton;
    public ImageView logo;
    public Theme theme;
    public TextView description;
    public LinearLayout mediasLayout;
    public SubscribeProgramButton subscribeButton;
    public OnItemClickListener listener;
    /**
     * Picasso callback: a successful load makes the logo visible, and a failed one hides it.
     */
    public Callback logoVisibilityListener = new Callback() {
        @Override
        public void onSuccess() {
            logo.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Exception e) {
            logo.setVisibility(View.GONE);
        }
    };

    /**
     * Built-in listener interface.
     */
    public interface OnItemClickListener {
    }

    public ProgramSelectionView(Context context) {
        super(context);
        init();
    }

    public ProgramSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgramSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        setOrientation(LinearLayout.VERTICAL);
        // An alpha of 26 out of 255 is about 10% opacity.
        setBackgroundColor(Color.argb(26, 0, 0, 0));
        // getLayoutId is called from the constructor, so a subclass that overrides it runs the
        // override before its own fields are initialized.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // Each lookup yields null when the inflated layout lacks that id.
        image = (ImageView) findViewById(ViewIds.image);
        logo = (ImageView) findViewById(ViewIds.service_logo);
        description = (TextView) findViewById(ViewIds.interest_description);
        subscribeButton = (SubscribeProgramButton) findViewById(ViewIds.subscribe);
        showAllButton = (Button) findViewById(ViewIds.show_all);
        mediasLayout = (LinearLayout) findViewById(ViewIds.medias);
        foreground = findViewById(ViewIds.interest_foreground);
    }

    public int getLayoutId() {
        return LayoutResources.folder_program_selection_view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public Service getService() {
        return service;
    }

    public void setProgram(Program program) {
        // The theme is reset to the default on every program change instead of being kept from the
        // previous program.
        this.program = program;

        // Use the default theme
        this.theme = Theme.DEFAULT_THEME;
    }

    public void setService(Service service) {
        this.service = service;
    }
}
