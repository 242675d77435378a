package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class DrawableResourceWrapper extends BaseDrawableResource<Drawable> {
    /**
     * 1 when built from a GifDrawable, 0 from any other drawable; every override switches on it.
     */
    public final int mode;

    public DrawableResourceWrapper( final GifDrawable gifDrawable ) {
        super( gifDrawable );
        mode = 1;
    }

    /**
     * Prepares the bitmap to be drawn, for a GIF its first frame
     */
    @Override
    public void initialize() {
        switch( mode ) {
            case 1:   { ( ( GifDrawable )drawable ).getFirstFrame().prepareToDraw(); return; }
            default: super.initialize();
        }
    }

    /**
     * Called to get the resource's size in bytes
     *
     * @return the size
     */
    @Override
    public int getSize() {
        switch( mode ) {
            // Estimates 4 bytes per pixel, e.g. 100 x 50 gives 20,000; the floor of 1 covers a
            // side reported as -1, which would otherwise give a negative size.
            case 0: return Math.max( 1,drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 );
            default: return ( ( GifDrawable )drawable ).getSize();
        }
    }

    /**
     * Called to get the wrapped class's data type
     *
     * @return the class type
     */
    @Override
    public Class getResourceClass() {
        switch( mode ) {
            // Reports the drawable's runtime class, not the declared Drawable type.
            case 0: return drawable.getClass();
            default: return GifDrawable.class;
        }
    }

    /**
     * Called when done with the resource; a GIF is stopped and its frame loader cleared
     */
    @Override
    public void recycle() {
        switch( mode ) {
            // Mode 0 releases nothing on recycle.
            case 0: return;
            // Stops the GIF first, then recycles it, which clears its frame loader's held frames.
            default: { ( ( GifDrawable )drawable ).stop(); ( ( GifDrawable )drawable ).recycle(); }
        }
    }

    public DrawableResourceWrapper( final Drawable drawable ) {
        super( drawable );
        mode = 0;
    }
}
