// Stands in for androidx.coordinatorlayout's CoordinatorLayout (used as a parameter type only).
package androidx.coordinatorlayout.widget;

/**
 * Extends only Object here; the library's CoordinatorLayout is a ViewGroup.
 */
public class CoordinatorLayout {
}
