/*
 * Carries one notification row; most fields are public and also reachable through accessors, while
 * extra is reachable only through its accessor. The no-argument constructor leaves every field
 * null, and KindConverter maps DeviationCode values through EnumCodec.
 */
package com.wi.director.dao.generated;

import app.director.database.EnumCodec;
import app.jobs.DeviationCode;

public class NotificationRecord {

    public Long noteId;
    public String body;
    public String sender;
    public String channel;
    public DeviationCode kind;
	private String extra;

    public NotificationRecord() {
    }

    public NotificationRecord(
		Long noteId,
		String body,
		String sender,
		String channel,
		DeviationCode kind,
		String extra) {
        this.noteId = noteId;
        this.body = body;
        this.sender = sender;
        this.channel = channel;
        this.kind = kind;
        this.extra = extra;
    }

    public String getBody() {
		return body;
	}

    public Long getNoteId() {
		return noteId;
	}

    public String getExtra() {
		return extra;
	}

    public String getSender() {
		return sender;
	}

    public String getChannel() {
		return channel;
	}

     public DeviationCode getKind() {
		return kind;
	}

     public void setBody(String body) {
		this.body = body;
	}

    public void setNoteId(Long noteId) {
		this.noteId = noteId;
	}

    public void setExtra(String extra) {
		this.extra = extra;
	}

    public void setSender(String sender) {
		this.sender = sender;
	}

    public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setKind(DeviationCode kind) {
		this.kind = kind;
	}

	static class KindConverter extends EnumCodec {
		
		public KindConverter() {
			// The codec is built from every DeviationCode constant, in the declaration order that
			// values() returns.
			super(DeviationCode.values());
		}
		
		/**
		 * Supplies null as the codec's default value instead of any DeviationCode constant, so
		 * that default leaves the kind empty.
		 */
		@Override
		protected DeviationCode defaultValue() {
			return null;
		}
		
	}
	
}
