/*
 * Application class that builds the app-wide container, registers two notification channels,
 * starts background jobs, and also supplies the image loader. onCreate must assign the container
 * before anything calls getContainer, because the getter fails while the field is null. The image
 * loader is built from five component lists, of which only the fetcher list has an entry. A lazily
 * wrapped cache directory and a memory cache, stored in the builder's extras, complete it. The
 * push service posts to the two channel ids created here, "mensajes" and "actualizaciones".
 */
package com.pelbetia.websocialnative;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.pelbetia.socialentrenos.R;

import java.util.ArrayList;

import unnamed.AccountCheckJob;
import unnamed.AppContainer;
import unnamed.ApplicationProvider;
import unnamed.CacheDirProvider;
import unnamed.CacheMap;
import unnamed.Checks;
import unnamed.ClassRefs;
import unnamed.CoroutineStarter;
import unnamed.ImageLoader;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderComponents;
import unnamed.ImageLoaderFactory;
import unnamed.KClassRef;
import unnamed.LazyProvider;
import unnamed.LazyValue;
import unnamed.ListUtils;
import unnamed.MemoryCache;
import unnamed.MemoryCacheKeys;
import unnamed.NotificationChannels;
import unnamed.ProviderBinding;
import unnamed.ProviderFunction;
import unnamed.SyncJob;
import unnamed.SyncService;

public final class AppSocial extends Application implements ImageLoaderFactory {
    /**
     * Assigned once at the start of onCreate; other code should read it through getContainer,
     * which rejects a null value.
     */
    public AppContainer container;

    @Override
    public final ImageLoader newImageLoader(Context context) {
        // Interceptors, mappers, keyers and decoders stay empty. Fetchers gets one binding that
        // pairs a LazyProvider, built over the application provider, with the SyncService class
        // reference.
        ImageLoaderBuilder builder = new ImageLoaderBuilder(context);
        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetchers = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();
        ApplicationProvider applicationProvider = new ApplicationProvider(this, (byte) 0);
        LazyProvider provider = new LazyProvider(new ProviderFunction(applicationProvider, (byte) 6));
        KClassRef serviceClass = ClassRefs.classOf(SyncService.class);
        fetchers.add(new ProviderBinding(provider, serviceClass, (byte) 11));
        builder.components = new ImageLoaderComponents(ListUtils.immutableCopy(interceptors),
                ListUtils.immutableCopy(mappers), ListUtils.immutableCopy(keyers),
                ListUtils.immutableCopy(fetchers), ListUtils.immutableCopy(decoders));
        CacheDirProvider cacheDirProvider = new CacheDirProvider(context, (byte) 0);
        // The cache directory is passed as a LazyValue around the provider rather than as a
        // resolved path.
        builder.cacheDir = new LazyValue(cacheDirProvider);
        MemoryCache memoryCache = new MemoryCache(200);
        CacheMap extras = builder.extras;
        // The memory cache reaches the builder only through its extras map under
        // MemoryCacheKeys.KEY, with no dedicated builder field.
        extras.values.put(MemoryCacheKeys.KEY, memoryCache);
        return builder.build();
    }

    /**
     * Returns the container that onCreate set. Called before that, it fails through
     * Checks.throwUninitialized rather than returning null.
     */
    public final AppContainer getContainer() {
        AppContainer container = this.container;
        if (container == null) {
            Checks.throwUninitialized("contenedor");
            throw null;
        }
        return container;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Must come first, because every later step in this method reads the container through
        // getContainer.
        container = new AppContainer(this);
        NotificationChannels channels = getContainer().channels;
        Context app = channels.app;
        // Runs on every start. Re-creating a channel with an existing id does not reset settings
        // the user changed.
        NotificationChannel channel = new NotificationChannel("mensajes",
                app.getString(R.string.canal_mensajes_nombre), NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(app.getString(R.string.canal_mensajes_descripcion));
        NotificationManager notificationManager = channels.manager.notificationManager;
        notificationManager.createNotificationChannel(channel);
        // Update notices alert less loudly than messages.
        NotificationChannel updatesChannel = new NotificationChannel("actualizaciones",
                app.getString(R.string.canal_actualizaciones_nombre), NotificationManager.IMPORTANCE_DEFAULT);
        updatesChannel.setDescription(app.getString(R.string.canal_actualizaciones_descripcion));
        notificationManager.createNotificationChannel(updatesChannel);
        // Only check the account when an access token is stored
        if (getContainer().preferences.get("acceso") != null) {
            // Both jobs are launched in the container's scope, so onCreate returns without waiting
            // for them.
            CoroutineStarter.launch(getContainer().scope, null, new AccountCheckJob(this, null, (byte) 7), 3);
        }
        // Unlike the account check, this sync starts on every launch. MainActivity.onResume
        // launches another SyncJob each time the screen resumes.
        CoroutineStarter.launch(getContainer().scope, null, new SyncJob(this, null, (byte) 1), 3);
    }
}
