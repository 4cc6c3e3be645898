package repository

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Completable

/**
 * Reads and writes the values of form fields (newsletter, push, profile, account consent...).
 * [load] fills the given fields with their stored values; [save] stores them, for the user or
 * screen [id] when one is given. CompositeRepository runs several in turn.
 */
interface Repository {
    fun load(valueFields: List<ValueField<*>>): Completable

    fun save(id: String?, valueFields: List<ValueField<*>>): Completable
}
