package mvp;

/**
 * A view that a presenter drives. Each screen's view interface extends it.
 */
public interface BaseView {
}
