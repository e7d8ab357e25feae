/*
 * Narrows getObject to JsonObject: a nested JsonMap that is not a JsonObject reads as a new empty
 * one, never added to the map.
 */
package json;

// The object type the parser builds; nested objects are JsonObjects too.
public class JsonObject extends JsonMap {
    @Override
    public JsonObject getObject(String key) {
        Object value = get(key);
        return value instanceof JsonObject ? (JsonObject) value : new JsonObject();
    }
}
