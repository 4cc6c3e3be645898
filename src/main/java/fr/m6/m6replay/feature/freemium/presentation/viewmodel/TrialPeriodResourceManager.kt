/*
 * Turns a count into trial period text in days, months or years.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

interface TrialPeriodResourceManager {

    fun trialPeriodDays(number: Int): String

    fun trialPeriodMonths(number: Int): String

    fun trialPeriodYears(number: Int): String
}
