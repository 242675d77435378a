/*
 * Starts saving the shown image when the save button is pressed. Dexter requests
 * WRITE_EXTERNAL_STORAGE, and the SavePermissionListener it is given reads the activity and the
 * file back from this object.
 */
package com.brinedor.idcardswallet.Activities.CardsDetails;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

import java.io.File;

public class SaveClickListener implements View.OnClickListener {
    public final ImageShowActivity activity;
    public final File file;

    public SaveClickListener(ImageShowActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // check() starts the request, and the result arrives later in SavePermissionListener.
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new SavePermissionListener(this))
                .check();
    }
}
