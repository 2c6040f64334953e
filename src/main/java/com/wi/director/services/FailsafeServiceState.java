/*
 * Holds a mutable snapshot of a failsafe task: a numeric state, progress, a retry count, and
 * string details such as task id, path, url, source, operation and message. The snapshot can be
 * built with chained setters and is sent across Binder as a Parcelable. Every getter and setter,
 * reset and writeToParcel are synchronized on the instance, so a thread reading it sees each
 * single update whole. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them.
 */
package com.wi.director.services;

import android.os.Parcel;
import android.os.Parcelable;

import logger.SdkLogger;

public class FailsafeServiceState implements Parcelable {
    private static final SdkLogger LOG = new SdkLogger("FailsafeServiceState");
    /**
     * ParcelUtils.readParcelable uses this creator in the proxy's getState, and it delegates to
     * the parcel constructor.
     */
    public static final Parcelable.Creator<FailsafeServiceState> CREATOR = new Parcelable.Creator<FailsafeServiceState>() {
        @Override // android.os.Parcelable.Creator
        public FailsafeServiceState createFromParcel(Parcel in) {
            return new FailsafeServiceState(in);
        }

        @Override // android.os.Parcelable.Creator
        public FailsafeServiceState[] newArray(int size) {
            return new FailsafeServiceState[size];
        }
    };
    String message;
    String operation;
    String path;
    int progress;
    int retryCount;
    String source;
    String taskId;
    String url;
    /**
     * Zero is the value reset restores. isRunning counts 1 and 4 as running.
     */
    int state = 0;

    /**
     * Reads must mirror writeToParcel: int state, four strings (message, path, url, source), two
     * ints (progress, retryCount), then operation and taskId. Adding a field means changing both
     * methods at the same position.
     */
    protected FailsafeServiceState(Parcel in) {
        this.state = in.readInt();
        this.message = in.readString();
        this.path = in.readString();
        this.url = in.readString();
        this.source = in.readString();
        this.progress = in.readInt();
        this.retryCount = in.readInt();
        this.operation = in.readString();
        this.taskId = in.readString();
    }

    /**
     * The no-argument constructor starts from the cleared values that reset sets.
     */
    protected FailsafeServiceState() {
        reset();
    }

    public synchronized String getTaskId() {
        return this.taskId;
    }

    public synchronized String getPath() {
        return this.path;
    }

    public synchronized String getUrl() {
        return this.url;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public synchronized String getOperation() {
        return this.operation;
    }

    public synchronized int getState() {
        return this.state;
    }

    public synchronized int getProgress() {
        return this.progress;
    }

    public synchronized String getMessage() {
        return this.message;
    }

    public synchronized int getRetryCount() {
        return this.retryCount;
    }

    public synchronized String getSource() {
        return this.source;
    }

    public synchronized boolean isRetryLimitReached() {
        // True only once retryCount reaches 3: a count of 2 returns false and a count of 3 returns
        // true.
        return this.retryCount > 2;
    }

    /**
     * Clears every field to zero or null and returns this, so a reset can be chained, as in
     * reset().setState(1).setTaskId(id).
     */
    public synchronized FailsafeServiceState reset() {
        this.state = 0;
        this.message = null;
        this.path = null;
        this.url = null;
        this.source = null;
        this.progress = 0;
        this.retryCount = 0;
        this.operation = null;
        this.taskId = null;
        return this;
    }

    public synchronized boolean isRunning() {
        // Only states 1 and 4 count as running. A freshly reset object, with state 0, returns
        // false.
        return this.state == 1 || this.state == 4;
    }

    public synchronized FailsafeServiceState setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public synchronized FailsafeServiceState setPath(String path) {
        this.path = path;
        return this;
    }

    public synchronized FailsafeServiceState setUrl(String url) {
        this.url = url;
        return this;
    }

    public synchronized FailsafeServiceState setOperation(String operation) {
        this.operation = operation;
        return this;
    }

    public synchronized FailsafeServiceState setState(int state) {
        this.state = state;
        return this;
    }

    public synchronized FailsafeServiceState setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public synchronized FailsafeServiceState setMessage(String message) {
        this.message = message;
        return this;
    }

    public synchronized FailsafeServiceState setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    @Override // android.os.Parcelable
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeString(this.message);
        dest.writeString(this.path);
        dest.writeString(this.url);
        dest.writeString(this.source);
        dest.writeInt(this.progress);
        dest.writeInt(this.retryCount);
        dest.writeString(this.operation);
        dest.writeString(this.taskId);
    }

    public synchronized FailsafeServiceState setSource(String source) {
        this.source = source;
        return this;
    }
}
