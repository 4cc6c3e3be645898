/*
 * Shows program links in a RecyclerView, one image row per link, using the link's main image key.
 * The list passed in is kept as given. Each bind either starts a Picasso load sized from the image
 * view's layout width or cancels any pending load and shows the placeholder.
 */
package fr.m6.m6replay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.helper.image.ImageUri;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;

import hu.welnovik.android.rtlmost.R;

import java.util.List;

public class ProgramLinksAdapter extends RecyclerView.Adapter<ProgramLinksAdapter.ViewHolder> {

    public Context mContext;
    public List<Program.Extra.Link> mItems;
    public Listener mListener;

    public interface Listener {

    }

    public ProgramLinksAdapter(Context context, List<Program.Extra.Link> items, Listener listener) {
        mContext = context;
        mItems = items;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any links arrive.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_link_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final Program.Extra.Link link = mItems.get(position);

        // The placeholder is asked for with no service, so it does not depend on the link being
        // shown.
        Drawable placeHolder = Service.getPlaceHolder(mContext, null);
        Image image = link.getMainImage();
        if (image != null) {
            // The width declared in the image view's layout params sets both the width in the
            // image URL and the decoded bitmap size.
            int imageWidth = viewHolder.imageView.getLayoutParams().width;

            ImageUri imageUri = ImageUri.key(image.externalKey);
            imageUri.width = imageWidth;
            imageUri.fit = Fit.MAX;

            String imageUrl = imageUri.toString();

            // The bitmap is resized to a 16:9 box and center-cropped. For a width of 320 the
            // height is 320 * 9 / 16 = 180. Integer division rounds down, so a width of 100 gives
            // 56.
            Picasso.get()
                .load(imageUrl)
                .placeholder(placeHolder)
                .resize(imageWidth, imageWidth * 9 / 16)
                .centerCrop()
                .into(viewHolder.imageView, null);
        }
        else {
            // Holders are recycled, so a load started for an earlier row could finish later and
            // replace this placeholder. Cancelling it first prevents that.
            Picasso.get().cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(placeHolder);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {

                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.program_image);
        }
    }
}
