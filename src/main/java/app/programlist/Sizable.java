/*
 * Reports whether an item is ready and its size; ViewSlot checks isReady before treating its
 * content as present.
 */
package app.programlist;

public interface Sizable {
    boolean isReady();
    int getSize();
}
