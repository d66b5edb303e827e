/*
 * Holds one SizeListener fixed at construction.
 */
package playback;

public class SizeListenerOwner {
    public final SizeListener sizeListener;

    public SizeListenerOwner(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }
}
