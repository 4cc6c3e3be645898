/*
 * Defers a social-link refresh: when run, it calls refreshSocialLink on the fragment held by the
 * given host.
 */
package fr.m6.m6replay.fragment.account;

public final class SocialLinkRefreshRunnable implements Runnable {
    public final SocialLinkAccountFragment.SocialLinkHost owner;

    public SocialLinkRefreshRunnable(SocialLinkAccountFragment.SocialLinkHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.refreshSocialLink();
    }
}
