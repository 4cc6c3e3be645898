package paging

/**
 * Makes the pagers of a layout's blocks; its implementation adds no member.
 */
interface LayoutBlocksPagerFactory
