package app.programlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.model.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import image.ImageRequest;
import app.resources4.Ids;
import app.resources4.Layouts;

import java.util.List;

/**
 * Shows program extra links as image tiles. A click opens an external-link confirmation through
 * the listener.
 */
public final class LinkAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Program.Extra.Link> links;
    public LinkAdapter.LinkListener listener;

    public LinkAdapter(Context context, List<Program.Extra.Link> links, LinkAdapter.LinkListener linkListener) {
        this.context = context;
        this.links = links;
        this.listener = linkListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(Layouts.program_link_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        LinkViewHolder holder = (LinkViewHolder) h;
        Program.Extra.Link link = links.get(position);
        // The placeholder is built without a service. It stays visible while the image loads and
        // when the link has no image.
        Drawable placeholder = Service.createIcon(context, null);
        Image image = link.getMainImage();
        if (image != null) {
            // The image view's layout-param width is used as the request width. The height is 16:9
            // with integer division, so 320 gives 180.
            int width = holder.imageView.getLayoutParams().width;
            ImageRequest imageData = ImageRequest.create(image.key);
            imageData.width = width;
            imageData.fit = Fit.MAX;
            al.x_2 request = al.t_2.f().h(imageData.toString());
            request.f(placeholder);
            request.b.b(width, width * 9 / 16);
            request.a();
            request.e(holder.imageView, null);
        } else {
            holder.imageView.setImageDrawable(placeholder);
        }
        // A new listener on each bind makes a recycled row open its current link.
        holder.itemView.setOnClickListener(new LinkClickListener(this, link));
    }

    @Override
    public final int getItemCount() {
        // A null list shows as empty instead of throwing.
        return links != null ? links.size() : 0;
    }

    public static final class LinkViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public LinkViewHolder(View view) {
            super(view);
            imageView = view.findViewById(Ids.program_image);
        }
    }

    public interface LinkListener {

    }
}
