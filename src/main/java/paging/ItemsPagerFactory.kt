package paging

/**
 * Makes the pagers of a layout block's items; its implementation adds no member.
 */
interface ItemsPagerFactory
