/*
 * An immutable image reference: a url, a size and a resolution level.
 */
package image;

public class ImageRef {
    public final String url;
    public final int height;
    public final int width;
    public final int resolutionLevel;

    /**
     * Takes height before width; swapped arguments still compile since both are int.
     */
    public ImageRef(String url, int height, int width, int resolutionLevel) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.resolutionLevel = resolutionLevel;
    }
}
