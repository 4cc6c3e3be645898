/*
 * Declares an empty interface, with no members, for operator validator factories.
 */
package fr.m6.m6replay.feature.operator

interface OperatorValidatorFactory
