package repository

import form.Form
import io.reactivex.Single

/**
 * Builds the form of a flow from its name (FormByFlowNameRepositoryImpl implements it).
 */
interface FormByFlowNameRepository {
    fun getFormByFlowName(flowName: String): Single<Form>
}
