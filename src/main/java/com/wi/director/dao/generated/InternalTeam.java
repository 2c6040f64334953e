/*
 * Holds one team record (name, label, code, summary and two raw lists of members and attachments)
 * with plain getters and setters, plus a transient link to a DaoSession and the team DAO that
 * attachSession takes from it. The two nested classes are ListCodec subclasses bound to
 * NumberUnitQuantity and CompletionCode elements.
 */
package com.wi.director.dao.generated;

import app.completion.CompletionCode;
import app.director.database.DaoSession;
import app.director.database.ListCodec;
import app.model.NumberUnitQuantity;

import java.util.List;

public class InternalTeam {
    /**
     * Transient, so Java serialization skips the session and the DAO; attachSession is the only
     * place either is set.
     */
    private transient DaoSession session;
    private transient InternalTeamDao teamDao;

    private String name;
    private String label;
    private String code;
    private String summary;

    /**
     * Stored exactly as passed to the constructor or setter, so getMembers hands back that same
     * list reference.
     */
    private List members;

    private List attachments;

    public InternalTeam(String n, String l, String c, String s, List m, List a) {
        name = n;
        label = l;
        code = c;
        summary = s;
        members = m;
        attachments = a;
    }

    public void attachSession(DaoSession session) {
        this.session = session;
        // A null session clears both links instead of failing on session.teamDao().
        this.teamDao = session != null ? session.teamDao() : null;
    }

    public List getMembers() {
        return this.members;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public List getAttachments() {
        return this.attachments;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getCode() {
        return this.code;
    }

    public void setMembers(List members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAttachments(List attachments) {
        this.attachments = attachments;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Codec for lists whose elements are NumberUnitQuantity; the element class goes to the
     * ListCodec constructor.
     */
    public static class ListTypeAdapter extends ListCodec {
        public ListTypeAdapter() {
            super(NumberUnitQuantity.class);
        }
    }

    public static class ItemTypeAdapter extends ListCodec {
        public ItemTypeAdapter() {
            super(CompletionCode.class);
        }
    }
}
