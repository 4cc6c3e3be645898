/*
 * A contract for anything that pairs an Algolia Query with the IndexName it targets.
 */
package search.facet

import com.algolia.search.model.IndexName
import com.algolia.search.model.search.Query

interface SearchSpec {
  val query: Query
  val indexName: IndexName
}
