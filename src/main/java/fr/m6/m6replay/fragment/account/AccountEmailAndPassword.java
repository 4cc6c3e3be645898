/*
 * An empty interface that declares no methods, so implementing it adds no members.
 */
package fr.m6.m6replay.fragment.account;

public interface AccountEmailAndPassword {
}
