/*
 * Adapts a TvProgram to the LiveItem interface by forwarding every getter to the wrapped program.
 * Service, title and times are read from its fields; description, duration and main image come
 * from its methods.
 */
package fr.m6.m6replay.model.live;

import com.obnomex.feature.cast.domain.helper.Image;

import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.model.Service;

/**
 * The live item of a TV program on air: its service, texts, times and image are the program's.
 */
public class TvProgramLiveItem implements LiveItem {

    /**
     * Each getter reads the program at call time. A null program makes every getter throw.
     */
    private final TvProgram mTvProgram;

    public TvProgramLiveItem(TvProgram tvProgram) {
        mTvProgram = tvProgram;
    }

    @Override
    public Service getService() {
        return mTvProgram.service;
    }

    @Override
    public String getTitle() {
        return mTvProgram.title;
    }

    @Override
    public String getDescription() {
        return mTvProgram.getDescription();
    }

    @Override
    public long getDuration() {
        return mTvProgram.getDuration();
    }

    @Override
    public long getStartTime() {
        return mTvProgram.startTime;
    }

    @Override
    public long getEndTime() {
        return mTvProgram.endTime;
    }

    @Override
    public Image getMainImage() {
        return mTvProgram.getMainImage();
    }

    @Override
    public PremiumContent getPremiumContent() {
        // The program itself serves as the premium content, so TvProgram is a PremiumContent and
        // nothing is copied.
        return mTvProgram;
    }
}
