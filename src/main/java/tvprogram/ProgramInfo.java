/*
 * Declares the accessors a TV program exposes to callers: its start and end time, duration, title,
 * service, premium content, description and main image.
 */
package tvprogram;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.model.Service;

/**
 * Generic interface dedicated to describe a TV program
 */
public interface ProgramInfo {

    long getDuration();

    long getEndTime();

    long getStartTime();

    String getTitle();

    Service getService();

    PremiumContent getPremiumContent();

    String getDescription();

    Image getMainImage();
}
