/*
 * Handles the camera-or-gallery choice dialog for InsertNewCardsActivity: item 0 leads to a camera
 * capture and item 1 to the gallery, each only once the needed permission is held. Missing
 * permissions are requested through the activity with codes 200 and 123, sometimes after a
 * rationale dialog whose OK button is a StoragePermissionClickListener. The results of those
 * requests go to the activity, not here. pickCamera stores a new MediaStore URI on the activity
 * before starting the capture with request code 1001, so the activity can read the photo from that
 * URI.
 */
package app.listeners;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinedor.idcardswallet.Activities.CardsDetails.InsertNewCardsActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Image pick reply click listener
 */
public class ImagePickerListener implements DialogInterface.OnClickListener {
    /**
     * Owner of the permission arrays, cameraImageUri and openGallery used below; all state lives
     * on it.
     */
    public final InsertNewCardsActivity activity;

    /**
     * Constructor
     *
     * @param activity the calling activity
     */
    public ImagePickerListener( final InsertNewCardsActivity activity ) { this.activity = activity; }

    /**
     * Called after picking camera (0) or gallery (1) in the dialog
     *
     * @param dialogInterface the dialog interface
     * @param i               the clicked position
     */
    @Override
    public void onClick( DialogInterface dialogInterface, int i ) {
        switch( i ) {
            // Without camera permission the request goes to the activity with code 200 and nothing
            // opens now. With it, Dexter runs a check whose callback calls pickCamera whatever the
            // report says, and a rationale prompt just continues the request.
            case 0:  if( !checkCameraPermission() ) { ActivityCompat.requestPermissions( activity,activity.cameraPermissions,200 ); } else { Dexter.withActivity( activity ).withPermissions( Manifest.permission.CAMERA ).withListener( new MultiplePermissionsListener() { @Override public void onPermissionsChecked( MultiplePermissionsReport multiplePermissionsReport ) { pickCamera(); } @Override public void onPermissionRationaleShouldBeShown( List< PermissionRequest > list,PermissionToken permissionToken ) { permissionToken.continuePermissionRequest(); } } ).check(); } break;
            // Below API 23 with storage read not granted, nothing happens. On 23 and up, the
            // rationale dialog is shown only when both the read and write rationales are wanted;
            // otherwise both permissions are requested with code 123. Only READ_EXTERNAL_STORAGE
            // is checked to decide whether the gallery opens.
            case 1: if( !checkStoragePermission() ) { if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ) { if( activity.shouldShowRequestPermissionRationale( android.Manifest.permission.READ_EXTERNAL_STORAGE ) && activity.shouldShowRequestPermissionRationale( android.Manifest.permission.WRITE_EXTERNAL_STORAGE ) ) { final AlertDialog.Builder builder = new AlertDialog.Builder( activity ); builder.setTitle( "We need permission to load images from gallery" ); builder.setMessage( "This app relies on read access to your images. We require access to this permission to load images from gallery to our wallet to encrypt your images. We encrypt your images so that no one can access it. We don not save it on our server, Because it is not part of our plateform. For further read our privacy policy." ); builder.setPositiveButton( "OK",new StoragePermissionClickListener( activity ) ); final AlertDialog alertDialog = builder.create(); alertDialog.show(); } else { activity.requestPermissions( new String[]{ android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE },123 ); } } } else { activity.openGallery(); } break;
            default:
        }
    }

    /**
     * Checks whether permission is allowed or not
     *
     * @return true if allowed else false
     */
    private boolean checkStoragePermission() { return ContextCompat.checkSelfPermission( activity,Manifest.permission.READ_EXTERNAL_STORAGE )==( PackageManager.PERMISSION_GRANTED ); }

    /**
     * Checks whether permission is allowed or not
     *
     * @return true if allowed else false
     */
    private boolean checkCameraPermission() { boolean granted = false; if( ContextCompat.checkSelfPermission( activity,Manifest.permission.CAMERA ) == ( PackageManager.PERMISSION_GRANTED ) ) { granted = true; } return granted; }

    /**
     * Calls camera to fetch image
     */
    private void pickCamera() {
        ContentValues values = new ContentValues();
        values.put( MediaStore.Images.Media.TITLE,"new_pic" );
        values.put( MediaStore.Images.Media.DESCRIPTION,"image to text" );
        // The inserted row's URI is kept on the activity, and the camera app writes the full image
        // to it through EXTRA_OUTPUT.
        activity.cameraImageUri = activity.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values );
        Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        intent.putExtra( MediaStore.EXTRA_OUTPUT,activity.cameraImageUri );
        activity.startActivityForResult( intent,1001 );
    }
}
