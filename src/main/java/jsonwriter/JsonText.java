/*
 * Serializes a JsonMap through an org.json JSONObject as compact text with no extra whitespace.
 */
package jsonwriter;

import json.JsonMap;

import org.json.JSONObject;

public final class JsonText {
    public static String stringify(JsonMap map) {
        return new JSONObject(map).toString();
    }
}
