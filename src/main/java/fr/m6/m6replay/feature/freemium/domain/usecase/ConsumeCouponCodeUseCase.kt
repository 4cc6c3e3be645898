/*
 * Use case holding a CouponServer and an AppManager, with no members of its own beyond those two
 * properties.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.freemium.data.api.CouponServer
import fr.m6.m6replay.manager.AppManager

class ConsumeCouponCodeUseCase(
  val server: CouponServer,
  val appManager: AppManager
) : UseCase
