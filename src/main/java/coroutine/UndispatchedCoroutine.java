package coroutine;

import en.t1_2;
import en.y_2;

import hm.o_2;

import km.d_2;

import kotlinx.coroutines.internal.u_2;
import kotlinx.coroutines.internal.z_2;

import app.coroutines.b_2;

import mm.g_2;

import tm.p_2;

import um.w_2;

/**
 * Runs a coroutine block directly on the calling thread instead of dispatching it.
 */
public abstract class UndispatchedCoroutine {
    public static final void startCoroutineUndispatched(p_2 block, Object receiver, d_2 completion) {
        Object item;
        d_2 probeCoroutineCreated = g_2.a(completion);
        try {
            km.g_2 context = completion.getContext();
            // The thread context is set for the call and restored in the finally block, even when
            // the block throws.
            Object updateThreadContext = z_2.c(context, null);
            try {
                item = ((p_2) w_2.c(block, 2)).j(receiver, probeCoroutineCreated);
            } finally {
                z_2.a(context, updateThreadContext);
            }
        } catch (Throwable e) {
            // A throw from the block completes the continuation with that failure instead of
            // propagating.
            probeCoroutineCreated.e(o_2.a(hm.p_2.a(e)));
            return;
        }
        // A result equal to b_2.c() is not delivered here. Any other result resumes the
        // continuation right away.
        if (item != b_2.c()) {
            probeCoroutineCreated.e(o_2.a(item));
        }
    }

    public static final Object undispatchedResult(u_2 startedCoroutine, Object receiver, p_2 block) {
        Object item;
        try {
            try {
                item = ((p_2) w_2.c(block, 2)).j(receiver, startedCoroutine);
            } catch (Throwable e) {
                // A throw is wrapped in y_2 so that it goes through the same completion path as a
                // normal result.
                item = new y_2(e, false, 2, null);
            }
            if (item == b_2.c()) {
                item = b_2.c();
            } else {
                Object completionState = startedCoroutine.b0(item);
                item = t1_2.b;
                if (completionState == item) {
                    item = b_2.c();
                } else if (completionState instanceof y_2) {
                    // When the completion state is a y_2, its throwable is rethrown to the caller.
                    throw ((y_2) completionState).a;
                } else {
                    item = t1_2.h(completionState);
                }
            }
            return item;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
