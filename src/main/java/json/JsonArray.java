/*
 * A JsonList subtype that adds nothing; JsonMap.getArray returns a fresh one for missing members.
 */
package json;

public class JsonArray extends JsonList {
}
