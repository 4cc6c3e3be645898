package playercontrol;

/**
 * Whether the player view may slide with the content of an embedded player screen, and applying
 * the slide that its view was given.
 */
public interface SlideState {

    boolean isSlideSupported();

    void applySlide();
}
