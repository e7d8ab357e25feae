/*
 * A CornerShape that adds nothing of its own; createCornerShape(1) returns one.
 */
package shape;

import corners.CornerShape;

public class CutCorner extends CornerShape {
}
