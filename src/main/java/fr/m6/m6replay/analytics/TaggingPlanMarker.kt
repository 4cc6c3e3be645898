/*
 * Empty marker interface with no members; it carries only a type.
 */
package fr.m6.m6replay.analytics

interface TaggingPlanMarker
