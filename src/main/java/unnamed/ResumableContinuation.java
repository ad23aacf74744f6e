/*
 * Coroutine that completes into a caller Continuation. resumeIntercepted wraps the final state as
 * a result and resumes the intercepted caller cancellably. resumeDirect passes the same result
 * straight to resumeWith, without interception.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ResumableContinuation extends AbstractCoroutine implements CoroutineFrame {
   public final Continuation continuation;

   public ResumableContinuation(Continuation continuation, CoroutineContext context) {
      super(context, true);
      this.continuation = continuation;
   }

   public void onUndispatchedCompletion() {
   }

   @Override
   public void resumeIntercepted(Object state) {
      Object result = ResultWrapper.toResult(state);
      CoroutineStarter.resumeCancellable(CoroutineUtils.intercept(this.continuation), result);
   }

   @Override
   public void resumeDirect(Object state) {
      Continuation continuation = this.continuation;
      Object result = ResultWrapper.toResult(state);
      continuation.resumeWith(result);
   }

   @Override
   public final boolean isScoped() {
      return true;
   }

   @Override
   public final CoroutineFrame getCallerFrame() {
      Continuation continuation = this.continuation;
      CoroutineFrame frame;
      if (continuation instanceof CoroutineFrame) {
         frame = (CoroutineFrame)continuation;
      } else {
         frame = null;
      }

      return frame;
   }
}
