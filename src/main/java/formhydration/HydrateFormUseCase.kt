package formhydration

import formmodel.Form
import io.reactivex.Completable as ReactiveCompletable

/**
 * Fills a form's fields with the user's current values.
 */
interface HydrateFormUseCase {
    fun hydrate(form: Form): ReactiveCompletable
}
