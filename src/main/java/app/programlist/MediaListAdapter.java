/*
 * Adapter base for media lists that adds a theme, the current program and media unit, a selected
 * position and an item-click listener to ItemAdapter. setSource only stores the program and unit;
 * subclasses load their items from them.
 */
package app.programlist;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.Program;

import java.util.List;

public abstract class MediaListAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemAdapter<T, VH> {
    public OnItemClickListener<T> listener;
    public MediaUnit mediaUnit;
    public Program program;
    public Theme theme;
    /**
     * -1 means nothing is selected, because no adapter position equals it.
     */
    public int selectedPosition = -1;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public MediaListAdapter(Context context, Service service, Theme theme) {
        super(context, service);
        this.theme = theme;
    }

    /**
     * Returns the media of the current unit, or null when no unit is set.
     */
    public final Media getMedia() {
        MediaUnit mediaUnit = this.mediaUnit;
        if (mediaUnit != null) {
            return mediaUnit.media;
        }
        return null;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override // app.programlist.ItemAdapter
    public final void setItems(List<T> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setSource(Program program, MediaUnit mediaUnit) {
        this.program = program;
        this.mediaUnit = mediaUnit;
    }
}
