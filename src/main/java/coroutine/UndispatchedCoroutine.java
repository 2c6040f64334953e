/*
 * Runs a suspending block right away on the calling thread instead of dispatching it.
 * startCoroutineUndispatched installs the completion's context around the call and routes the
 * result or failure into the continuation. undispatchedResult feeds the block's outcome into a
 * ScopeCoroutine's completion and turns that state into a return value or a thrown exception.
 */
package coroutine;

import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.CompletedExceptionally;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

public abstract class UndispatchedCoroutine {
    public static final void startCoroutineUndispatched(Function2 block, Object receiver, Continuation completion) {
        Object item;
        Continuation probeCoroutineCreated = DebugProbesKt.probeCoroutineCreated(completion);
        try {
            kotlin.coroutines.CoroutineContext context = completion.getContext();
            // The previous thread context returned here is restored in the finally block, even
            // when the block throws.
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                // The arity check runs before the cast, so block is invoked as a two-argument
                // function taking the receiver and the probe-wrapped continuation.
                item = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, probeCoroutineCreated);
            } finally {
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable e) {
            probeCoroutineCreated.resumeWith(ResultKt.createFailure(e));
            return;
        }
        // A result equal to COROUTINE_SUSPENDED is not delivered here. Any other result resumes the
        // continuation right away.
        if (item != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            probeCoroutineCreated.resumeWith(item);
        }
    }

    public static final Object undispatchedResult(ScopeCoroutine startedCoroutine, Object receiver, Function2 block) {
        Object item;
        try {
            try {
                item = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, startedCoroutine);
            } catch (Throwable e) {
                // A throw is wrapped in CompletedExceptionally so that it goes through the same completion path as a
                // normal result.
                item = new CompletedExceptionally(e, false);
            }
            if (item == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                item = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else {
                // makeCompletingOnce returns the coroutine's resulting state; item then briefly
                // holds the COMPLETING_WAITING_CHILDREN marker, only for the comparison below.
                Object completionState = startedCoroutine.makeCompletingOnce$kotlinx_coroutines_core(item);
                item = JobSupportKt.COMPLETING_WAITING_CHILDREN;
                if (completionState == item) {
                    // When children are still running, the caller gets COROUTINE_SUSPENDED, and
                    // the result arrives later through the coroutine itself.
                    item = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else if (completionState instanceof CompletedExceptionally) {
                    // When the completion state is a CompletedExceptionally, its throwable is rethrown to the caller.
                    throw ((CompletedExceptionally) completionState).cause;
                } else {
                    item = JobSupportKt.unboxState(completionState);
                }
            }
            return item;
        } catch (Throwable thrown) {
            // The outer catch also receives the cause thrown just above and rethrows it as is,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
