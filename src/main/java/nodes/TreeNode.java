/*
 * Nodes link both ways: addChild sets the child's parent and its index in the parent's list, and
 * nextSibling uses those two fields to step to the next child.
 */
package nodes;

import java.util.ArrayList;
import java.util.List;

// A tree node; key and value are a JSON member's name and the text of its value.
public class TreeNode {
    public final String key;
    public final String value;
    public TreeNode parentNode;
    public int siblingIndex;
    private final List<TreeNode> children = new ArrayList<>();

    public TreeNode(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public void addChild(TreeNode child) {
        child.parentNode = this;
        // The index is the list size before the add, so the first child gets 0 and the second gets
        // 1.
        child.siblingIndex = children.size();
        children.add(child);
    }

    public int childCount() {
        return children.size();
    }

    public List<TreeNode> childNodes() {
        // Returns the live list: adding through it skips addChild and leaves parentNode and
        // siblingIndex unset for that node.
        return children;
    }

    public TreeNode nextSibling() {
        // A root, or any node never added, has no siblings.
        if (parentNode == null) return null;
        List<TreeNode> siblings = parentNode.children;
        int next = siblingIndex + 1;
        // Example: with three children, index 1 gives the child at 2, and index 2 gives null.
        return next < siblings.size() ? siblings.get(next) : null;
    }
}
