/*
 * Shows items in a RecyclerView, each in an inflated item_grid view. Its child views are looked up
 * once into the GridItemTemplate that the view holder keeps. ListAdapter works out list updates
 * from the DiffUtil callback. Filling each view and wiring the click listener are left to the
 * binder.
 */
package fr.m6.tornado.grid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obnomex.tornado.grid.binder.GridItemBinder
import fr.m6.tornado.grid.template.GridItemTemplate

import hu.welnovik.android.rtlmost.R

class GridAdapter<T>(
    private val binder: GridItemBinder<T>,
    diffCallback: DiffUtil.ItemCallback<T>,
    private val clickListener: (T) -> Unit
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grid, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is needed because the adapter is typed with the base RecyclerView.ViewHolder.
        holder as GridAdapter<T>.ViewHolder
        binder.bind(getItem(position), holder.template, clickListener)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as GridAdapter<T>.ViewHolder
        // Binding null on recycling lets the binder clear the view before it is reused.
        binder.bind(null, holder.template, clickListener)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val template = GridItemTemplate(itemView)
    }
}
