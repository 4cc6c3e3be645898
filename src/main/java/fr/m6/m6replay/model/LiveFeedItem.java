/*
 * Represents one entry of a live social feed, such as a post with its author, text, link and
 * retweet details, tagged with a feed category and the network it came from. The two enums map
 * lower-case wire names to constants through fromName. Items sort by date with the newest first,
 * while equality and hashing depend on the id alone. Two items with the same id therefore count as
 * duplicates whatever their other fields hold.
 */
package fr.m6.m6replay.model;

public class LiveFeedItem implements Comparable<LiveFeedItem> {
    public enum LiveFeedType {
        TOP_TWEET("toptweet"),
        DISCUSSION("discussion"),
        PARTNER("partenaire"),
        OFFICIAL("officiel"),
        VIP("vip");

        private String mName;

        LiveFeedType(String name) {
            mName = name;
        }

        /**
         * Scans the constants linearly and compares wire names exactly and case-sensitively. An
         * unknown or null name yields null, so setType may receive null.
         */
        public static LiveFeedType fromName(String name) {
            for (LiveFeedType type : LiveFeedType.values()) {
                if (type.mName.equals(name)) {
                    return type;
                }
            }

            return null;
        }
    }

    public enum Via {
        FACEBOOK("facebook"),
        TWITTER("twitter");

        private String mName;

        Via(String name) {
            mName = name;
        }

        /**
         * Same lookup as LiveFeedType.fromName, with an exact match on the wire name and null when
         * nothing matches; for example, "Twitter" returns null because the comparison is
         * case-sensitive.
         */
        public static Via fromName(String name) {
            for (Via via : Via.values()) {
                if (via.mName.equals(name)) {
                    return via;
                }
            }

            return null;
        }
    }

    private long mId;
    private long mDate;

    private String mAvatar;
    private String mFrom;
    private String mScreenName;
    private String mSource;
    private String mText;
    private String mUrl;
    private String mRtFrom; // retweeted
    private String mRtScreenName; // retweeted screen name
    private LiveFeedType mType;

    private Via mVia;

    private boolean mIsRetweeted;
    private boolean mIsFavorite;

    public LiveFeedItem() {
        mIsRetweeted = false;
        mIsFavorite = false;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setType(LiveFeedType type) {
        mType = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVia(Via via) {
        mVia = via;
    }

    public void setRtFrom(String rtFrom) {
        mRtFrom = rtFrom;
    }

    public void setRtScreenName(String rtScreenName) {
        mRtScreenName = rtScreenName;
    }

    public boolean isRetweeted() {
        return mIsRetweeted;
    }

    public void setIsRetweeted(boolean isRetweeted) {
        mIsRetweeted = isRetweeted;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    @Override
    /**
     * Used to compare element in order to have a sorted List<LiveFeedItem>
     */
    public int compareTo(LiveFeedItem item) {
        // Sorts newest first. With this date 200 and the other 100, the result is negative, so this
        // item comes first.
        return item.mDate < mDate ? -1 : (item.mDate == mDate ? 0 : 1);
    }

    /**
     * Compares only mId, so items with the same id but different text or date are equal. This
     * matches hashCode, which also uses only mId.
     */
    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (o instanceof LiveFeedItem) {
            LiveFeedItem inItem = (LiveFeedItem) o;
            return mId == inItem.mId;
        }

        return false;
    }

    /**
     * Folds the 64-bit id into an int by XOR-ing its high and low halves, the same mixing as
     * Long.hashCode. For id (1L << 32) | 5, the halves 1 and 5 give 4.
     */
    @Override
    public int hashCode() {
        return (int) (mId ^ (mId >>> 32));
    }
}
