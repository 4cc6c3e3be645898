package fr.m6.tornado.molecule.dateinput

/**
 * Outcome of [DateValidator.validateDate]: [DateValid] or [DateInvalid].
 */
sealed class DateValidatorResult
