package fr.m6.tornado.block

/**
 * Provides a [androidx.recyclerview.widget.RecyclerView.RecycledViewPool] to blocks.
 */
interface RecycledViewPoolProvider
