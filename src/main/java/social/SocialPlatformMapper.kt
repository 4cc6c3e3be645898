package social

import app.auth.LoginMethod
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

/** The login method that analytics report for a social provider (the two enums share their names). */
object SocialPlatformMapper {
    fun toAccountPlatform(provider: SocialProvider): LoginMethod = LoginMethod.valueOf(provider.name)
}
