package fr.m6.tornado.adapter

/**
 * Implemented by adapters using blocks.
 */
interface SubmittableBlockAdapter<Block> {
    /**
     * Accepts a null block; the signature allows clearing it.
     */
    fun submitBlock(block: Block?)
}
