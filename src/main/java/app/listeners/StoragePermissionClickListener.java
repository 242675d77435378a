package app.listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.brinedor.idcardswallet.Activities.CardsDetails.InsertNewCardsActivity;

/**
 * dialog click listener that requests the storage permissions
 */
public class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    /**
     * The OK click requests read and write storage permission with request code 123; below API 23
     * (M) there are no runtime requests, so the click does nothing.
     */
    public final InsertNewCardsActivity activity;

    public StoragePermissionClickListener( final InsertNewCardsActivity activity ) { this.activity = activity; }

    /**
     * Called after clicking on ok btn
     *
     * @param dialogInterface the dialog interface
     * @param i               the clicked position
     */
    @Override
    public void onClick( DialogInterface dialogInterface, int i ) { if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) { activity.requestPermissions( new String[]{ android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE },123 ); } }
}
