package com.wi.director.dao.generated;

import app.template.WorkItemKind;

/**
 * A JOB_TEMPLATES row as the job manager reads it: the template's id, the internal version its
 * cached copy is keyed by, and its references. InternalJobTemplateDao reads rows as this class;
 * the fields are those of InternalJobTemplate.
 */
public class InternalTemplateInfo extends InternalJobTemplate {

    public InternalTemplateInfo(String name, String description, String command, String schedule, String timeZone,
                                long timeout, long interval, boolean splitArgs, String args, String label,
                                String owner, boolean active, long lastRunAt, int priority, boolean locked,
                                WorkItemKind jobType) {
        super(name, description, command, schedule, timeZone, timeout, interval, splitArgs, args, label, owner,
                active, lastRunAt, priority, locked, jobType);
    }

    public InternalTemplateInfo() {
    }

    /** The template id (the row's key). */
    public String getTemplateId() {
        return getName();
    }

    /** The internal version. */
    public long getVersion() {
        return getTimeout();
    }

    /** The template's references (INTERNAL_JOB_TEMPLATE_REFERENCE rows). */
    public java.util.List getReferences() {
        return getJobs();
    }

    /** The ids of the templates in a template set, comma-separated (TEMPLATE_SET_TEMPLATES). */
    public String getTemplateIds() {
        return getArgs();
    }
}
