/*
 * Stand-in: androidx.credentials' CredentialProviderPlayServicesImpl, only the lambda that
 * CredentialCallbackAdapter calls (a cleared credential state: the callback gets its result on the
 * executor unless the request was cancelled). No job reaches it.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;
import java.util.concurrent.Executor;
import kotlin.Unit;
import unnamed.CredentialCallback;

public final class CredentialProviderPlayServicesImpl {
    public static Object $r8$lambda$CkXA6uyZF5r3Uy4uE_kF2MrG3TY(CancellationSignal signal, Executor executor, CredentialCallback callback, Void result) {
        if (signal == null || !signal.isCanceled()) executor.execute(() -> callback.onResult(result));
        return Unit.INSTANCE;
    }
}
