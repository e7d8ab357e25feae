/*
 * A mapper by kind: kind 6 casts the item to JsonMap and throws ClassCastException for anything
 * else. Every other kind throws IllegalStateException.
 */
package youtube;

import java.util.function.Function;

import json.JsonMap;

public class ItemMapper implements Function<Object, Object> {
    private final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        if (kind == 6) {
            return (JsonMap) item;
        }
        throw new IllegalStateException("kind " + kind);
    }
}
