/*
 * Parses text into a JsonMap through the shared core JsonParser and turns its JsonException into a
 * ParseFailedException that keeps it as the cause.
 */
package jsonparse;

import core.JsonParser;
import errors.ParseFailedException;
import json.JsonException;
import json.JsonMap;

public final class JsonParsing {
    public static JsonMap parseObject(String text) throws ParseFailedException {
        try {
            return JsonParser.getInstance().parse(text);
        } catch (JsonException e) {
            throw new ParseFailedException("Could not parse JSON", e);
        }
    }
}
