/*
 * Glide decoder that claims every source and wraps a Drawable source in a DrawableResourceWrapper,
 * giving null for a null source.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        return (drawable != null) ? new DrawableResourceWrapper(drawable) : null;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // Every source is claimed here, so the type is checked only by the cast in decode.
        return true;
    }
}
