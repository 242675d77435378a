/*
 * Wraps a non-null Drawable as a Glide resource: the constructor rejects null, get hands out
 * copies built from the drawable's constant state, and initialize warms the bitmap that will be
 * drawn first, which DrawableResourceWrapper builds on with size, class and recycle handling.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public abstract class BaseDrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public BaseDrawableResource(T drawable) {
        Objects.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state the same drawable object is returned, so every caller then
        // shares its bounds and mutable state.
        return (T) (constantState == null ? drawable : constantState.newDrawable());
    }

    @Override
    public void initialize() {
        if( drawable instanceof BitmapDrawable ) { ( ( BitmapDrawable ) drawable ).getBitmap().prepareToDraw(); } else if( drawable instanceof GifDrawable ) { ( ( GifDrawable ) drawable ).getFirstFrame().prepareToDraw(); }
    }
}
