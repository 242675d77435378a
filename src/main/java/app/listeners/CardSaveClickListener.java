/*
 * Dialog button listener that saves a card's front or back image. The constructor overload picks
 * which: kind 0 for a FirstImageLongClickListener, 1 for a SecondImageLongClickListener. onClick
 * decodes that image file from the listener's activity and passes the bitmap to
 * CardInfoActivity.saveBitmap under "IDCardWallet" with the file's own name. Any failure is
 * reported as a short toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.brinedor.idcardswallet.Activities.CardsDetails.CardInfoActivity;
import com.brinedor.idcardswallet.Activities.CardsDetails.CardInfoActivity.FirstImageLongClickListener;
import com.brinedor.idcardswallet.Activities.CardsDetails.CardInfoActivity.SecondImageLongClickListener;

import java.io.IOException;

/**
 * Saves one of the card's images when the dialog button is clicked
 *
 * @see FirstImageLongClickListener
 * @see SecondImageLongClickListener
 */
public final class CardSaveClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means target is a FirstImageLongClickListener, any other value a
     * SecondImageLongClickListener; only the constructors set it.
     */
    public final int kind;

    /**
     * Held as Object and cast back in onClick according to kind.
     */
    public final Object target;

    /**
     * constructor
     *
     * @param instance instance of the {@link FirstImageLongClickListener}
     */
    public CardSaveClickListener( final FirstImageLongClickListener instance ) { kind = 0; target = instance; }

    /**
     * constructor
     *
     * @param instance instance of the {@link SecondImageLongClickListener}
     */
    public CardSaveClickListener( final SecondImageLongClickListener instance ) { kind = 1; target = instance; }

    /**
     * Called after clicking on yes btn
     *
     * @param dialogInterface the dialog interface
     * @param i               the clicked position
     */
    @Override
    public final void onClick( final DialogInterface dialogInterface, final int i ) {
        // The dialog button index i is not consulted; every click saves.
        switch( kind ) {
            case 0: {
                final FirstImageLongClickListener listener = ( FirstImageLongClickListener )target;
                try {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes with default options, so the full-size bitmap is loaded; decodeFile
                    // returns null when the file cannot be decoded, and that null is passed on to
                    // saveBitmap.
                    final Bitmap bitmap = BitmapFactory.decodeFile( listener.activity.frontImage.getAbsolutePath(),options );
                    final CardInfoActivity activity = listener.activity;
                    CardInfoActivity.saveBitmap( activity,activity,bitmap,"IDCardWallet",activity.frontImage.getName() );
                } catch( IOException e ) {
                    // The toast text appends the exception message directly after "Saving Failed!"
                    // with no space between them.
                    Toast.makeText( listener.activity,"Saving Failed!" + e.getMessage(),Toast.LENGTH_SHORT ).show();
                } catch( Exception e ) {
                    // Any other Exception gets the same toast, so no Exception leaves the click
                    // handler.
                    Toast.makeText( listener.activity,"Saving Failed!" + e.getMessage(),Toast.LENGTH_SHORT ).show();
                }
                return;
            }
            // Reached for any kind other than 0, which the constructors limit to 1.
            default: {
                final SecondImageLongClickListener listener = ( SecondImageLongClickListener )target;
                try {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // Same steps as the first case, but reading backImage.
                    final Bitmap bitmap = BitmapFactory.decodeFile( listener.activity.backImage.getAbsolutePath(),options );
                    final CardInfoActivity activity = listener.activity;
                    CardInfoActivity.saveBitmap( activity,activity,bitmap,"IDCardWallet",activity.backImage.getName() );
                } catch( IOException e ) {
                    Toast.makeText( listener.activity,"Saving Failed!" + e.getMessage(),Toast.LENGTH_SHORT ).show();
                } catch( Exception e ) {
                    Toast.makeText( listener.activity,"Saving Failed!" + e.getMessage(),Toast.LENGTH_SHORT ).show();
                }
                return;
            }
        }
    }
}
