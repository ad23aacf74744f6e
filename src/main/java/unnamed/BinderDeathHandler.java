/*
 * Fails queued callbacks and releases the service when a watched binder dies. If the manager's
 * death listener is empty, each pending ResultCallback gets a RemoteException carrying the manager
 * tag, the list is cleared, and releaseService runs under the manager lock; otherwise only
 * Reporter.report is called.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final ServiceManager manager;

    public BinderDeathHandler(ServiceManager serviceManager) {
        this.manager = serviceManager;
    }

    @Override
    public final void binderDied() {
        ServiceManager manager = this.manager;
        manager.logger.log("reportBinderDeath");
        if (manager.deathListener.get() == null) {
            manager.logger.log("%s : Binder has died.", manager.tag);
            ArrayList callbacks = manager.pendingCallbacks;
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                ResultCallback callback = (ResultCallback) callbacks.get(i);
                String tag = String.valueOf(manager.tag);
                callback.fail(new RemoteException(tag.concat(" : Binder has died.")));
            }
            // Clearing after the loop means a later death finds no callbacks left to fail again.
            manager.pendingCallbacks.clear();
            synchronized (manager.lock) {
                manager.releaseService();
                return;
            }
        }
        Reporter.report();
    }
}
