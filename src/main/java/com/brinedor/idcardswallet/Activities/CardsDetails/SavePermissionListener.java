/*
 * Receives Dexter's result for the storage permission, then saves the file held by the
 * SaveClickListener into the "IDCardWallet" album through ImageShowActivity.saveBitmap.
 */
package com.brinedor.idcardswallet.Activities.CardsDetails;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.util.List;

public class SavePermissionListener implements MultiplePermissionsListener {
    public final SaveClickListener clickListener;

    public SavePermissionListener(SaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The report is not consulted, so a save is attempted after every check. Any failure,
     * including a null bitmap from an unreadable file, ends in a "Saving Failed!" toast.
     */
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        try {
        BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(clickListener.file.getAbsolutePath(), options);

        ImageShowActivity.saveBitmap(clickListener.activity, clickListener.activity, bitmap, "IDCardWallet", clickListener.file.getName());
        } catch (IOException e) {
        Toast.makeText ( clickListener.activity, "Saving Failed!" + e.getMessage (), Toast.LENGTH_SHORT ).show ( );
        } catch (Exception e) {
        Toast.makeText ( clickListener.activity, "Saving Failed!" + e.getMessage (), Toast.LENGTH_SHORT ).show ( );
        }
    }



    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest>
                                                           permissions, PermissionToken token) {
        // Lets the system permission dialog go ahead without showing the user any rationale first.
        token.continuePermissionRequest();
    }
}
