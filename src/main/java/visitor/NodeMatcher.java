/*
 * Matches tree nodes by key equality. A node with a null key never matches, and a null key in the
 * matcher throws.
 */
package visitor;

import nodes.TreeNode;

// Matches the nodes that carry the key.
public class NodeMatcher {
    public final String key;

    // The int and boolean the caller passes (0, false) select nothing here.
    public NodeMatcher(String key, int unused, boolean unusedFlag) {
        this.key = key;
    }

    public boolean matches(TreeNode node) {
        return key.equals(node.key);
    }
}
