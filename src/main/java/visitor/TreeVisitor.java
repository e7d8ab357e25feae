/*
 * Callbacks made for each node with its depth; collect in BitOps uses only enter.
 */
package visitor;

import nodes.TreeNode;

public interface TreeVisitor {
    void enter(TreeNode node, int depth);

    void exit(TreeNode node, int depth);
}
