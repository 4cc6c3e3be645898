package fr.m6.m6replay.feature.pairing.domain.usecase;

import account2.AccountRepository;
import account2.AccountStatus;
import io.reactivex.Observable;

import javax.inject.Inject;

import util.function.Task2;

/**
 * A use case to get user account.
 */
public class GetAccountUseCase implements Task2<Observable<AccountStatus>> {

    /**
     * This is the only dependency, and the class defines nothing beyond construction.
     */
    public final AccountRepository accountRepository;

    @Inject
    public GetAccountUseCase(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    /** The account's status stream; callers map it to the account when one is logged in. */
    @Override
    public Observable<AccountStatus> execute() {
        return accountRepository.observeState();
    }
}
