/*
 * Bundles what a selection screen carries: a fixed mode, a two-slot argument array for its dialog,
 * and the dialog itself, kept in a mutable field of a nested holder that the constructor fills.
 */
package app.selection;

import android.app.Dialog;

/** The screen a selection is made on: its mode, its dialog's arguments and the dialog. */
public class SelectionHost {
    public final int mode;
    public final DialogState dialogState = new DialogState();
    public final DialogHost dialogHost = new DialogHost();

    public SelectionHost(int mode, Dialog dialog) {
        this.mode = mode;
        dialogHost.dialog = dialog;
    }

    public static class DialogState {
        public final Args args = new Args();
    }

    public static class Args {
        /**
         * Both slots start null and are filled by callers.
         */
        public final Object[] values = new Object[2];
    }

    public static class DialogHost {
        public Dialog dialog;
    }
}
