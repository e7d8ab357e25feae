/*
 * Keeps a stack of open parents so nested objects can be written in one chain; for example
 * beginObject("a").put(1, "b").endObject() leaves root as {"a":{"b":1}}.
 */
package jsonbuild;

import java.util.ArrayDeque;

import json.JsonMap;
import json.JsonObject;

// Builds a JsonObject tree; put/beginObject write into the innermost open object.
public class JsonBuilder {
    public final JsonMap root = new JsonObject();
    /**
     * Parents of the current object; empty while the root is being written.
     */
    private final ArrayDeque<JsonMap> open = new ArrayDeque<>();
    private JsonMap current = root;

    public JsonBuilder beginObject(String key) {
        JsonMap object = new JsonObject();
        // The child is attached before it is filled, so the tree is complete even if endObject is
        // never called; a repeated key replaces the earlier value.
        current.put(key, object);
        open.push(current);
        current = object;
        return this;
    }

    /**
     * The value comes before the key, the reverse of putBoolean's order.
     */
    public JsonBuilder put(Object value, String key) {
        current.put(key, value);
        return this;
    }

    public JsonBuilder putBoolean(String key, boolean value) {
        return put(value, key);
    }

    public JsonBuilder endObject() {
        // Calling endObject more times than beginObject pops an empty deque and throws
        // NoSuchElementException.
        current = open.pop();
        return this;
    }
}
