/*
 * Turns a count into text for days, months or years.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

interface PeriodResourceManager {

    fun days(number: Int): String

    fun months(number: Int): String

    fun years(number: Int): String
}
