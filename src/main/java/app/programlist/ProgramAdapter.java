/*
 * Fills a RecyclerView with related programs, one image per row. Binding takes a placeholder icon
 * from the program's service, then loads the main image through Picasso or shows only the
 * placeholder. A ProgramClickListener holding this adapter and the program passes taps on to the
 * listener set on this adapter.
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

public final class ProgramAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Program> programs;
    public ProgramAdapter.ProgramListener listener;

    public ProgramAdapter(Context context, List<Program> programs, ProgramAdapter.ProgramListener programListener) {
        this.context = context;
        this.programs = programs;
        this.listener = programListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgramViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutResources.related_program_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ProgramViewHolder holder = (ProgramViewHolder) h;
        Program program = programs.get(position);
        Service service = program.getService();
        // The placeholder depends on the program's service, so rows from different services can
        // show different icons.
        Drawable placeholder = Service.createIcon(context, service);
        Image image = program.getMainImage();
        if (image != null) {
            // The image view's layout width sets both the requested image width and the resize
            // target.
            int width = holder.imageView.getLayoutParams().width;
            ImageRequest imageData = ImageRequest.create(image.externalKey);
            imageData.width = width;
            imageData.fit = Fit.MAX;
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageData.toString());
            request.placeholder(placeholder);
            // Integer division keeps 16:9, so for example a width of 480 gives 270.
            request.resize(width, width * 9 / 16);
            request.centerCrop();
            request.into(holder.imageView, null);
        } else {
            // Cancelling any pending load for this recycled view stops an earlier program's image
            // from arriving later and replacing the placeholder.
            com.squareup.picasso.Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(placeholder);
        }
        holder.itemView.setOnClickListener(new ProgramClickListener(this, program));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return programs != null ? programs.size() : 0;
    }

    public static final class ProgramViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ProgramViewHolder(View view) {
            super(view);
            imageView = view.findViewById(ViewIds.program_image);
        }
    }

    /**
     * Receives the program whose row was tapped.
     */
    public interface ProgramListener {
        void onProgramClick(Program program);
    }
}
