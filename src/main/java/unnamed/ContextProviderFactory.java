package unnamed;

import android.content.Context;

/**
 * Creates the image loader for a given context.
 */
public interface ContextProviderFactory {
    ImageLoader createProvider(Context context);
}
