/*
 * A filter chosen by kind: 5 keeps JSON objects and 21 keeps images whose path is not empty. Any
 * other kind throws on first use.
 */
package youtube;

import java.util.function.Predicate;

import json.JsonMap;
import parsing.ParseUtils;

public class ItemFilter implements Predicate<Object> {
    private final int kind;

    public ItemFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 5: // a JSON object
                return item instanceof JsonMap;
            case 21: // an image with a non-empty path
                // The item is cast without a check, so an item that is not a JsonMap throws
                // ClassCastException.
                return !ParseUtils.isEmptyString(((JsonMap) item).getString("path", null));
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
