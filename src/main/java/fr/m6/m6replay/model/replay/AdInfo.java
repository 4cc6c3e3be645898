package fr.m6.m6replay.model.replay;

import fr.m6.m6replay.media.ad.Ad;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads parsed for a program or a media, preroll ads apart from the others.
 */
public class AdInfo {
    public final List<Ad> prerollAds = new ArrayList<>();
    public final List<Ad> otherAds = new ArrayList<>();

    public void add(Ad ad, boolean preroll) {
        (preroll ? prerollAds : otherAds).add(ad);
    }
}
