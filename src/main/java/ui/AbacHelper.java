/*
 * Static helpers that build ABAC resolution requests keyed by requestKey, turn attribute value
 * labels into UserRole values, and filter, strip or merge attribute lists by label or id.
 * AbacManager uses them in three ways: buildJobRequests and buildUserRequests produce the
 * key-to-request maps it sends to the attribute service, findRoleGroup and toRoleTypes derive a
 * team's roles, and removeRoles backs getRoles. Raw List and Map arguments are cast to their
 * element types inside each loop, so a list holding other types fails with ClassCastException
 * during iteration.
 */
package ui;

import abac.AbacAttribute;
import abac.AbacAttributeValue;
import abac.AbacResolutionRequest;
import abac.Action;
import abac.Actor;
import abac.EntityType;

import app.util2.CollectionUtils;
import collections.ItemFilter;

import com.wi.director.dao.generated.JobDefinition;

import app.idmapper.IdMapper;

import app.jobs.JobType;

import query.UserRole;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbacHelper {

    /**
     * The job id passes through IdMapper.toLocalId (the id the server knows) before use. One VIEW request is built per template,
     * keyed by requestKey.
     */
    public static Map buildJobRequests(String entityId, List jobs, String teamId) {
        Map result = new HashMap();
        Actor entity = new Actor(IdMapper.toLocalId(entityId), EntityType.JOB);
        for (JobDefinition job : (List<JobDefinition>) jobs) {
            Actor tpl = new Actor(job.getName(), EntityType.METADATA);
            AbacResolutionRequest req = new AbacResolutionRequest(tpl, entity, Action.VIEW, teamId);
            // The key comes from the request's hash code, so two requests with equal hash codes
            // share one entry and the later template replaces the earlier.
            result.put(requestKey(req), req);
        }

        return result;
    }

    /**
     * Builds four team-level checks for one user, each with an empty subject id: CREATE on JOB and
     * ISSUE, and VIEW on JOB_TEMPLATE and TEMPLATE_SET. AbacManager.isAllowed later looks answers
     * up by an equal request, so any other action and type pair has no cached answer.
     */
    public static Map buildUserRequests(String userId, String teamId) {
        Map result = new HashMap();
        AbacResolutionRequest[] requests = {
                new AbacResolutionRequest(new Actor("", EntityType.JOB), new Actor(userId, EntityType.USER), Action.CREATE, teamId),
                new AbacResolutionRequest(new Actor("", EntityType.ISSUE), new Actor(userId, EntityType.USER), Action.CREATE, teamId),
                new AbacResolutionRequest(new Actor("", EntityType.JOB_TEMPLATE), new Actor(userId, EntityType.USER), Action.VIEW, teamId),
                new AbacResolutionRequest(new Actor("", EntityType.TEMPLATE_SET), new Actor(userId, EntityType.USER), Action.VIEW, teamId)
        };

        for (AbacResolutionRequest req : Arrays.asList(requests)) {
            result.put(requestKey(req), req);
        }
        return result;
    }

    /**
     * Keeps only values whose label exactly matches one of the four names in roleTypeOf, in input
     * order; input that isEmptyList reports as empty yields a new empty list.
     */
    public static List toRoleTypes(List values) {
        List result = new ArrayList();
        if (StringUtils.isEmptyList(values)) {
            return result;
        }

        for (AbacAttributeValue value : (List<AbacAttributeValue>) values) {
            UserRole roleType = roleTypeOf(value.getLabel());
            if (roleType != null) {
                result.add(roleType);
            }
        }

        return result;
    }

    /**
     * Case-sensitive match against the enum names held in RoleNames; PARSABLE_ADMIN and any other
     * label return null, which toRoleTypes drops.
     */
    private static UserRole roleTypeOf(String value) {
        if (RoleNames.roleAdmin.equals(value)) {
            return UserRole.ADMIN;
        }
        if (RoleNames.roleAuthor.equals(value)) {
            return UserRole.AUTHOR;
        }
        if (RoleNames.roleJobCreator.equals(value)) {
            return UserRole.JOBCREATOR;
        }
        if (RoleNames.roleExecutor.equals(value)) {
            return UserRole.EXECUTOR;
        }
        return null;
    }

    /**
     * A repeated id keeps the last attribute, and a null list gives an empty map.
     */
    public static Map toRoleMap(List roles) {
        Map map = new HashMap();
        if (roles != null) {
            for (AbacAttribute attribute : (List<AbacAttribute>) roles) {
                map.put(attribute.getId(), attribute);
            }
        }
        return map;
    }


    /**
     * Returns null rather than an empty list when names is empty. Otherwise the result has one
     * entry per name in the order of names, taking the first value with that label and skipping
     * names that match nothing, so a name given twice adds its value twice.
     */
    public static List filterByNames(List list, Collection names) {
        List result = (StringUtils.isNotEmpty(names) ? new ArrayList() : null);
        if (result != null) {

            for (final String name : (Collection<String>) names) {
                AbacAttributeValue value = (AbacAttributeValue) CollectionUtils.findFirst(list, new ItemFilter<AbacAttributeValue>() {
                    public boolean apply(AbacAttributeValue value) {
                        return name.equals(value.getLabel());
                    }
                });
                if (value != null) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    public static EntityType issueOrJobType(JobType type) {
        return (JobType.Issue.equals(type) ? EntityType.ISSUE : EntityType.JOB);
    }

    public static String requestKey(AbacResolutionRequest req) {
        return Integer.toString(req.hashCode());
    }

    /**
     * Returns the first attribute labelled exactly "Role", or null when the list is empty or none
     * matches.
     */
    public static AbacAttribute findRoleGroup(List attributes) {
        return (StringUtils.isEmptyList(attributes) ? null : (AbacAttribute) CollectionUtils.findFirst(attributes, new ItemFilter<AbacAttribute>() {
            public boolean apply(AbacAttribute item) {
                return "Role".equals(item.getLabel());
            }
        }));
    }

    /**
     * Works on a copy so the caller's list, often the cached team list itself, is left unchanged.
     */
    public static List removeRoles(List attributes) {
        List copy = new ArrayList(attributes);
        CollectionUtils.removeMatching(copy, new ItemFilter<AbacAttribute>() {
            public boolean apply(AbacAttribute item) {
                return "Role".equals(item.getLabel());
            }
        });
        return copy;
    }

    /**
     * Labels come back sorted in natural string order; empty input gives an empty list.
     */
    public static List collectNames(List values) {
        List names = new ArrayList();
        if (StringUtils.isNotEmpty(values)) {
            for (AbacAttributeValue value : (List<AbacAttributeValue>) values) {
                names.add(value.getLabel());
            }
        }
        Collections.sort(names);
        return names;
    }

    public static Map mergeRoleGroups(Map map, List all, List role) {
        return mergeRoles(map, all, toRoleMap(role));
    }

    /**
     * Returns map untouched, possibly null, when role or all is empty. Otherwise, for each
     * attribute in all whose id is a key of role, it stores a new attribute with all's id and
     * label but a fresh copy of role's values. Example: all holding ("a","Team") and role mapping
     * "a" to values [x] puts ("a","Team",[x]) under "a". Entries under other ids are kept.
     */
    public static Map mergeRoles(Map map, List all, Map role) {
        if (StringUtils.isEmptyMap(role) || StringUtils.isEmptyList(all)) {
            return map;
        }
        if (map == null) {
            map = new HashMap();
        }
        for (AbacAttribute attribute : (List<AbacAttribute>) all) {
            AbacAttribute r = (AbacAttribute) role.get(attribute.getId());
            if (r != null) {
                List values = new ArrayList(r.getValues());
                AbacAttribute tmp = new AbacAttribute(attribute.getId(), attribute.getLabel(), values);
                map.put(attribute.getId(), tmp);
            }
        }
        return map;
    }
}
