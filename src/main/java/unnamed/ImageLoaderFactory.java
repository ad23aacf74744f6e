package unnamed;

import android.content.Context;

/**
 * Coil's singleton image loader factory: creates the image loader for a given context.
 */
public interface ImageLoaderFactory {
    ImageLoader newImageLoader(Context context);
}
