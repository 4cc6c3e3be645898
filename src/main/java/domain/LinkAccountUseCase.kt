/*
 * Declares account linking as a Single, which does nothing until subscribed; fields may be null.
 */
package domain

import com.obnomex.feature.form.domain.model.item.field.ValueField
import domain.LinkAccountResult
import io.reactivex.Single

/**
 * Implemented by SubmitLinkAccountUseCase.
 */
interface LinkAccountUseCase {
    fun linkAccount(isSocial: Boolean, regToken: String, fields: List<ValueField<*>>?): Single<LinkAccountResult>
}
