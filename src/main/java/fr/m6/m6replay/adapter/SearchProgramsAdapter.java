/*
 * Shows program search results in a RecyclerView, using the item width held in the inherited
 * mItemWidth field. Rows are bound only while that width is positive, and a tap on a row passes
 * its program to the Listener.
 */
package fr.m6.m6replay.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.ProgramView;

import java.util.List;

/**
 * Simple {@link AbstractRecyclerViewAdapter} implementation.
 */
public class SearchProgramsAdapter extends AbstractRecyclerViewAdapter<Program, SearchProgramsAdapter.ViewHolder>
{
    private Listener mListener;

    public SearchProgramsAdapter(Context context, Listener listener)
    {
        super(context, null);
        mListener = listener;
    }

    @Override
    public SearchProgramsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchProgramsAdapter.ViewHolder holder, int position)
    {
        // With a width of 0 or less, the row keeps its inflated or last-bound content, with no
        // program or click listener set here.
        if (mItemWidth > 0)
        {
            // Apply the computed width
            holder.itemView.getLayoutParams().width = mItemWidth;

            final Program item = getItem(position);

            holder.programView.setProgram(item);
            // The computed width goes both to the row's layout params and to the ProgramView, so
            // the two stay in step.
            holder.programView.bind(mItemWidth, true);

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mListener != null)
                    {
                        mListener.onItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    public void setItems(List<Program> programsList)
    {
        // Stores the list through the base class, then refreshes every row.
        super.setItems(programsList);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ProgramView programView;

        public ViewHolder(View view)
        {
            super(view);

            programView = (ProgramView) view.findViewById(R.id.program);
        }
    }

    public interface Listener
    {
        void onItemClick(Program program);
    }
}
