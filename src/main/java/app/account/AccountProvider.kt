package app.account

import a60.m_2
import java.util.Optional

interface AccountProvider {

    /**
     * May be null, while the observable form carries Optional values instead of nulls.
     */
    val account: AccountIdentifier?
    fun observeAccount(): m_2<out Optional<out AccountIdentifier>>
}
