package socialdata

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import io.reactivex.Single
import social.SocialLoginResult

/** Signs in through a social provider, with the form's fields. */
interface SocialLoginRepository {
    fun submitSocialLogin(provider: SocialProvider, valueFields: List<ValueField<*>>): Single<SocialLoginResult>
}
