/*
 * Singleton that turns JSON text into JsonObject and JsonArray trees. parse lets org.json read the
 * first value and requires it to be an object; convert then walks it recursively, copying keys and
 * elements and turning JSON null into Java null. Every org.json failure, including a top level
 * that is not an object, comes out as JsonException with the cause attached.
 */
package core;

import java.util.Iterator;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// Parses JSON text into JsonObject/JsonArray; org.json does the tokenizing.
public final class JsonParser {
    private static final JsonParser INSTANCE = new JsonParser();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public JsonObject parse(String text) throws JsonException {
        try {
            // nextValue reads only the first value, so text after it, as in {} [], is not checked.
            Object value = new JSONTokener(text).nextValue();
            if (!(value instanceof JSONObject)) {
                throw new JSONException("Not a JSON object");
            }
            // The cast holds because an object input always converts to a JsonObject.
            return (JsonObject) convert(value);
        } catch (JSONException e) {
            throw new JsonException("Could not parse JSON", e);
        }
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject source = (JSONObject) value;
            JsonObject object = new JsonObject();
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Nested values recurse, so {"a":[1]} becomes a JsonObject holding a JsonArray.
                object.put(key, convert(source.get(key)));
            }
            return object;
        }
        if (value instanceof JSONArray) {
            JSONArray source = (JSONArray) value;
            JsonArray array = new JsonArray();
            for (int i = 0; i < source.length(); i++) {
                array.add(convert(source.get(i)));
            }
            return array;
        }
        // Strings, numbers and booleans pass through as org.json gave them; JSONObject.NULL
        // becomes null, so {"a":null} stores key a with a null value.
        return value == JSONObject.NULL ? null : value;
    }
}
