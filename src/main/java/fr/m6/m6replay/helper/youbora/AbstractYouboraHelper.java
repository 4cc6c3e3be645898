/*
 * Keeps the context and the media or live unit that a playback concerns, and derives from them
 * what the analytics helpers report: the program code, the product title and the stream URI.
 * Whenever a live unit is set it wins over the media unit, and each value is null when its source
 * is missing.
 */
package fr.m6.m6replay.helper.youbora;

import android.content.Context;
import android.net.Uri;

import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.PlayableLiveUnit;
import fr.m6.m6replay.model.replay.Program;
import text.slug.SlugKtKt;

import java.util.regex.Pattern;

public abstract class AbstractYouboraHelper<T> {

    /**
     * Group 2 captures the extension (.m3u8, .m3u, .ts or .mp4, in any case), which must be
     * followed by a query string, a line break or the end of input.
     */
    public static Pattern sExtRegexPattern = Pattern.compile("(\\S*?(\\.m3u8|\\.m3u|\\.ts|\\.mp4)(?:\\?\\S*|\\n|\\r|$))", Pattern.CASE_INSENSITIVE);

    public Context mContext;
    public MediaUnit mMediaUnit;
    public PlayableLiveUnit mLiveUnit;

    public AbstractYouboraHelper(Context context, MediaUnit mediaUnit, PlayableLiveUnit liveUnit) {
        mContext = context;
        mMediaUnit = mediaUnit;
        mLiveUnit = liveUnit;
    }

    public String getProductTitle() {
        Clip.Product product = (mMediaUnit != null && mMediaUnit.clip != null) ? mMediaUnit.clip.product : null;
        // The product name is slugified with underscores as the separator.
        return product != null ? SlugKtKt.slugify(product.name, "_") : null;
    }

    public String getProgramCode() {
        Program program = null;
        if (mLiveUnit != null) {
            program = mLiveUnit.getTvProgram().program;
        } else if (mMediaUnit != null) {
            program = mMediaUnit.media.program;
        }
        // Hyphens become underscores: "my-show" gives "my_show".
        return program != null ? program.code.replace('-', '_') : null;
    }

    public final Uri getUri() {
        Uri uri = null;
        if (mLiveUnit != null) {
            uri = mLiveUnit.getStreamUri();
        } else if (mMediaUnit != null) {
            uri = mMediaUnit.getUri();
        }
        return uri;
    }
}
