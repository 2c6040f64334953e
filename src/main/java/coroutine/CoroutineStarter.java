/*
 * Starts coroutines through their interceptor: each entry point intercepts a continuation and
 * resumes it with Unit via resumeCancellableWith. If starting throws, the failure is passed to the
 * completion continuation and then rethrown to the caller unchanged.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public abstract class CoroutineStarter {
    private static final void resumeWithException(Continuation completion, Throwable throwable) {
        completion.resumeWith(ResultKt.createFailure(throwable));
        // The caller sees the throwable as well, because the completion is resumed with a failure
        // first and the throw follows.
        throw sneakyThrow(throwable);
    }

    public static final void startCoroutine(Continuation continuation, Continuation receiver) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            resumeWithException(receiver, e);
        }
    }

    public static final void startCoroutineCancellable(Function2 block, Object value, Continuation completion, Function1 onCancellation) {
        try {
            // The coroutine is first built from block, with value as its receiver and completion
            // as its result target, and then intercepted.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, value, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    public static void startCoroutineCancellable$default(Function2 block, Object value, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Example: mask 4 replaces onCancellation with null, while mask 0 keeps the value that was
        // passed.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, value, completion, onCancellation);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
