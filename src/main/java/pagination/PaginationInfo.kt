/*
 * Holds a page number and a count; DEFAULT is page 1 with count 1.
 */
package pagination

data class PaginationInfo(
	val page: Int,
	val count: Int,
) {
	companion object {
		val DEFAULT = PaginationInfo(
			page = 1,
			count = 1,
		)
	}
}
