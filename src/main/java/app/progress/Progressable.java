package app.progress;

/**
 * A model whose watching progress is known, as a percentage.
 */
public interface Progressable {
    int getProgress();
}
