package app.director.database;

/**
 * Mutable key and long timestamp pair whose fields are public and unchecked.
 */
public class KeyTimestamp {
	public String key;
	public long timestamp;

	public KeyTimestamp(String key, long timestamp)
	{
		this.key = key;
		this.timestamp = timestamp;
	}

	public String getKey() { return key; }
	public long getTimestamp() { return timestamp; }

	public void setKey(String key) { this.key = key; }
	public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

	/**
	 * As a row of PENDING_NOTIFICATION_MARK: the key is the notification id and the timestamp the
	 * time it was marked read, 0 for unread.
	 */
	public String getId() { return key; }
	public long getReadAt() { return timestamp; }

	public void setId(String id) { this.key = id; }
	public void setReadAt(long readAt) { this.timestamp = readAt; }
}
