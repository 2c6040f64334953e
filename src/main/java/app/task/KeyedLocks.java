/*
 * Hands out one shared monitor object per string key, with a count of outstanding lock calls;
 * callers synchronize on the returned object themselves, since lock and unlock only maintain the
 * count. Every map access happens inside synchronized methods of the single instance, and unlock
 * removes a key's entry once its count falls to zero.
 */
package app.task;

import logger.SdkLogger;

import java.util.HashMap;

public class KeyedLocks {

    private static final SdkLogger log = new SdkLogger(KeyedLocks.class);

    private static final KeyedLocks instance = new KeyedLocks();

    public static KeyedLocks getInstance() {
        return instance;
    }

    private final HashMap locks = new HashMap();

    public synchronized Object lock(String theLock) {
        LockEntry entry = (LockEntry) locks.get(theLock);
        if (entry == null) {
            entry = new LockEntry();
            locks.put(theLock, entry);
        }
        // Locking the same key twice gives count 2, so two unlock calls are needed before the
        // entry is removed.
        entry.count++;
        log.logDebug("locked: " + theLock + " count:" + entry.count + " by " + Thread.currentThread().getName());
        return entry.monitor;
    }

    public synchronized int getLockCount(String theLock) {
        LockEntry entry = (LockEntry) locks.get(theLock);
        if (entry == null) {
            entry = new LockEntry();
            locks.put(theLock, entry);
        }
        return entry.count;
    }

    public synchronized void unlock(String theLock) {
        LockEntry entry = (LockEntry) locks.get(theLock);
        if (entry != null) {
            entry.count--;
            if (entry.count == 0) {
                locks.remove(theLock);
            }
            log.logDebug("unlocked: " + theLock + " count:" + entry.count + " by " + Thread.currentThread().getName());
        }
    }

    private static class LockEntry {
        volatile int count;
        final Object monitor = new Object();
    }
}
