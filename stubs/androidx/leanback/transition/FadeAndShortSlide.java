// Stands in for androidx.leanback's FadeAndShortSlide transition (used as a parameter type only).
package androidx.leanback.transition;

/**
 * Extends only Object here; the library's class is a Visibility transition.
 */
public class FadeAndShortSlide {
}
