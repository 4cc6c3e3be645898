package fr.m6.m6replay.feature.pairing.domain.usecase;

import account2.AccountRepository;

import javax.inject.Inject;

import util.function.Task2;

/**
 * A use case to get user account.
 */
public class GetAccountUseCase implements Task2 {

    /**
     * This is the only dependency, and the class defines nothing beyond construction.
     */
    public final AccountRepository accountRepository;

    @Inject
    public GetAccountUseCase(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }
}
