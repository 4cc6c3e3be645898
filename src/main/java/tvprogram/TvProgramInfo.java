/*
 * Adapts a TvProgram to ProgramInfo by reading the wrapped program on every call, so later changes
 * to it show through the getters.
 */
package tvprogram;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.TvProgram;

/**
 * Concrete implementation of {@link ProgramInfo} interface for TV programs
 */
public final class TvProgramInfo implements ProgramInfo {

    /**
     * If this is null, every getter except getPremiumContent throws NullPointerException.
     */
    public TvProgram mTvProgram;

    public TvProgramInfo(TvProgram tvProgram) {
        mTvProgram = tvProgram;
    }

    @Override
    public final long getDuration() {
        // Derived on each call, e.g. start 1000 and end 4600 give 3600; negative if end precedes
        // start.
        return mTvProgram.endTime - mTvProgram.startTime;
    }

    @Override
    public final long getEndTime() {
        return mTvProgram.endTime;
    }

    @Override
    public final long getStartTime() {
        return mTvProgram.startTime;
    }

    @Override
    public final String getTitle() {
        return mTvProgram.title;
    }

    @Override
    public final Service getService() {
        return mTvProgram.service;
    }

    @Override
    public final PremiumContent getPremiumContent() {
        // Returns the wrapped program itself, which TvProgram's type lets stand as the
        // PremiumContent.
        return mTvProgram;
    }

    @Override
    public final String getDescription() {
        return mTvProgram.getDescription();
    }

    @Override
    public final Image getMainImage() {
        return mTvProgram.getMainImage();
    }
}
