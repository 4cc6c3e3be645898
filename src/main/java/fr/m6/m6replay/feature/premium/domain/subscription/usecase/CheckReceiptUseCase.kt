/*
 * Checks a store purchase, coupon, partner offer or MiroTra code against the subscription backend
 * for the connected user, and emits the resulting Subscription. apply picks one backend request
 * for each Param.Source. On success it fires tagging and, for RaldaVia purchases, may acknowledge
 * the purchase with the store. Every failure after the user check becomes a CheckReceiptException,
 * which is tagged through onSubscriptionError and then emitted as the error.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import io.reactivex.Single
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.esi.data.api.EsiApiException
import fr.m6.m6replay.feature.esi.domain.usecase.AuthenticatePartnerOffersUseCase
import fr.m6.m6replay.feature.newslettersubscriptions.domain.exception.NotAuthenticatedException
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraApiErrorException
import fr.m6.m6replay.feature.premium.data.subscription.api.SubscriptionApiErrorException
import com.obnomex.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.ConsumeMiroTraUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import raldavia.RaldaViaGateway
import app.auth3.ConnectedUserInfoBase
import javax.inject.Inject
import app.premium.subscription2.PremiumSubscriptionManager
import app.premium.subscription3.SubscriptionStateSource
import app.tracking2.ShareListener
import app.tracking2.SubscriptionListener
import util.function.Transformer

class CheckReceiptUseCase @Inject constructor(
  private val subscriptionRepository: PremiumSubscriptionManager,
  private val premiumAuthenticationStrategy: SubscriptionStateSource,
  private val raldaViaRepository: RaldaViaGateway,
  private val taggingPlan: SubscriptionListener,
  private val miroTraTaggingPlan: ShareListener,
  private val consumeMiroTraUseCase: ConsumeMiroTraUseCase,
  private val authenticatePartnerOffersUseCase: AuthenticatePartnerOffersUseCase
) : Transformer<CheckReceiptUseCase.Param, Single<Subscription>> {
  override fun apply(param: Param): Single<Subscription> {
    // The authentication state is read once, synchronously. Any state other than
    // ConnectedUserInfoBase fails at once with type UNKNOWN and the simple name of
    // NotAuthenticatedException as errorCode. This early error bypasses the error tagging below.
    val currentUser = when (val currentState = premiumAuthenticationStrategy.currentState()) {
      is ConnectedUserInfoBase -> currentState
      else -> return Single.error(
        CheckReceiptException(
          errorCode = NotAuthenticatedException().javaClass.simpleName,
          type = CheckReceiptException.Type.UNKNOWN
        )
      )
    }

    // RaldaVia passes its own flags through, while Coupon always sends false for upgrade, retrieve
    // and deferred. PartnerOffers and MiroTra first obtain a value from their use case, then pass
    // it to validateReceipt as the receipt.
    val checkReceiptSingle = when (param.type) {
      // Arguments in the order of SubscriptionWithStoreInfoRepositoryImpl.subscribeToOffer:
      // user, offer, variantId, pspCode, receipt, isUpgrade, isRetrieve, isDeferred.
      is Param.Source.RaldaVia -> subscriptionRepository.subscribeToOffer(
        currentUser,
        param.offer,
        param.variantId,
        param.pspCode,
        param.type.receipt,
        param.type.isUpgrade,
        param.type.isRetrieve,
        param.type.isDeferred
      )

      is Param.Source.Coupon -> subscriptionRepository.subscribeToOffer(
        currentUser,
        param.offer,
        param.variantId,
        param.pspCode,
        param.type.receipt,
        false,
        false,
        false
      )

      is Param.Source.PartnerOffers -> authenticatePartnerOffersUseCase
        .execute()
        .flatMap {
          // The store code is read only from a RaldaVia subscription method. Any other method
          // goes through orEmpty().
          subscriptionRepository
            .validateReceipt(currentUser, (param.offer.subscriptionMethod as? SubscriptionMethod.RaldaVia)?.storeCode.orEmpty(), it)
        }

      is Param.Source.MiroTra -> consumeMiroTraUseCase
        .apply(param.type.code)
        .flatMap {
          // A coupon's offer is sold by its store's coupon method: its store code names where the receipt is checked.
          subscriptionRepository
            .validateReceipt(currentUser, (param.offer.subscriptionMethod as? SubscriptionMethod.PspDetails)?.storeCode.orEmpty(), it)
        }
    }

    // Both tagging calls run inside flatMap, so an exception thrown by either one is caught by
    // onErrorResumeNext and reported as a subscription error.
    return checkReceiptSingle
      .flatMap { receiptCheckSuccess ->
        when (param.type) {
          is Param.Source.MiroTra -> miroTraTaggingPlan.onMiroTraSuccess(param.type.code)
          else -> {}
        }
        // Success is tagged as soon as the backend accepts the receipt, before any purchase
        // acknowledgement has finished.
        taggingPlan.onSubscriptionSuccess(param.offer.code, param.variantId, param.pspCode)

        when (param.type) {
          is Param.Source.RaldaVia -> {
            // When serverSupportsPurchaseAcknowledgement is true, the subscription is emitted at
            // once. Otherwise acknowledgePurchase runs first.
            if (receiptCheckSuccess.serverSupportsPurchaseAcknowledgement) {
              Single.just(receiptCheckSuccess.subscription)
            } else {
              // onErrorComplete drops any acknowledgement failure, so the subscription is still
              // emitted and that error never reaches the mapping below.
              raldaViaRepository.acknowledgePurchase(param.type.purchase)
                .onErrorComplete()
                .toSingleDefault(receiptCheckSuccess.subscription)
            }
          }
          else -> Single.just(receiptCheckSuccess.subscription)
        }
      }.onErrorResumeNext {
        // Maps any failure into a CheckReceiptException. For example, a
        // SubscriptionApiErrorException whose error code is 409 gives errorCode "409" and
        // SUBSCRIPTION_CONFLICT. Any other kind of throwable becomes UNKNOWN, keeping its simple
        // class name and message.
        val checkReceiptException = when (it) {
          is SubscriptionApiErrorException -> {
            val errorType = when (it.error?.code) {
              404 -> CheckReceiptException.Type.RECEIPT_EXPIRED
              400 -> CheckReceiptException.Type.RECEIPT_INVALID
              409 -> CheckReceiptException.Type.SUBSCRIPTION_CONFLICT
              498 -> CheckReceiptException.Type.NOT_SECURED_ACCOUNT
              else -> CheckReceiptException.Type.UNKNOWN
            }
            // When there is no error body, the type is UNKNOWN, errorCode falls back to the
            // exception's simple class name, and debugMessage is null.
            CheckReceiptException(
              errorCode = it.error?.code?.toString() ?: it.javaClass.simpleName,
              type = errorType,
              debugMessage = it.error?.message
            )
          }
          is MiroTraApiErrorException -> {
            // For MiroTra errors, only 498 has a dedicated type. Every other code becomes UNKNOWN,
            // and the numeric code is still kept as errorCode.
            val errorType = when (it.code) {
              498 -> CheckReceiptException.Type.NOT_SECURED_ACCOUNT
              else -> CheckReceiptException.Type.UNKNOWN
            }

            CheckReceiptException(
              errorCode = it.code.toString(),
              type = errorType,
              debugMessage = it.error?.message
            )
          }
          is EsiApiException -> {
            // ESI errors follow the same rule as MiroTra: 498 means NOT_SECURED_ACCOUNT and
            // anything else is UNKNOWN.
            val errorType = when (it.code) {
              498 -> CheckReceiptException.Type.NOT_SECURED_ACCOUNT
              else -> CheckReceiptException.Type.UNKNOWN
            }

            CheckReceiptException(
              errorCode = it.code.toString(),
              type = errorType,
              debugMessage = it.error?.message
            )
          }
          else -> CheckReceiptException(
            errorCode = it.javaClass.simpleName,
            type = CheckReceiptException.Type.UNKNOWN,
            debugMessage = it.message
          )
        }

        // Each mapped failure is tagged with the type's rawName before it is emitted.
        taggingPlan.onSubscriptionError(
          checkReceiptException.errorCode,
          checkReceiptException.type.rawName,
          param.offer.code,
          param.variantId,
          param.pspCode
        )
        Single.error(checkReceiptException)
      }
  }

  /**
   * offer.code, variantId and pspCode go to tagging for every source. Only RaldaVia and Coupon
   * also send them to subscribeToOffer.
   */
  data class Param(
    val offer: SubscribableOffer,
    val variantId: String,
    val pspCode: String,
    val type: Source
  ) {

    sealed class Source {
      /**
       * purchase is used only for the acknowledgement. receipt and the three flags go to
       * subscribeToOffer.
       */
      data class RaldaVia(
        val receipt: String,
        val purchase: RaldaViaPurchase,
        val isUpgrade: Boolean,
        val isRetrieve: Boolean,
        val isDeferred: Boolean
      ) : Source()

      data class Coupon(val receipt: String) : Source()

      /**
       * The code is consumed first and the result is then validated. On success, the same code is
       * also tagged.
       */
      data class MiroTra(val code: String) : Source()

      /**
       * Carries no data, since the receipt comes from partner authentication.
       */
      object PartnerOffers : Source()
    }
  }
}
