/*
 * A CornerShape that adds nothing of its own; createCornerShape(2) returns one.
 */
package shape;

import corners.CornerShape;

public class RoundedCorner extends CornerShape {
}
