/*
 * Typed getters over a LinkedHashMap, so members keep insertion order; each getter checks the
 * stored value's type and falls back instead of throwing.
 */
package json;

import java.util.LinkedHashMap;

// A JSON object. Missing or mistyped members read as the given default (or an empty container).
public class JsonMap extends LinkedHashMap<String, Object> {
    public JsonList getArray(String key) {
        Object value = get(key);
        // The fallback is a new JsonArray that is not stored in the map, so writes to it are lost.
        return value instanceof JsonList ? (JsonList) value : new JsonArray();
    }

    public JsonMap getObject(String key) {
        Object value = get(key);
        return value instanceof JsonMap ? (JsonMap) value : new JsonObject();
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        // A number stored under the key is not converted: a member holding 5 gives the default.
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        // Any Number is truncated by intValue: 2.9 gives 2, and a long beyond int range wraps.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
