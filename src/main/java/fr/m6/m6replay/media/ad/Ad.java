package fr.m6.m6replay.media.ad;

/** An ad that a parser registered in {@link AdServicesLocator} reads from a program's ad information. */
public interface Ad {
}
