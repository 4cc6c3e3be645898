package form

import com.obnomex.feature.form.domain.model.item.field.ValueField
import repository.Repository

/**
 * Runs every wrapped repository in the order given, one after the other (Completable.concat);
 * with none, it completes at once.
 */
class CompositeRepository(private vararg val repositoryCollection: Repository) : Repository {
    override fun load(valueFields: List<ValueField<*>>): io.reactivex.Completable {
        return repositoryCollection.map {
            it.load(valueFields)
        }.let { io.reactivex.Completable.concat(it) }
    }

    override fun save(id: String?, valueFields: List<ValueField<*>>): io.reactivex.Completable {
        return repositoryCollection.map {
            it.save(id, valueFields)
        }.let { io.reactivex.Completable.concat(it) }
    }
}
