/*
 * Single activity that sets up edge-to-edge system bars, marks its window secure, hosts the
 * Compose UI, and turns notification intents into requests for the push handler. handleIntent runs
 * from onCreate on a first creation and from onNewIntent when the activity is already running. It
 * removes the extras it consumes. onResume and onPause toggle the handler's visible flag, which
 * the push service reads to decide whether to refresh chats and post notices, and every resume
 * also launches a sync job.
 */
package com.pelbetia.websocialnative;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelbetia.socialentrenos.R;

import unnamed.AppContainerProvider;
import unnamed.ComponentActivity;
import unnamed.ComposeContentLambda;
import unnamed.ComposeDefaults;
import unnamed.ComposeLambda;
import unnamed.ComposeView;
import unnamed.CoroutineStarter;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeApplier;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeImplBase;
import unnamed.EdgeToEdgeSettings;
import unnamed.EdgeToEdgeView;
import unnamed.ScrimStyle;
import unnamed.SyncJob;
import unnamed.SystemBarStyle;
import unnamed.ViewTreeLifecycle;
import unnamed.ViewTreeSavedState;
import unnamed.ViewTreeViewModelStore;

public final class MainActivity extends ComponentActivity {

    /**
     * Both requests are stored with compareAndSet(null, value). A value still waiting is kept, and
     * a new one is dropped until the reader clears the slot.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra("abrir_cuenta", false)) {
            // Removing the extra means the same intent does not raise the request again if it is
            // handled a second time.
            intent.removeExtra("abrir_cuenta");
            AppContainerProvider.from(this).pushHandler.accountRequests.compareAndSet(null, Boolean.TRUE);
        }
        long conversationId;
        if (intent != null) {
            conversationId = intent.getLongExtra("conversacion", 0L);
        } else {
            conversationId = 0L;
        }
        // getLongExtra returns the default 0 when the key is absent, so 0 means "no conversation".
        // An update-notice intent carries only abrir_cuenta and returns here.
        if (conversationId == 0L) {
            return;
        }
        if (intent != null) {
            intent.removeExtra("conversacion");
        }
        AppContainerProvider.from(this).pushHandler.conversationRequests.compareAndSet(null, conversationId);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The status bar style gets 0 for both scrim colors, while the navigation bar style uses
        // the default light and dark scrims from EdgeToEdgeSettings.
        ScrimStyle statusScrim = new ScrimStyle((byte) 19);
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, statusScrim);
        int lightScrimColor = EdgeToEdgeSettings.defaultLightScrim;
        int darkScrimColor = EdgeToEdgeSettings.defaultDarkScrim;
        ScrimStyle navigationScrim = new ScrimStyle((byte) 19);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(lightScrimColor, darkScrimColor, navigationScrim);
        View decorView = getWindow().getDecorView();
        // The implementation is picked once per process by SDK level (35 and up, 30 and up,
        // otherwise the base) and cached in EdgeToEdgeSettings.impl, so later activities reuse it.
        EdgeToEdgeImplBase impl = EdgeToEdgeSettings.impl;
        if (impl == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                impl = new EdgeToEdgeApi35();
            } else if (sdk >= 30) {
                impl = new EdgeToEdgeApi30();
            } else {
                impl = new EdgeToEdgeImplBase();
            }
            EdgeToEdgeSettings.impl = impl;
        }
        EdgeToEdgeImpl edgeToEdge = impl;
        EdgeToEdgeApplier applier = new EdgeToEdgeApplier(edgeToEdge, statusBarStyle, navigationBarStyle, this,
                decorView);
        // The cast requires the decor view to be a ViewGroup.
        ViewGroup group = (ViewGroup) decorView;
        // Add the hidden helper view only once per decor view
        int index = 0;
        // Scans the children for one tagged with an EdgeToEdgeImpl. A new EdgeToEdgeView, tagged
        // the same way, is added only when the scan reaches the end without a match, so the next
        // scan on this decor view finds it.
        while (true) {
            if (index >= group.getChildCount()) {
                Context context = group.getContext();
                View view = new EdgeToEdgeView(applier, context);
                view.setTag(edgeToEdge);
                view.setVisibility(View.GONE);
                view.setWillNotDraw(true);
                group.addView(view);
                break;
            }
            int nextIndex = index + 1;
            View childAt = group.getChildAt(index);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            if (childAt.getTag() instanceof EdgeToEdgeImpl) {
                break;
            }
            index = nextIndex;
        }
        // The bar styles and the window adjustment are applied before super.onCreate and before
        // any content is set.
        applier.run();
        Window window = getWindow();
        edgeToEdge.adjustWindow(window);
        super.onCreate(bundle);
        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // bundle is non-null only when the activity is recreated from saved state. The launch
        // intent is therefore handled on the first creation only.
        if (bundle == null) {
            handleIntent(getIntent());
        }
        ComposeContentLambda content = new ComposeContentLambda(this, (byte) 1);
        ComposeLambda composable = new ComposeLambda(1435630420, true, content);
        // If the content frame already holds a ComposeView, its content is replaced in place.
        // Otherwise a new ComposeView is created below.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        // A new ComposeView needs lifecycle, view-model store and saved-state owners on the decor
        // view. The activity registers itself for each one not already set, then installs the view
        // as content.
        View rootView = getWindow().getDecorView();
        if (ViewTreeLifecycle.get(rootView) == null) {
            rootView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStore.get(rootView) == null) {
            rootView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedState.get(rootView) == null) {
            rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, ComposeDefaults.layoutParams);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onPause() {
        // Cleared before super.onPause. From here on, the push service posts message notices even
        // for the open conversation, and it also posts update notices.
        AppContainerProvider.from(this).pushHandler.visible = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While this is true, the push service sends chat updates and posts no update notices. It
        // also skips notices for the conversation that is open.
        AppContainerProvider.from(this).pushHandler.visible = true;
        CoroutineStarter.launch(AppContainerProvider.from(this).scope, null, new SyncJob(this, null, (byte) 10), 3);
    }
}
