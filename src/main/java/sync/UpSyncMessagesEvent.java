/*
 * Composite sync item for an execution record, named "UpSyncMessagesEvent::" plus the record's
 * parent id, so records sharing a parent get the same name.
 */
package sync;

import app.director.database.ExecutionRecord;

public class UpSyncMessagesEvent extends CompositeSyncItem implements MessageSync {
    public ExecutionRecord messages;

    public UpSyncMessagesEvent(ExecutionRecord messages, int state) {
        super(state, buildEventName(messages));
        this.messages = messages;
    }

    public static String buildEventName(ExecutionRecord messages) {
        return "UpSyncMessagesEvent::" + messages.getParentId();
    }
}
