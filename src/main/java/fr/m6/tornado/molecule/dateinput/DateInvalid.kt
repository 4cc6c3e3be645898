/*
 * Validator outcome carrying the message shown when a date is rejected.
 */
package fr.m6.tornado.molecule.dateinput

data class DateInvalid(val error: String) : DateValidatorResult()
