/*
 * Reacts to system memory callbacks by acting on an image loader's memory cache. The loader is
 * reached through a weak reference held in SystemCallbacks.b. Every callback synchronizes on the
 * holder, and when the loader has been collected it calls holder.b() instead. onTrimMemory selects
 * by level: 40 and above calls a() on the memory cache, 20 to 39 passes options.a to holder.c, and
 * 10 to 19 shrinks the cache's LRU value. Levels below 10 change nothing.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

public final class MemoryTrimCallbacks implements ComponentCallbacks2 {
    public final SystemCallbacks holder;

    public MemoryTrimCallbacks(SystemCallbacks holder) {
        this.holder = holder;
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration newConfig) {
        SystemCallbacks holder = this.holder;
        synchronized (holder) {
            // A configuration change only triggers work once the loader is gone.
            if (((RealImageLoader) ((WeakReference) holder.b).get()) == null) {
                holder.b();
            }
        }
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        // 80 is at least 40, so low memory takes the same path as the highest trim levels.
        onTrimMemory(80);
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int level) {
        SystemCallbacks holder = this.holder;
        synchronized (holder) {
            RealImageLoader loader = (RealImageLoader) ((WeakReference) holder.b).get();
            if (loader != null) {
                RealImageLoaderOptions options = loader.a;
                // 40 = TRIM_MEMORY_BACKGROUND, 20 = TRIM_MEMORY_UI_HIDDEN, 10 = TRIM_MEMORY_RUNNING_LOW
                if (level >= 40) {
                    RealMemoryCache cache = loader.c();
                    // c() can return null, and in that case this level does nothing.
                    if (cache != null) {
                        cache.a();
                    }
                } else if (level >= 20) {
                    ((wc) holder.c).a(options.a);
                } else if (level >= 10) {
                    RealMemoryCache cache2 = loader.c();
                    if (cache2 != null) {
                        // Halve the current value.
                        long current;
                        synchronized (cache2.c) {
                            current = ((LruCache) cache2.a.c).b();
                        }
                        // Long division truncates, so a current value of 301 writes back 150, and
                        // a value of 1 writes back 0.
                        long half = current / 2;
                        synchronized (cache2.c) {
                            ((LruCache) cache2.a.c).d(half);
                        }
                    }
                }
            } else {
                holder.b();
            }
        }
    }
}
