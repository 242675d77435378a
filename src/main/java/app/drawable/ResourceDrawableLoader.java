package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

public final class ResourceDrawableLoader {

    /** Remember whether to use AppCompat's resources or framework resources */
    public static volatile boolean useAppCompatResources = true;

    /**
     * Loads id from resourceContext, applying theme when one is given; context is used only to
     * compare package names.
     */
    public static Drawable getDrawable(Context context, Context resourceContext,
                                       int id, Resources.Theme theme) {
        try {
            // After one NoClassDefFoundError the static flag stays false, so every later call goes
            // straight to framework resources.
            if (useAppCompatResources) {
                // With a requested theme, load through a context wrapped with that theme
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(resourceContext, theme) : resourceContext, id);
            }
        } catch (NoClassDefFoundError e) {
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
            // Only a context of another package is loaded without AppCompat here
            if (!context.getPackageName().equals(resourceContext.getPackageName())) {
                return ContextCompat.getDrawable(resourceContext, id);
            }
            // An IllegalStateException for a same-package context is rethrown instead of falling
            // back.
            throw e;
        } catch (Resources.NotFoundException e) {
            // Fall through and try loading it without AppCompat.
        }
        // Fallback to framework resources.
        if (theme == null) {
            theme = resourceContext.getTheme();
        }
        Resources resources = resourceContext.getResources();
        return resources.getDrawable(id, theme);
    }
}
