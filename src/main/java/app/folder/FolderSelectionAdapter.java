/*
 * Feeds a RecyclerView showing a signed-in user's program selection, or a connect prompt
 * otherwise. When accountManager reports a connection, position 0 is the media-history row, the
 * last position is the account row, and the positions between show items[position - 1]. When it
 * does not, getItemViewType returns the tips type for every position. onBindViewHolder styles each
 * row inline: Picasso image loading, interest text, new-media badges, and tablet sizing that waits
 * until itemWidth or itemHeight is known. Clicks go through small listener classes that read the
 * public listener field at click time.
 */
package app.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account2.AccountRepository;

import app.data.ProgramCache;
import app.data.ServerClock;
import app.policy.DeviceConfig;
import app.programlist.ItemAdapter;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ResourceIds;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.image.Fit;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.ProgramSelectionView;
import fr.m6.m6replay.user.GigyaUser;
import fr.m6.m6replay.user.UserExt;
import fr.m6.m6replay.widget.MediaClickListener;
import fr.m6.m6replay.widget.ProgramClickListener;
import fr.m6.m6replay.widget.ProgramSelectionClickListener;
import fr.m6.m6replay.widget.media.RetryClickListener;
import fr.m6.m6replay.widget.media.ShowAllClickListener;
import fr.m6.m6replay.widget.media.MediaView;
import fr.m6.m6replay.widget.media.MediasHistorySelectionView;

