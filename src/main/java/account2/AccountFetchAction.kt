/*
 * Saves a response's account, if it has one, to storage and then sets it as current on the
 * manager, emitting the original response only after that completes.
 */
package account2

import gigya.user.GigyaUserInfo
import io.reactivex.Completable
import io.reactivex.Single

class AccountFetchAction(private val repository: GigyaAccountManager) : (ApiResult<GigyaUserInfo>) -> Single<ApiResult<GigyaUserInfo>> {
    override fun invoke(response: ApiResult<GigyaUserInfo>) =
            (response.getData()
                    ?.let { repository.accountStorageRepository.save(it).doOnComplete { repository.setAccount(it) } }
                    ?: Completable.complete())
                    .andThen(Single.just(response))
}
