package app.listeners;

import android.content.DialogInterface;

/**
 * dismiss click listener
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance; the click only dismisses the dialog, so one object can serve any
     * dialog.
     */
    public final static DismissDialogListener INSTANCE = new DismissDialogListener();

    /**
     * Called after clicking on dismiss btn
     *
     * @param dialogInterface the dialog interface
     * @param i               the clicked position
     */
    @Override
    public final void onClick( DialogInterface dialogInterface, int i ) { dialogInterface.dismiss(); }
}
