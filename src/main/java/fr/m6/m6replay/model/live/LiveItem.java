package fr.m6.m6replay.model.live;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.model.Service;
import tvprogram.ProgramInfo;

/**
 * What is on air on a service: the program or barker chapter shown in the live lists, with its
 * times in milliseconds.
 */
public interface LiveItem extends ProgramInfo {

    Service getService();

    String getTitle();

    String getDescription();

    long getDuration();

    long getStartTime();

    long getEndTime();

    Image getMainImage();

    PremiumContent getPremiumContent();
}
