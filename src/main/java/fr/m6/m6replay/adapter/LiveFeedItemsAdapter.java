/*
 * Backs a RecyclerView showing a live social feed. Position 0 is a header containing a horizontal
 * list of official accounts, and each later position shows one feed item, with mItems indexed one
 * lower. Items arrive either all at once through setItems or prepended through addItems, and both
 * trim the list to a size cap. bindItem fills a row, colors hashtags and @names, tints the retweet
 * and favorite buttons from the theme, and sends button clicks to the Listener with the row
 * position. Because getItemCount returns 0 while mItems is null, the header appears only once
 * items exist.
 */
package fr.m6.m6replay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.media.helper.LiveControlBroadcastReceiver;
import fr.m6.m6replay.model.LiveFeedItem;
import fr.m6.m6replay.model.LiveFeedOfficialAccount;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.provider.TimeProvider;
import fr.m6.m6replay.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveFeedItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final Pattern sKeyWordPattern = Pattern.compile("(#\\w+|@\\w+)");

    private static final int TYPE_OFFICIAL_ACCOUNT_HEADER = 0;
    /**
     * Its value 1 also serves as the header offset in addItems, onBindViewHolder and getItemCount,
     * so changing it would shift those indices.
     */
    private static final int TYPE_ITEM = 1;

    /**
     * Cap applied by setItems and addItems; addItems compares it against the adapter count, header
     * included.
     */
    private static final int ITEM_MAX_COUNT = 50;

    private Theme mTheme;
    private List<LiveFeedItem> mItems;
    private List<LiveFeedOfficialAccount> mOfficialAccounts;

    private Listener mListener;

    public void setTheme(Theme theme)
    {
        mTheme = theme;
        notifyDataSetChanged();
    }

    public void setOfficialAccounts(List<LiveFeedOfficialAccount> items)
    {
        mOfficialAccounts = items;
        notifyDataSetChanged();
    }

    public void updateItems()
    {
        notifyDataSetChanged();
    }

    /**
     * Add a list of new items at the beginning of the current list.
     * Remove extra items from the bottom of the list so that at most {@link #ITEM_MAX_COUNT} items are kept.
     *
     * @param itemsToAdd new items to add to the list.
     */
    public void addItems(List<LiveFeedItem> itemsToAdd)
    {
        int notifyItemStart = TYPE_ITEM;
        int notifyItemEnd = itemsToAdd.size() + TYPE_ITEM;
        int currentItemCount = getItemCount();
        // Uses the adapter count, header included. With 45 items (count 46) and 10 added, 10 + 46
        // - 50 = 6 are removed, leaving 49 items. From an empty adapter (count 0), adding 60
        // removes 10, leaving 50.
        int itemsToRemove = Math.max(0, itemsToAdd.size() + currentItemCount - ITEM_MAX_COUNT);

        if (mItems == null)
        {
            mItems = new ArrayList<>();
        }

        // New items go to the front, so the newest items sit just below the header.
        mItems.addAll(0, itemsToAdd);

        for (int i = 0; i < itemsToRemove; i++)
        {
            // TYPE_ITEM is 1 here, so each pass drops the current last element.
            mItems.remove(mItems.size() - TYPE_ITEM);
        }

        // Notify the removed items first
        notifyItemRangeRemoved(currentItemCount - itemsToRemove, itemsToRemove);
        // Removals are reported against the old count (46 - 6 = 40, so 6 rows from 40). Insertions
        // start after the header at 1.
        notifyItemRangeInserted(notifyItemStart, itemsToAdd.size());
        // Rows after the new block are marked changed so they rebind, because bindItem captures
        // each row's position in its click listeners.
        notifyItemRangeChanged(notifyItemEnd, getItemCount());
    }

    public void setItems(List<LiveFeedItem> items)
    {
        // Longer lists are cut to their first 50 with subList, which is a view over the caller's
        // list. A null list leaves the adapter empty.
        mItems = items != null && items.size() > ITEM_MAX_COUNT ? items.subList(0, ITEM_MAX_COUNT) : items;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener)
    {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Official accounts header is the first item
        return position == 0 ? TYPE_OFFICIAL_ACCOUNT_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;
        // Inflates the header layout or the feed row layout according to the type returned by
        // getItemViewType.
        switch (viewType)
        {
            case TYPE_OFFICIAL_ACCOUNT_HEADER:
                viewHolder = new OfficialAccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_feed_official_accounts, parent, false));
                break;
            case TYPE_ITEM:
                viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_feed_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        switch (holder.getItemViewType())
        {
            case TYPE_OFFICIAL_ACCOUNT_HEADER:
                bindOfficialAccount((OfficialAccountViewHolder) holder);
                break;
            case TYPE_ITEM:
                // Subtracting the header offset maps the adapter position to the mItems index.
                bindItem((ItemViewHolder) holder, mItems.get(position - TYPE_ITEM), position, mTheme, mListener);
                break;
        }
    }

    /**
     * Hands the current account list to the nested horizontal adapter on every bind.
     */
    public void bindOfficialAccount(OfficialAccountViewHolder holder)
    {
        holder.adapter.setItems(mOfficialAccounts);
    }

    /**
     * Static, so it can fill any ItemViewHolder. Every view is optional, and a layout missing one
     * simply skips that part.
     */
    public static void bindItem(ItemViewHolder holder, final LiveFeedItem item, final int position, Theme theme, final Listener listener)
    {
        Context context = holder.itemView.getContext();

        if (holder.avatarImageView != null)
        {
            Picasso.with(context).load(item.getAvatar()).into(holder.avatarImageView);
        }

        if (holder.fromTextView != null)
        {
            holder.fromTextView.setText(item.getFrom());
        }

        if (holder.screenNameTextView != null)
        {
            holder.screenNameTextView.setText(String.format("@%s", item.getScreenName()));
        }

        if (holder.timeTextView != null)
        {
            // Server time in milliseconds is divided down to seconds, and the item date is treated
            // as seconds. For example, 10,000,000 ms and a date of 9,880 give 120 seconds.
            holder.timeTextView.setText(TimeUtils.formatElapsedTime(context, TimeProvider.serverTimeNow() / 1000L - item.getDate(), TimeUnit.SECONDS));
        }

        if (holder.feedTextView != null)
        {
            String text = item.getText();
            Spannable span = new SpannableString(text);

            // Apply color to hashtags and screen names
            List<Integer[]> coloredIndices = findHashtagsAndScreenNames(text);
            for (Integer[] ind : coloredIndices)
            {
                // Each match gets its own span. SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing
                // into adjacent text.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#0084b4")), ind[0], ind[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.feedTextView.setText(span, TextView.BufferType.SPANNABLE);
        }

        // Active states are tinted with the theme's H3 color. Inactive buttons have their filter
        // cleared, so a recycled row loses any earlier tint.
        if (theme != null)
        {
            if (holder.retweetButton != null)
            {
                if (item.isRetweeted())
                {
                    holder.retweetButton.setColorFilter(theme.getH3Color(), PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    holder.retweetButton.clearColorFilter();
                }
            }

            if (holder.favoriteButton != null)
            {
                if (item.isFavorite())
                {
                    holder.favoriteButton.setColorFilter(theme.getH3Color(), PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    holder.favoriteButton.clearColorFilter();
                }
            }
        }

        if (holder.replyButton != null)
        {
            // The listener and position are captured at bind time, so a click reports the position
            // the row had when it was last bound.
            holder.replyButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onReply(position, item);
                    }
                }
            });
        }

        if (holder.retweetButton != null)
        {
            holder.retweetButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onRetweet(position, item);
                    }
                }
            });
        }

        if (holder.favoriteButton != null)
        {
            holder.favoriteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onFavorite(position, item);
                    }
                }
            });
        }

        // Whether the layout has this view decides if the whole row gets a click listener. The
        // view itself gets none, and a click asks LiveControlBroadcastReceiver for a side view.
        if (holder.showLiveFeedButton != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    LiveControlBroadcastReceiver.requestSideView(context, 2);
                }
            });
        }
    }

    private static List<Integer[]> findHashtagsAndScreenNames(String str)
    {
        // Returns start and end-exclusive pairs for each match, in text order.
        List<Integer[]> res = new ArrayList<>();
        Matcher m = sKeyWordPattern.matcher(str);
        while (m.find())
        {
            res.add(new Integer[]{m.start(1), m.end(1)});
        }
        return res;
    }

    @Override
    public int getItemCount()
    {
        // Add one for the official account header
        return mItems != null ? mItems.size() + TYPE_ITEM : 0;
    }

    public LiveFeedItem getItem(int position)
    {
        // Indexes mItems directly, not adapter positions: adapter position p corresponds to
        // getItem(p - 1). It returns null for a null list or an out-of-range index.
        return mItems != null && position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /**
     * Any view id absent from the inflated layout leaves its field null, which bindItem checks
     * before use.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView avatarImageView;
        public TextView fromTextView;
        public TextView screenNameTextView;
        public TextView timeTextView;
        public TextView feedTextView;
        public ImageButton replyButton;
        public ImageButton retweetButton;
        public ImageButton favoriteButton;
        public ImageView showLiveFeedButton;

        public ItemViewHolder(View itemView)
        {
            super(itemView);

            avatarImageView = (ImageView) itemView.findViewById(R.id.item_avatar);
            fromTextView = (TextView) itemView.findViewById(R.id.item_from);
            screenNameTextView = (TextView) itemView.findViewById(R.id.item_screen_name);
            timeTextView = (TextView) itemView.findViewById(R.id.item_time);

            feedTextView = (TextView) itemView.findViewById(R.id.item_text);

            replyButton = (ImageButton) itemView.findViewById(R.id.item_reply);
            retweetButton = (ImageButton) itemView.findViewById(R.id.item_retweet);
            favoriteButton = (ImageButton) itemView.findViewById(R.id.item_favorite);

            showLiveFeedButton = (ImageView) itemView.findViewById(R.id.show_live_feed);
        }
    }

    /**
     * Not static, so its click callback reads the outer mListener at click time, and a listener
     * set after binding still receives account clicks.
     */
    public class OfficialAccountViewHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerView;

        public OfficialAccountsAdapter adapter = new OfficialAccountsAdapter();

        public OfficialAccountViewHolder(View itemView)
        {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // Horizontal, non-reversed layout, so the accounts scroll sideways inside the header
            // row.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);

            adapter.setListener(new OfficialAccountsAdapter.Listener()
            {
                @Override
                public void onItemClick(int position, LiveFeedOfficialAccount item)
                {
                    if (mListener != null)
                    {
                        mListener.onOfficialAccountClick(position, item);
                    }
                }
            });
        }
    }

    public interface Listener
    {
        void onReply(int position, LiveFeedItem item);

        void onRetweet(int position, LiveFeedItem item);

        void onFavorite(int position, LiveFeedItem item);

        void onOfficialAccountClick(int position, LiveFeedOfficialAccount item);
    }
}
