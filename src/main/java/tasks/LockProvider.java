package tasks;

import app.task.KeyedLocks;

/**
 * Named locks, shared with KeyedLocks: getLock counts a holder and returns the monitor to
 * synchronize on, and every getLock is matched by one release.
 */
public final class LockProvider {
    private static final LockProvider instance = new LockProvider();

    private LockProvider() {
    }

    public static LockProvider getInstance() {
        return instance;
    }

    public int getLockCount(String key) {
        return KeyedLocks.getInstance().getLockCount(key);
    }

    public Object getLock(String key) {
        return KeyedLocks.getInstance().lock(key);
    }

    public void release(String key) {
        KeyedLocks.getInstance().unlock(key);
    }
}
