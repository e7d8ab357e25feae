/*
 * Keeps a ContentBinding in a public field that nothing in this class sets.
 */
package home;

import databinding.ContentBinding;

/** The home page; its content is a grid. */
public class HomePage {
    public ContentBinding binding;
}
