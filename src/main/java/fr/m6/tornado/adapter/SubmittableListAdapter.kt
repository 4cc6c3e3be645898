package fr.m6.tornado.adapter

import androidx.paging.PagedList

/**
 * Implemented by adapters using paged lists.
 */
interface SubmittableListAdapter<Item> {
    /**
     * Accepts a null list; the signature allows clearing it.
     */
    fun submitList(list: PagedList<Item>?)
}
