/*
 * A SearchSpec naming an Algolia index and query, plus a facet attribute and an optional value
 * that defaults to null.
 */
package search.facet

import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.search.Query

class FacetSearchSpec(
  override val indexName: IndexName,
  override val query: Query,
  val facetAttribute: Attribute,
  val facetValue: String? = null,
) : SearchSpec
