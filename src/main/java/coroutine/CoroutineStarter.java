package coroutine;

import hm.o_2;
import hm.p_2;
import hm.y_2;

import km.d_2;

import kotlinx.coroutines.internal.f_2;

import app.coroutines.b_2;

import tm.l_2;

/**
 * Helpers that start a coroutine and pass any failure raised during the start to a completion.
 */
public abstract class CoroutineStarter {
    private static final void resumeWithException(d_2 completion, Throwable throwable) {
        completion.e(o_2.a(p_2.a(throwable)));
        // The failure is first delivered to the completion as a failed result, and then also
        // rethrown to the caller.
        throw sneakyThrow(throwable);
    }

    public static final void startCoroutine(d_2 continuation, d_2 receiver) {
        try {
            d_2 intercepted = b_2.b(continuation);
            f_2.c(intercepted, o_2.a(y_2.a), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(receiver, e);
        }
    }

    public static final void startCoroutineCancellable(tm.p_2 block, Object value, d_2 completion, l_2 onCancellation) {
        try {
            d_2 intercepted = b_2.b(b_2.a(block, value, completion));
            f_2.b(intercepted, o_2.a(y_2.a), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    public static void startCoroutineCancellable$default(tm.p_2 block, Object value, d_2 completion, l_2 onCancellation, int mask, Object marker) {
        // Bit 4 of mask means onCancellation was not given, so it defaults to null.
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
