/*
 * Joins a program status and an account status list into one Pair, leaving both values unchanged.
 */
package app.premium.flow

import app.content3.Program2

object PairStateCombiner : (Program2, List<Any>) -> Pair<Program2, List<Any>> {
    override fun invoke(programStatus: Program2, accountStatus: List<Any>) =
        programStatus to accountStatus
}
