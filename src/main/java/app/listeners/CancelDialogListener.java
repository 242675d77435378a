package app.listeners;

import android.content.DialogInterface;

/**
 * cancel click listener
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance; the click only dismisses the dialog, so one object can serve
     * every cancel button.
     */
    public final static CancelDialogListener INSTANCE = new CancelDialogListener();

    /**
     * Called after clicking on cancel btn
     *
     * @param dialogInterface the dialog interface
     * @param i               the clicked position
     */
    @Override
    public final void onClick( DialogInterface dialogInterface, int i ) { dialogInterface.dismiss(); }
}
