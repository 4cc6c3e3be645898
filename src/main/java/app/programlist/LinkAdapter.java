/*
 * Feeds a RecyclerView with one row per program link, each showing the link's main image or a
 * placeholder. Binding builds an image request sized to the row's image view and loads it with
 * Picasso, then attaches a LinkClickListener that carries this adapter and the bound link. The
 * adapter keeps the context, the list and the listener in public fields, and the click handler
 * reads the listener from the adapter at click time.
 */
package app.programlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.helper.image.Fit;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import image.ImageRequest;
import app.resources4.ViewIds;
import app.resources4.LayoutResources;

import java.util.List;

public final class LinkAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * A null list is allowed and shows as an empty list through getItemCount.
     */
    public List<Program.Extra.Link> links;
    /**
     * Declares no methods; LinkClickListener casts it to ProgramFragment, so a non-null listener
     * must be that fragment.
     */
    public LinkAdapter.LinkListener listener;

    public LinkAdapter(Context context, List<Program.Extra.Link> links, LinkAdapter.LinkListener linkListener) {
        this.context = context;
        this.links = links;
        this.listener = linkListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutResources.program_link_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        LinkViewHolder holder = (LinkViewHolder) h;
        Program.Extra.Link link = links.get(position);
        // The placeholder is made without a service and is used both while the image loads and
        // when the link has no image.
        Drawable placeholder = Service.createIcon(context, null);
        Image image = link.getMainImage();
        if (image != null) {
            // Uses the image view's layout width as the target width, so the layout must give it a
            // fixed size.
            int width = holder.imageView.getLayoutParams().width;
            ImageRequest imageData = ImageRequest.create(image.externalKey);
            imageData.width = width;
            imageData.fit = Fit.MAX;
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageData.toString());
            request.placeholder(placeholder);
            // Height is kept at 16:9 with integer division, for example a width of 320 gives 320 *
            // 9 / 16 = 180.
            request.resize(width, width * 9 / 16);
            request.centerCrop();
            request.into(holder.imageView, null);
        } else {
            holder.imageView.setImageDrawable(placeholder);
        }
        // A new listener is created on every bind so the click always refers to the link now at
        // this position.
        holder.itemView.setOnClickListener(new LinkClickListener(this, link));
    }

    @Override
    public final int getItemCount() {
        return links != null ? links.size() : 0;
    }

    public static final class LinkViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public LinkViewHolder(View view) {
            super(view);
            imageView = view.findViewById(ViewIds.program_image);
        }
    }

    /**
     * Has no members; it only marks the object the click handler casts.
     */
    public interface LinkListener {

    }
}
