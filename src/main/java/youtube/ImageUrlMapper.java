/*
 * Maps items by kind. Only kind 5 is handled: it turns an avatar's path and width into an ImageRef
 * whose URL is joined onto baseUrl.
 */
package youtube;

import java.util.function.Function;

import image.ImageRef;
import json.JsonMap;
import urls.UrlJoiner;

public class ImageUrlMapper implements Function<Object, Object> {
    private final String baseUrl;
    private final int kind;

    public ImageUrlMapper(String baseUrl, int kind) {
        this.baseUrl = baseUrl;
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        if (kind == 5) { // an avatar object
            JsonMap avatar = (JsonMap) item;
            // A missing path passes null to UrlJoiner.join, which then throws when it calls
            // contains. A missing width becomes -1.
            return new ImageRef(UrlJoiner.join(baseUrl, avatar.getString("path", null)), -1, avatar.getInt("width", -1), 4);
        }
        throw new IllegalStateException("kind " + kind);
    }
}
