/*
 * Small static helpers: chaining a suppressed exception, one bit delta swap, and a tree search
 * that gathers matching nodes into a list that can look up a value by key.
 */
package support;

import java.util.ArrayList;

import app.util2.AppUtils;
import nodes.TreeNode;
import visitor.NodeMatcher;
import visitor.TreeVisitor;

public class BitOps {
    public static void addSuppressed(Throwable exception, Throwable suppressed) {
        exception.addSuppressed(suppressed);
    }

    // One delta swap: the bits in mask trade places with the bits shift positions above them.
    public static long spread(long value, int shift, long mask) {
        // Example: value 0b10, shift 1, mask 0b01 gives t = 1 and a result of 0b01. For a clean
        // swap, mask must not overlap mask << shift.
        long t = ((value >>> shift) ^ value) & mask;
        return value ^ t ^ (t << shift);
    }

    // The nodes under root (root included) that the matcher accepts, in tree order.
    public static Matches collect(NodeMatcher matcher, TreeNode root) {
        Matches matches = new Matches();
        AppUtils.INSTANCE.traverse(new TreeVisitor() {
            @Override
            public void enter(TreeNode node, int depth) {
                // Matches are added in the order the traversal enters nodes; exit does nothing.
                if (matcher.matches(node)) matches.add(node);
            }

            @Override
            public void exit(TreeNode node, int depth) {
            }
        }, root);
        return matches;
    }

    public static class Matches extends ArrayList<TreeNode> {
        // The value of the first match carrying key, or "" when none does.
        public String getValue(String key) {
            for (TreeNode node : this) {
                if (key.equals(node.key)) return node.value;
            }
            return "";
        }
    }
}
