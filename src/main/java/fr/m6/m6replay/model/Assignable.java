/*
 * Empty marker interface; implementing types gain no methods from it.
 */
package fr.m6.m6replay.model;

public interface Assignable {
}
