/*
 * A folder that carries a list of highlights and appends them to the parcel after the
 * AbstractFolder fields.
 */
package fr.m6.m6replay.model.folder;

import android.os.Parcel;
import android.os.Parcelable;

import fr.m6.m6replay.model.Highlight;

import java.util.ArrayList;

public class HighlightsFolder extends AbstractFolder {
    /**
     * A raw list, parcelled with writeTypedList and rebuilt with Highlight.CREATOR, so each
     * element must be a Highlight for the round trip to give back the same list.
     */
    public ArrayList highlights;

    public HighlightsFolder() {
        highlights = new ArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeTypedList(highlights);
    }

    public HighlightsFolder(Parcel in) {
        super(in);

        // A fresh list is needed because readTypedList fills the list it is given rather than
        // creating one.
        highlights = new ArrayList();
        in.readTypedList(highlights, Highlight.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HighlightsFolder> CREATOR = new Parcelable.Creator<HighlightsFolder>() {

        @Override
        public HighlightsFolder createFromParcel(Parcel source) {
            return new HighlightsFolder(source);
        }

        @Override
        public HighlightsFolder[] newArray(int size) {
            return new HighlightsFolder[size];
        }
    };
}
