/*
 * Holds an ImageEngine in an immutable public field.
 */
package image;

import core.ImageEngine;

public class ImageLoader {
    public final ImageEngine engine;

    public ImageLoader(ImageEngine engine) {
        this.engine = engine;
    }
}
