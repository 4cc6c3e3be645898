/*
 * Card for one program. It inflates a layout chosen by an XML attribute, applies the image aspect
 * ratio, logo size and subscribe-button visibility from attributes, and keeps references to the
 * inflated views. bind then loads the program image through Picasso from a URL sized to the
 * requested width and the container's ratio, with the service placeholder shown meanwhile. It also
 * sets the title and, optionally, a service logo. setProgram, and setImageRole if needed, must
 * come before bind, because bind reads program directly.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.image.Fit;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import image.ImageRequest;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.resources4.LayoutResources;
import app.resources4.StyleableIds;
import app.resources4.ViewIds;

public class ProgramView extends RelativeLayout {
    public static final int DEFAULT_LAYOUT_ID = LayoutResources.program_view;

    public AspectRatioFrameLayout imageContainer;
    public ImageView programImage;
    public ImageView serviceLogo;
    public SubscribeProgramButton subscribeButton;
    public TextView titleView;
    /**
     * Chooses the logo size in bind: 0 gives 16, 1 gives 20, anything else 24. It stays 0 when
     * there are no attributes, although the attribute default is 1.
     */
    public int logoSize;
    public Program program;
    /**
     * When null, bind uses the program's main image.
     */
    public Image.Role imageRole;
    /**
     * Attached to the program image load. On success the service logo is shown only if it holds a
     * drawable; on failure it is hidden.
     */
    public Callback logoVisibilityListener = new Callback() {
        @Override
        public void onSuccess() {
            serviceLogo.setVisibility(serviceLogo.getDrawable() != null ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onError(Exception e) {
            serviceLogo.setVisibility(View.GONE);
        }
    };

    public ProgramView(Context context) {
        super(context);
        init(context, null);
    }

    public ProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ProgramView, 0, 0);
            try {
                // Must run first, because the setters below act on views that setLayoutId looks
                // up; they do nothing where the layout lacks those views.
                setLayoutId(a.getResourceId(StyleableIds.ProgramView_program_layout_id, DEFAULT_LAYOUT_ID));
                float imageRatioWidth = a.getFloat(StyleableIds.ProgramView_program_view_image_ratio_width, 16);
                float imageRatioHeight = a.getFloat(StyleableIds.ProgramView_program_view_image_ratio_height, 9);
                boolean imageRatioEnabled = a.getBoolean(StyleableIds.ProgramView_program_view_image_ratio_enabled, true);
                // Example: the defaults of 16 and 9 give a ratio of about 1.78.
                setImageRatio(imageRatioWidth / imageRatioHeight);
                setRatioEnabled(imageRatioEnabled);
                setLogoSize(a.getInt(StyleableIds.ProgramView_program_view_logo_size, 1));
                setSubscribeButtonVisisble(a.getBoolean(StyleableIds.ProgramView_program_view_subscribe_button_visible, true));
            } finally {
                a.recycle();
            }
        } else {
            // Without attributes, the ratio and button visibility are left as the inflated layout
            // defines them.
            setLayoutId(DEFAULT_LAYOUT_ID);
        }
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public void setImageRole(Image.Role imageRole) {
        this.imageRole = imageRole;
    }

    private void setRatioEnabled(boolean enabled) {

        // These null checks let a layout omit the image container and the subscribe button.
        if ((imageContainer != null)) {
            imageContainer.setRatioEnabled(enabled);
        }
    }

    private void setImageRatio(float ratio) {

        if ((imageContainer != null)) {
            imageContainer.setRatio(ratio);
        }
    }


    private void setSubscribeButtonVisisble(boolean visible) {

        if ((subscribeButton != null)) {
            subscribeButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void setLogoSize(int logoSize) {
        this.logoSize = logoSize;
    }

    private void setLayoutId(int resId) {
        // Clearing first lets a second call replace the previous layout instead of stacking both.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(resId, this, true);

        // Every view reference is refreshed from the new layout, becoming null where an id is
        // missing.
        imageContainer = (AspectRatioFrameLayout) findViewById(ViewIds.image_container);
        programImage = (ImageView) findViewById(ViewIds.program_image);
        serviceLogo = (ImageView) findViewById(ViewIds.program_service);
        subscribeButton = (SubscribeProgramButton) findViewById(ViewIds.subscribe);
        titleView = (TextView) findViewById(ViewIds.program_title);
    }

    public final void bind(int imageWidth, boolean showProgramService) {

        // The logo starts hidden; the image load and showProgramService below decide its final
        // state.
        serviceLogo.setVisibility(View.GONE);

        programImage.setContentDescription(program.title);

        Service service = program.getService();

        // Load the program image, with the service drawable as placeholder
        Drawable placeholder = Service.getPlaceHolder(programImage.getContext(), service);
        Image image;
        // Uses the image for the configured role when one is set, otherwise the main image.
        if (imageRole != null) {
            image = program.getImage(imageRole);
        } else {
            image = program.getMainImage();
        }
        String imageUrl;
        if (image != null) {
            // The URL is built from the image's key with a MAX fit, the requested width and
            // quality 80. With no image the URL stays null.
            ImageRequest request = ImageRequest.create(image.externalKey);
            request.fit = Fit.MAX;
            request.width = imageWidth;
            request.setQuality(80);
            imageUrl = request.toString();
        } else {
            imageUrl = null;
        }
        RequestCreator requestBuilder = Picasso.get().load(imageUrl);
        requestBuilder.placeholder(placeholder);
        // The height follows the container ratio: a 320px width at 16/9 gives 180px, and
        // centerCrop fills that box.
        int imageHeight = (int) (imageWidth / imageContainer.getRatio());
        requestBuilder.resize(imageWidth, imageHeight);
        requestBuilder.centerCrop();
        requestBuilder.into(programImage, logoVisibilityListener);

        // Set right after the load starts; the load's callback may change it again when it
        // completes.
        serviceLogo.setVisibility(showProgramService ? VISIBLE : GONE);

        // Load the service logo only when visible
        if (showProgramService) {
            Service programService = program.getService();
            String logoPath;
            // Maps logoSize to 16, 20 or 24 size buckets, always with the colored icon type.
            switch (logoSize) {
                case 0:
                    logoPath = Service.getLogoPath(programService, BundlePath.LogoSize.S16, ServiceIconType.COLORED);
                    break;
                case 1:
                    logoPath = Service.getLogoPath(programService, BundlePath.LogoSize.S20, ServiceIconType.COLORED);
                    break;
                default:
                    logoPath = Service.getLogoPath(programService, BundlePath.LogoSize.S24, ServiceIconType.COLORED);
                    break;
            }
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
            builder.setPath(logoPath);
            serviceLogo.setImageDrawable(builder.build());
        } else {
            serviceLogo.setImageDrawable(null);
        }

        // Only a present and visible button receives the program, so a hidden button keeps
        // whatever program it had before.
        if ((subscribeButton != null) && subscribeButton.getVisibility() == VISIBLE) {
            subscribeButton.setProgram(program);
        }


        // The title is hidden, but its text is still kept in sync with the program.
        titleView.setVisibility(GONE);
        titleView.setText(program.title);
    }
}
