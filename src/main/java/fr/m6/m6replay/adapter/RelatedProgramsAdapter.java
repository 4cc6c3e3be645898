/*
 * Lists related programs in a RecyclerView and reports taps to a Listener. Each row shows the
 * program's main image, loaded with Picasso at the image view's layout width in a center-cropped
 * 16:9 box. Without an image, the row shows a placeholder chosen by the program's service. The
 * click handler passes the bound Program to the listener when one is set.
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

public class RelatedProgramsAdapter extends RecyclerView.Adapter<RelatedProgramsAdapter.ViewHolder> {

    public Context mContext;
    public List<Program> mItems;
    public Listener mListener;

    public interface Listener {

        /**
         * Receives the Program that was bound to the tapped row.
         */
        void onItemClick(Program item);
    }

    public RelatedProgramsAdapter(Context context, List<Program> items, Listener listener) {
        mContext = context;
        mItems = items;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than failing.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_program_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final Program program = mItems.get(position);

        Service service = program.getService();
        // The placeholder depends on each program's own service, so rows from different services
        // can show different placeholders.
        Drawable placeHolder = Service.getPlaceHolder(mContext, service);
        Image image = program.getMainImage();
        if (image != null) {
            int imageWidth = viewHolder.imageView.getLayoutParams().width;

            ImageUri imageUri = ImageUri.key(image.externalKey);
            imageUri.width = imageWidth;
            imageUri.fit = Fit.MAX;

            String imageUrl = imageUri.toString();

            // With a layout width of 640 the target box is 640 x 360, and center-crop fills it by
            // cutting off the excess.
            Picasso.get()
                .load(imageUrl)
                .placeholder(placeHolder)
                .resize(imageWidth, imageWidth * 9 / 16)
                .centerCrop()
                .into(viewHolder.imageView, null);
        }
        else {
            // Cancels any load still pending from the row this recycled holder showed before, so
            // that load cannot overwrite the placeholder.
            Picasso.get().cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(placeHolder);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The program captured at bind time is passed on. With no listener, taps do
                    // nothing.
                    mListener.onItemClick(program);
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
