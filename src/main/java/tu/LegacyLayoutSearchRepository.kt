package tu

import com.obnomex.component.layout.model.Item
import io.reactivex.Observable

/**
 * The search back end as the legacy search use cases see it: one page of a search block's items.
 */
interface LegacyLayoutSearchRepository {
    fun getBlockItems(entityId: String, blockId: String, page: Int, pageSize: Int): Observable<List<Item>>
}
