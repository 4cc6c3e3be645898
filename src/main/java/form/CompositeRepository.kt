package form

import com.obnomex.feature.form.domain.model.item.field.ValueField
import repository.Repository

/**
 * Calls every wrapped repository in the order given and passes the list of results to i60.n_2;
 * with none, that list is empty.
 */
class CompositeRepository(private vararg val repositoryCollection: Repository) : Repository {
    override fun fetch(valueFields: List<ValueField<*>>?): io.reactivex.Completable {
        return repositoryCollection.map {
            it.fetch(valueFields)
        }.let { i60.n_2(it) }
    }

    override fun fetchWithQuery(query: String?, valueFields: List<ValueField<*>>): io.reactivex.Completable {
        return repositoryCollection.map {
            it.fetchWithQuery(query, valueFields)
        }.let { i60.n_2(it) }
    }
}
