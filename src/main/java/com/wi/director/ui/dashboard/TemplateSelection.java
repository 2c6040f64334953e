/*
 * Serializable holder for a finished selection: the selected templates and jobs keyed by id, plus
 * an optional list of members. The getters return new lists sorted by display text and leave the
 * maps unchanged. The class also declares the two callback interfaces the dashboard classes share,
 * one for changing the selection and one for redrawing after it changes.
 */
package com.wi.director.ui.dashboard;

import com.wi.director.dao.generated.InternalJobTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.query.TemplateUnion;

public class TemplateSelection implements Serializable {

    private Map templatesById;
    private Map jobsById;
    private List members;

    /**
     * The members list is set only through this constructor; after the two-map constructor,
     * getMembers returns null.
     */
    public TemplateSelection(Map templatesById, Map jobsById, List members) {
        this(templatesById, jobsById);
        this.members = members;
    }

    public TemplateSelection(Map templatesById, Map jobsById) {
        this.templatesById = templatesById;
        this.jobsById = jobsById;
    }

    /**
     * A fresh copy is sorted on each call, so callers may change it without touching the map.
     */
    public Collection getTemplates() {
        List sortedList = new ArrayList(templatesById.values());
        Collections.sort(sortedList, templateComparator);
        return sortedList;
    }

    public int getTemplateCount() {
        return templatesById.size();
    }

    public List getMembers() {
        return members;
    }

    public Collection getJobs() {
        List sortedList = new ArrayList(jobsById.values());
        Collections.sort(sortedList, jobComparator);
        return sortedList;
    }

    public int getJobCount() {
        return jobsById.size();
    }

    /**
     * Implemented by TemplateSelectionController; keys are template names or template and set ids.
     */
    interface SelectionListener {
        void removeSelection(String key);
        boolean isSelectionMode();
        void addTemplate(InternalJobTemplate tpl);
        void addJob(TemplateUnion jt);
        boolean isIdSelected(String id);
        boolean isSelected(String filename);
    }


    interface RefreshListener {
        void onRefresh();
    }


    /**
     * Orders InternalJobTemplate values by their description, which the item adapter shows as the
     * title.
     */
    private static final Comparator templateComparator = new Comparator<InternalJobTemplate>() {
        @Override
        public int compare(InternalJobTemplate o1, InternalJobTemplate o2) {
            return o1.getDescription().compareTo(o2.getDescription());
        }
    };

    /**
     * Orders unions by the title of the held template, or otherwise of the held set.
     */
    private static final Comparator jobComparator = new Comparator<TemplateUnion>() {
        @Override
        public int compare(TemplateUnion o1, TemplateUnion o2) {
            String description1 = o1.isTemplate() ? o1.getTemplate().getTitle() : o1.getTemplateSet().getTitle();
            String description2 = o2.isTemplate() ? o2.getTemplate().getTitle() : o2.getTemplateSet().getTitle();
            return description1.compareTo(description2);
        }
    };
}
