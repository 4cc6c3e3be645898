package replay.filters;

import com.obnomex.feature.cast.domain.helper.Image;

import java.util.Map;

/**
 * A model that carries images by role.
 */
public interface Imageable {
    Image getMainImage();

    Map<Image.Role, Image> getImages();
}
