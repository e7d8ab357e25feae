/*
 * Parses JSON with org.json and mirrors its structure as TreeNodes: compile builds the root,
 * addChildren walks objects and arrays, and add creates one child per member or element before
 * recursing into it.
 */
package jsonpath;

import java.util.Iterator;

import json.JsonException;
import nodes.TreeNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonPath {
    // Turns JSON text into a tree: each member and array element is a node whose value is the
    // text of its JSON value.
    public static TreeNode compile(String text) throws JsonException {
        try {
            // nextValue reads one JSON value; text that is empty or not JSON throws JSONException,
            // which is rethrown as JsonException.
            Object value = new JSONTokener(text).nextValue();
            // The root has no key; String.valueOf gives compact JSON text for objects and arrays
            // and the bare text for strings, so a string member "x" stores x without quotes.
            TreeNode root = new TreeNode(null, String.valueOf(value));
            addChildren(root, value);
            return root;
        } catch (JSONException e) {
            throw new JsonException("Could not parse JSON", e);
        }
    }

    private static void addChildren(TreeNode node, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Member order follows the JSONObject's key iterator, and the children's sibling
                // indices record that order.
                add(node, key, object.get(key));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            // Array elements get a null key, so their position shows only in siblingIndex. Scalars
            // have no children, so recursion stops at them.
            for (int i = 0; i < array.length(); i++) add(node, null, array.get(i));
        }
    }

    private static void add(TreeNode parent, String key, Object value) throws JSONException {
        // Each node turns its whole subtree into text, so a value nested d levels deep is
        // serialized d + 1 times.
        TreeNode child = new TreeNode(key, String.valueOf(value));
        parent.addChild(child);
        addChildren(child, value);
    }
}