import image.ImageRequest;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class FolderSelectionAdapter extends ItemAdapter<Program, RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_PROGRAM = 0;
    private static final int VIEW_TYPE_ACCOUNT = 1;
    private static final int VIEW_TYPE_TIPS = 2;
    private static final int VIEW_TYPE_MEDIAS = 3;

    /**
     * Queried on every count and view-type call, so a change in connection state only shows once
     * the adapter is notified.
     */
    public AccountRepository accountManager;

    /**
     * Read by the click listener classes when a click happens; each of them does nothing while
     * this is null.
     */
    public SelectionListener listener;
    /**
     * Starts true, so the history row shows its loading view until the owner sets it false and
     * rebinds.
     */
    public boolean loading;
    /**
     * The history medias handed to the history view each time position 0 is bound.
     */
    public List<Media> medias;
    /**
     * Full list width, used to center the 400 dp tips card and the lone account card on tablets.
     */
    public int contentWidth;

    /**
     * Constructor.
     *
     * @param context    the context
     * @param accountManager the accountManager
     * @param service    the service
     * @param listener   the listener
     */
    public FolderSelectionAdapter(Context context,
                                  AccountRepository accountManager,
                                  Service service,
                                  SelectionListener listener) {
        super(context, service);
        this.accountManager = accountManager;
        this.listener = listener;
        loading = true;
    }

    @Override
    public int getItemViewType(int position) {
        // While disconnected, every position maps to the tips type, whatever the item count.
        if (!accountManager.isConnected()) {
            // Not connected, show connect tips
            return VIEW_TYPE_TIPS;
        } else if (position == 0) {
            // Medias history
            return VIEW_TYPE_MEDIAS;
        } else if (position == getItemCount() - 1) {
            // Show account view
            return VIEW_TYPE_ACCOUNT;
        } else {
            // Show program view
            return VIEW_TYPE_PROGRAM;
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Program> items) {
        // Stores the list reference and triggers a full rebind, which also refreshes the history
        // row and the account row around the programs.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_PROGRAM:
                ProgramSelectionViewHolder programSelectionViewHolder = (ProgramSelectionViewHolder) holder;
                // Nothing is bound until itemWidth is positive; until then the holder keeps
                // whatever it showed before.
                if (itemWidth > 0) {
                    Program program = getItem(position - 1/* skip the medias history row */);
                    // "connected" here means the program is among ProgramCache's subscribed programs, not the
                    // account state. It drives the "new" badges and the tracking event.
                    boolean connected = ProgramCache.isSubscribed(program);
                    // Tablets use the computed column width; phones stretch the card to the
                    // parent.
                    programSelectionViewHolder.itemView.getLayoutParams().width = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                    programSelectionViewHolder.programSelectionView.setService(service);
                    programSelectionViewHolder.programSelectionView.setProgram(program);
                    ProgramSelectionView view = programSelectionViewHolder.programSelectionView;
                    int imageWidth = itemWidth;
                    if (imageWidth <= 0) {
                        imageWidth = Math.max(0, view.image.getLayoutParams().width);
                    }
                    view.description.setTextColor(view.theme.getT1Color());
                    view.description.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(view.theme.getC1Color(), 200));
                    view.showAllButton.setTextColor(view.theme.getH1Color());
                    view.image.setOnClickListener(new ProgramClickListener(view));
                    view.showAllButton.setOnClickListener(new ProgramSelectionClickListener(view));
                    view.subscribeButton.setProgram(view.program);
                    // The logo starts hidden; logoVisibilityListener is passed to Picasso as the
                    // callback of the image load.
                    view.logo.setVisibility(View.GONE);
                    Image mainImage = view.program.getMainImage();
                    String imageUrl;
                    if (mainImage != null) {
                        // Builds the URL from the main image's key with the target width and
                        // Fit.MAX. Without a main image the URL is null, and Picasso then makes no
                        // request and shows the placeholder.
                        ImageRequest imageRequest = ImageRequest.create(mainImage.externalKey);
                        imageRequest.width = imageWidth;
                        imageRequest.fit = Fit.MAX;
                        imageUrl = imageRequest.toString();
                    } else {
                        imageUrl = null;
                    }
                    Service viewService = view.service;
                    ImageView imageView = view.image;
                    com.squareup.picasso.Callback callback = view.logoVisibilityListener;
                    Drawable placeholder = Service.getPlaceHolder(imageView.getContext(), viewService);
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUrl);
                    request.placeholder(placeholder);
                    // 16:9 image
                    int imageHeight = imageWidth * 9 / 16;
                    // E.g. an imageWidth of 640 requests 640 × 360, center-cropped into the view.
                    request.resize(imageWidth, imageHeight);
                    request.centerCrop();
                    request.into(imageView, callback);
                    // The small colored logo comes from the program's own service. Without a
                    // service the logo image is cleared, so a recycled row shows none.
                    if (view.program.getService() != null) {
                        Context viewContext = view.getContext();
                        Service programService = view.program.getService();
                        ImageView logoView = view.logo;
                        BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(viewContext);
                        builder.setPath(Service.getLogoPath(programService, BundlePath.LogoSize.S20, ServiceIconType.COLORED));
                        logoView.setImageDrawable(builder.build());
                    } else {
                        view.logo.setImageBitmap(null);
                    }
                    // Subscribed programs hide the foreground and the description overlay; only
                    // unsubscribed ones build the interest message.
                    boolean programConnected = ProgramCache.isSubscribed(view.program);
                    view.foreground.setVisibility(programConnected ? View.GONE : View.VISIBLE);
                    view.description.setVisibility(programConnected ? View.GONE : View.VISIBLE);
                    if (!programConnected) {
                        // Upper-cased with the default locale, the same way as the message
                        // argument, so the indexOf below can find it in the formatted text.
                        String upperTitle = view.program.title.toUpperCase(Locale.getDefault());
                        Program viewProgram = view.program;
                        Context viewContext = view.getContext();
                        StringBuilder interests = new StringBuilder();
                        Program.Extra extra = viewProgram.extra;
                        if (extra != null) {
                            // Joins the interest labels: the plain separator follows each label
                            // before the last two, and the last separator follows the
                            // second-to-last. Example with A, B, C (size 3, last separator index
                            // 1): A, separator, B, last separator, C. A single label gets no
                            // separator.
                            int size = extra.interests.size();
                            for (int index = 0; index < size; index++) {
                                interests.append(((Interest) viewProgram.extra.interests.get(index)).label);
                                int lastSeparatorIndex = size - 2;
                                if (index < lastSeparatorIndex) {
                                    interests.append(
                                            viewContext.getResources()
                                            .getString(StringResources.home_folderSelectionInterestSeparator_text));
                                } else if (index == lastSeparatorIndex) {
                                    interests.append(
                                            viewContext.getResources()
                                            .getString(StringResources.home_folderSelectionInterestLastSeparator_text));
                                }
                            }
                        }
                        String message;
                        // No interests, or no extra data at all, selects the message that carries
                        // only the title.
                        if (interests.length() == 0) {
                            message = viewContext.getResources()
                                    .getString(StringResources.home_folderSelectionNoInterest_message,
                                    viewProgram.title.toUpperCase(Locale.getDefault()));
                        } else {
                            message = viewContext.getResources()
                                    .getString(StringResources.home_folderSelectionInterest_message,
                                    viewProgram.title.toUpperCase(Locale.getDefault()), interests.toString());
                        }
                        // Emphasize the program title in the message
                        int start = message.indexOf(upperTitle);
                        // The span covers the first occurrence of the title in the message.
                        // AbsoluteSizeSpan with true reads 16 as dip, not pixels.
                        int end = upperTitle.length() + start;
                        SpannableString spannable = new SpannableString(message);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
                        spannable.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        view.description.setText(spannable);
                    }
                    // Media cells are only updated when the program has extra data.
                    Program.Extra programExtra = view.program.extra;
                    if (programExtra != null) {
                        List extraMedias = programExtra.medias;
                        int mediasCount = view.getResources().getInteger(ResourceIds.home_selection_medias_count);
                        int index;
                        // Fills as many cells as the smallest of three counts: the configured
                        // count, the program's medias and the layout's children.
                        for (index = 0; index < mediasCount && index < extraMedias.size() && index < view.mediasLayout.getChildCount(); index++) {
                            Media media = (Media) extraMedias.get(index);
                            MediaView mediaView = (MediaView) view.mediasLayout.getChildAt(index);
                            mediaView.setVisibility(View.VISIBLE);
                            mediaView.setMedia(media);
                            mediaView.setProgram(view.program);
                            // The new badge needs a subscribed program and a positive published
                            // time; publishedTime returns 0 when no clip has a product.
                            if (connected && publishedTime(media) > 0L) {
                                // Medias of the last three days are new
                                Calendar calendar = ServerClock.calendar();
                                calendar.add(Calendar.DATE, -3);
                                // Compares milliseconds against the server clock minus three days,
                                // so a media published 2 days ago is new and one from 4 days ago
                                // is not.
                                mediaView.setNew(publishedTime(media) >= calendar.getTimeInMillis());
                            } else {
                                mediaView.setNew(false);
                            }
                            mediaView.bindView(0);
                            mediaView.setOnClickListener(new MediaClickListener(view, media));
                        }
                        int hiddenCount;
                        // On tablets hiddenCount counts the empty slots, e.g. a configured count
                        // of 3 with one media shown gives 2. Phones always use 0.
                        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                            hiddenCount = mediasCount - index;
                        } else {
                            hiddenCount = 0;
                        }
                        // Hides every remaining child, including any beyond the configured count.
                        for (; index < view.mediasLayout.getChildCount(); index++) {
                            ((MediaView) view.mediasLayout.getChildAt(index)).setVisibility(View.GONE);
                        }
                        // Pushes the show-all button down by one item height plus 21 dp per empty
                        // slot. E.g. 2 empty slots with 100 px items and 42 px spacing give a top
                        // margin of 284 px.
                        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21.0F, view.getResources().getDisplayMetrics());
                        int mediaItemHeight = view.getResources()
                                .getDimensionPixelSize(DimenResources.home_selection_media_item_height);
                        ((ViewGroup.MarginLayoutParams) view.showAllButton.getLayoutParams()).topMargin = (mediaItemHeight + spacing) * hiddenCount;
                        // Hidden only when hiddenCount equals the configured count, that is, on a
                        // tablet with no media slot filled.
                        view.findViewById(ViewIds.button_divider).setVisibility(hiddenCount == mediasCount ? View.GONE : View.VISIBLE);
                    }
                    // The subscription flag is captured at bind time, so the tracking done on
                    // click reflects the state at that moment.
                    programSelectionViewHolder.programSelectionView.setOnItemClickListener(new ProgramSelectionListener(this, connected));
                }
                break;
            case VIEW_TYPE_MEDIAS:
                MediasHistoryViewHolder mediasHistoryViewHolder = (MediasHistoryViewHolder) holder;
                // Same width rule as the program rows, and likewise skipped until itemWidth is
                // positive.
                if (itemWidth > 0) {
                    mediasHistoryViewHolder.itemView.getLayoutParams().width = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                    mediasHistoryViewHolder.mediasHistoryView.setMedias(medias);
                    mediasHistoryViewHolder.mediasHistoryView.setIsLoading(loading);
                    MediasHistorySelectionView historyView = mediasHistoryViewHolder.mediasHistoryView;
                    historyView.showAllButton.setTextColor(historyView.theme.getH1Color());
                    historyView.imageView.setOnClickListener(new RetryClickListener(historyView));
                    historyView.showAllButton.setOnClickListener(new ShowAllClickListener(historyView));
                    // Reads the medias and the loading flag back from the view after the two
                    // setters, and the states below follow those values. A null list counts as
                    // zero medias.
                    List<Media> historyMedias = historyView.medias;
                    int size;
                    if (historyMedias != null) {
                        size = historyMedias.size();
                    } else {
                        size = 0;
                    }
                    // Loading takes priority over empty. The content view goes INVISIBLE rather
                    // than GONE, so it keeps its layout space.
                    if (historyView.isLoading) {
                        historyView.emptyView.setVisibility(View.GONE);
                        historyView.loadingView.setVisibility(View.VISIBLE);
                        historyView.contentView.setVisibility(View.INVISIBLE);
                    } else if (size == 0) {
                        historyView.emptyView.setVisibility(View.VISIBLE);
                        historyView.loadingView.setVisibility(View.GONE);
                        historyView.contentView.setVisibility(View.INVISIBLE);
                    } else {
                        historyView.emptyView.setVisibility(View.GONE);
                        historyView.loadingView.setVisibility(View.GONE);
                        historyView.contentView.setVisibility(View.VISIBLE);
                    }
                    int mediasCount = historyView.getResources().getInteger(ResourceIds.home_selection_medias_count);
                    int index;
                    // Uses the same three bounds as the program rows, but history items never get
                    // the new badge.
                    for (index = 0; index < mediasCount && index < size && index < historyView.mediasContainer.getChildCount(); index++) {
                        Media media = historyMedias.get(index);
                        MediaView mediaView = (MediaView) historyView.mediasContainer.getChildAt(index);
                        mediaView.setVisibility(View.VISIBLE);
                        mediaView.setMediaWithProgram(media);
                        mediaView.setNew(false);
                        mediaView.bindView(0);
                        mediaView.setOnClickListener(new fr.m6.m6replay.widget.media.MediaClickListener(historyView, media));
                    }
                    // Same tablet-only empty-slot offset and divider rule as the program rows.
                    int hiddenCount;
                    if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                        hiddenCount = mediasCount - index;
                    } else {
                        hiddenCount = 0;
                    }
                    for (; index < historyView.mediasContainer.getChildCount(); index++) {
                        ((MediaView) historyView.mediasContainer.getChildAt(index)).setVisibility(View.GONE);
                    }
                    int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21.0F, historyView.getResources().getDisplayMetrics());
                    int mediaItemHeight = historyView.getResources()
                            .getDimensionPixelSize(DimenResources.home_selection_media_item_height);
                    ((ViewGroup.MarginLayoutParams) historyView.showAllButton.getLayoutParams()).topMargin = (mediaItemHeight
                            + spacing) * hiddenCount;
                    historyView.buttonDivider.setVisibility(hiddenCount != mediasCount ? View.VISIBLE : View.GONE);
                    mediasHistoryViewHolder.mediasHistoryView.setOnItemClickListener(new MediasHistoryItemListener(this));
                }
                break;
            case VIEW_TYPE_TIPS:
                AccountViewHolder tipsSelectionViewHolder = (AccountViewHolder) holder;
                DeviceConfig tipsDefaultConfig = DeviceConfig.DefaultConfigHolder.INSTANCE;
                // Phones bind at once; tablets wait until itemHeight is known.
                if (!tipsDefaultConfig.isTablet() || itemHeight > 0) {
                    if (tipsDefaultConfig.isTablet()) {
                        // Tablet card: 400 dp wide at full item height, centered by a left margin
                        // of half the spare width. E.g. contentWidth 1600 px with 400 dp = 800 px
                        // at density 2 gives a 400 px margin.
                        int contentWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400.0F, context.getResources().getDisplayMetrics());
                        tipsSelectionViewHolder.itemView.getLayoutParams().width = contentWidth;
                        tipsSelectionViewHolder.itemView.getLayoutParams().height = itemHeight;
                        tipsSelectionViewHolder.actionButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        ((ViewGroup.MarginLayoutParams) tipsSelectionViewHolder.itemView.getLayoutParams()).leftMargin = (this.contentWidth - contentWidth) / 2;
                    } else {
                        // Phones keep the layout width and add 40 dp of padding at top and bottom.
                        int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, context.getResources().getDisplayMetrics());
                        tipsSelectionViewHolder.itemView.setPaddingRelative(0, verticalPadding, 0, verticalPadding);
                        tipsSelectionViewHolder.actionButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    tipsSelectionViewHolder.titleView.setText(StringResources.home_selectionConnectRequired_title);
                    tipsSelectionViewHolder.titleView.setAllCaps(false);
                    tipsSelectionViewHolder.subtitleView.setText(StringResources.home_selectionRegisterTips_subtitle);
                    tipsSelectionViewHolder.actionButton.setText(StringResources.home_selectionConnect_action);
                    // The connect button reaches SelectionListener.onConnectClick through
                    // ConnectClickListener.
                    tipsSelectionViewHolder.actionButton.setOnClickListener(new ConnectClickListener(this));
                }
                break;
            case VIEW_TYPE_ACCOUNT:
                AccountViewHolder accountSelectionViewHolder = (AccountViewHolder) holder;
                DeviceConfig defaultConfig = DeviceConfig.DefaultConfigHolder.INSTANCE;
                if (!defaultConfig.isTablet() || itemHeight > 0) {
                    if (defaultConfig.isTablet()) {
                        // More than two rows means at least one program besides the history and
                        // account rows, so the card wraps its content at the list start. Otherwise
                        // it is centered at 400 dp like the tips card.
                        if (getItemCount() > 2) {

                            accountSelectionViewHolder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            ((ViewGroup.MarginLayoutParams) accountSelectionViewHolder.itemView.getLayoutParams()).leftMargin = 0;
                        } else {
                            int contentWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400.0F, context.getResources().getDisplayMetrics());
                            accountSelectionViewHolder.itemView.getLayoutParams().width = contentWidth;
                            ((ViewGroup.MarginLayoutParams) accountSelectionViewHolder.itemView.getLayoutParams()).leftMargin = (this.contentWidth - contentWidth) / 2;
                        }
                        accountSelectionViewHolder.itemView.getLayoutParams().height = itemHeight;
                        // Unlike the tips card, the account action button wraps its text on both
                        // tablets and phones.
                        accountSelectionViewHolder.actionButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, context.getResources().getDisplayMetrics());
                        accountSelectionViewHolder.itemView.setPaddingRelative(0, verticalPadding, 0, verticalPadding);
                        accountSelectionViewHolder.actionButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    // The account is read again on every bind, so a changed name appears at the
                    // next rebind.
                    String accountName = UserExt.getFullUserName(new GigyaUser(accountManager.getAccount()), false);
                    accountSelectionViewHolder.titleView.setText(accountName);
                    accountSelectionViewHolder.titleView.setAllCaps(false);
                    accountSelectionViewHolder.subtitleView.setText(StringResources.home_selectionLogin_subtitle);
                    accountSelectionViewHolder.actionButton.setText(StringResources.home_selectionLogin_action);
                    accountSelectionViewHolder.actionButton.setOnClickListener(new LoginClickListener(this));
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_PROGRAM:
                holder = new ProgramSelectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        LayoutResources.folder_program_selection_item, parent, false));
                break;
            case VIEW_TYPE_MEDIAS:
                holder = new MediasHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        LayoutResources.folder_clips_history_selection_item, parent, false));
                break;
            // Tips and account rows share one layout; onBindViewHolder fills in the texts and
            // sizing for each type.
            case VIEW_TYPE_ACCOUNT:
            case VIEW_TYPE_TIPS:
                holder = new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        LayoutResources.folder_selection_account, parent, false));
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // Adds the history and account rows when connected, or one tips row otherwise; e.g. 5
        // programs give 7 or 6 rows.
        return super.getItemCount() + (accountManager.isConnected() ? 2 : 1);
    }

    /**
     * Shared by the tips and account rows; its views are looked up once by id.
     */
    public static final class AccountViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public Button actionButton;

        public AccountViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ViewIds.title);
            subtitleView = (TextView) itemView.findViewById(ViewIds.subtitle);
            actionButton = (Button) itemView.findViewById(ViewIds.action_button);
        }
    }

    public static final class ProgramSelectionViewHolder extends RecyclerView.ViewHolder {

        public ProgramSelectionView programSelectionView;

        public ProgramSelectionViewHolder(View itemView) {
            super(itemView);
            programSelectionView = (ProgramSelectionView) itemView.findViewById(ViewIds.selection_view);
        }
    }

    public static final class MediasHistoryViewHolder extends RecyclerView.ViewHolder {

        public MediasHistorySelectionView mediasHistoryView;

        public MediasHistoryViewHolder(View itemView) {
            super(itemView);
            // The inflated root is itself the history view, so it is cast rather than looked up by
            // id.
            mediasHistoryView = (MediasHistorySelectionView) itemView;
        }
    }

    /**
     * Selection listener.
     */
    public interface SelectionListener {
        /**
         * The click listener classes forward to these callbacks; they check for a null listener
         * before calling.
         */
        void onProgramClick(Program program);

        void onMediaLongClick(View view, Program program, Media media);

        void onConnectClick();

        void onLoginClick();

        void onMediaClick(View view, Program program, Media media);

        void onSelectionChanged();
    }


    /**
     * When the media went online (Media.getPublishedTime, which the model lacks): the latest product startTime across
     * its clips, or 0 when no clip has a product.
     */
    public static long publishedTime(Media media) {
        // Starts at 0, so a media with no product-bearing clip reports 0. E.g. products starting
        // at 1000 and 2500 plus one clip without a product give 2500.
        long publishedTime = 0;
        for (Clip clip : media.clips) {
            if (clip.product != null) {
                publishedTime = Math.max(publishedTime, clip.product.startTime);
            }
        }
        return publishedTime;
    }
}
