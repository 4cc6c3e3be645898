package mvp;

/**
 * A call on the view that a presenter queues until a view is attached.
 */
public interface ViewCommand {
    void perform(BaseView view);
}
