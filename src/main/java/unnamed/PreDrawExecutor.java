/*
 * Executor that runs each submitted action during the next draw of the activity's decor view.
 * execute stores the action and forces a redraw, and onDraw runs it. Once the activity's draw
 * state reports true, or once ten seconds pass with nothing pending, onDraw clears scheduled and
 * posts itself. run then removes the draw listener.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class PreDrawExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final HostActivity activity;
    /**
     * Holds only one action; a second execute before the next draw replaces the first.
     */
    public Runnable pendingAction;
    public boolean scheduled;
    /**
     * Ten seconds of uptime from construction; the idle listener removes itself after this point.
     */
    public final long deadline = SystemClock.uptimeMillis() + 10000;

    public PreDrawExecutor(HostActivity hostActivity) {
        this.activity = hostActivity;
    }

    public final void register(View view) {
        // Keeps the listener from being added twice.
        if (this.scheduled) {
            return;
        }
        this.scheduled = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.getClass();
        this.pendingAction = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        decorView.getClass();
        if (this.scheduled) {
            // invalidate runs on the main thread, and postInvalidate covers calls from any other
            // thread.
            if (Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        // When not yet scheduled, the work is handed to DrawCallback on the next animation frame.
        decorView.postOnAnimation(new DrawCallback(this, (byte) 5));
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
            this.pendingAction = null;
            DrawState drawState = (DrawState) this.activity.drawState.getValue();
            boolean reported;
            synchronized (drawState.lock) {
                reported = drawState.reported;
            }
            if (reported) {
                this.scheduled = false;
                // Posting defers removal until after the draw pass, since ViewTreeObserver throws
                // if a draw listener is removed inside onDraw.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        // With nothing pending, the listener stays attached until the deadline passes.
        if (SystemClock.uptimeMillis() > this.deadline) {
            this.scheduled = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewTreeObserver viewTreeObserver = this.activity.getWindow().getDecorView().getViewTreeObserver();
        viewTreeObserver.removeOnDrawListener(this);
    }
}
