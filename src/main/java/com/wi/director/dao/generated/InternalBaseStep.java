/*
 * Represents one stored step, a node in a step tree, as a mutable entity whose scalar fields come
 * from the constructor or setters; the nested converter classes set up codecs for its StepImpl,
 * DescripWrapper, StepDescriptionElement-list and MetadataEntry-based members. Relations load
 * lazily: attach stores a DaoSession, after which loadChildren queries steps by childrenKey and
 * loadParent loads the step keyed by parentStepId. Calling either before attach, or after
 * attach(null), throws DaoException. The child list stays cached until clearChildren resets it,
 * while the parent is reloaded when its key changes. The alias accessors at the end expose the
 * same fields under column-oriented names.
 */
package com.wi.director.dao.generated;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import app.director.database.DaoSession;
import app.director.database.ListCodec;
import app.director.database.ObjectCodec;
import app.director.database.ObjectMapCodec;
import app.reference.DescripWrapper;
import app.step.Step;
import app.step.StepDescriptionElement;
import app.step.StepGroup;
import app.step.StepImpl;
import logger.SdkLogger;
import metadata.MetadataEntry;
import org.greenrobot.greendao.DaoException;

public class InternalBaseStep implements JobStep {

    private static SdkLogger logger = new SdkLogger("InternalBaseStep");
    private String stepId;
    private String title;
    private String ownerId;
    private String parentStepId;
    private String notes;
    private int order;
    private boolean enabled;
    private boolean hidden;
    private boolean selected;
    private StepImpl stepImpl;
    private List children;
    private DescripWrapper stepData;
    private Map properties;
    private String childrenKey;
    private int level;
    private String tag;
    private boolean ready;
    private boolean flagged;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Set together with daoSession by attach and null when detached; the loaders themselves go
     * through daoSession.baseStepDao() rather than this field.
     */
    private transient InternalBaseStepDao dao;

    /**
     * Null means the child list has not been loaded yet or was cleared; loadChildren fills it once
     * and later calls return that same list.
     */
    private List cachedChildren;

    /**
     * Key the cached parent was loaded with; loadParent compares it with parentStepId to decide
     * whether parent must be fetched again.
     */
    private transient String parentKey;
    private InternalBaseStep parent;

    public InternalBaseStep(String stepId, String title, String ownerId, String parentStepId, String notes, int order, boolean enabled, boolean hidden, boolean selected, StepImpl stepImpl, List children, DescripWrapper stepData, Map properties, String childrenKey, int level, String tag, boolean ready, boolean flagged) {
        this.stepId = stepId;
        this.title = title;
        this.ownerId = ownerId;
        this.parentStepId = parentStepId;
        this.notes = notes;
        this.order = order;
        this.enabled = enabled;
        this.hidden = hidden;
        this.selected = selected;
        this.stepImpl = stepImpl;
        this.children = children;
        this.stepData = stepData;
        this.properties = properties;
        this.childrenKey = childrenKey;
        this.level = level;
        this.tag = tag;
        this.ready = ready;
        this.flagged = flagged;
    }

    /** Binds this entity to a session and its DAO. */
    public void attach(DaoSession daoSession) {
        // Passing null detaches the entity: both fields become null and the lazy loaders then
        // throw.
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.baseStepDao() : null;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getParentStepId() {
        return parentStepId;
    }

    public void setParentStepId(String parentStepId) {
        this.parentStepId = parentStepId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public StepImpl getStepImpl() {
        return stepImpl;
    }

    public void setStepImpl(StepImpl stepImpl) {
        this.stepImpl = stepImpl;
    }

    public List getChildren() {
        return children;
    }

    public void setChildren(List children) {
        this.children = children;
    }

    public DescripWrapper getStepData() {
        return stepData;
    }

    public void setStepData(DescripWrapper stepData) {
        this.stepData = stepData;
    }

    public Map getProperties() {
        return properties;
    }

    public void setProperties(Map properties) {
        this.properties = properties;
    }

    /** To-many relationship, resolved on first access. */
    public List loadChildren() {
        // The query runs outside the lock, so two threads racing on the first call may both query;
        // the synchronized re-check keeps whichever result was published first, so every caller
        // gets one list instance.
        if (cachedChildren == null) {
            final DaoSession session = daoSession;
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Children are matched by childrenKey, not stepId: with childrenKey "a1" this returns
            // the steps whose parent job base step id is "a1".
            final List childrenNew = session.baseStepDao().queryByParentJobBaseStepId(this.childrenKey);
            synchronized (this) {
                if (cachedChildren == null) {
                    cachedChildren = childrenNew;
                }
            }
        }
        return cachedChildren;
    }

    public String getChildrenKey() {
        return childrenKey;
    }

    public void setChildrenKey(String childrenKey) {
        this.childrenKey = childrenKey;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean getFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /** To-one relationship, resolved on first access. */
    public InternalBaseStep loadParent() {
        String __key = this.parentStepId;
        // Reloads when nothing has been loaded yet or when parentStepId is not the same String
        // reference as the last key, since != compares identity; after setParentStepId the next
        // call fetches the new parent.
        if (parentKey == null || parentKey != __key) {
            DaoSession session = daoSession;
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InternalBaseStep parentNew = (InternalBaseStep) session.baseStepDao().load(__key);
            // Parent and key are written together under the lock so they change as a pair.
            synchronized (this) {
                parent = parentNew;
            	parentKey = __key;
            }
        }
        return parent;
    }

	public boolean hasNoParent() {
		// Both null and the empty string count as no parent, so either one marks a root step for
		// isRoot.
		return TextUtils.isEmpty(parentStepId);
	}

    public Step getStepImplView() {
    	// Null unless stepImpl exists and reports isStep(); the group accessor below likewise
    	// requires isGroup().
    	return hasStepImpl() ? stepImpl.getStep() : null;
    }
    
    public StepGroup getStepImplAction() {
    	return hasActiveImpl() ? stepImpl.getGroup() : null;
    }
    
	public boolean hasStepImpl() {
		return stepImpl != null && stepImpl.isStep();
	}
	
	public boolean hasActiveImpl() {
		return stepImpl != null && stepImpl.isGroup();
	}

	public static class DataConverter extends ObjectCodec {
		public DataConverter() {
			super(DescripWrapper.class);
		}
	}

	public static class GroupConverter extends ListCodec {
		public GroupConverter() {
			super(StepDescriptionElement.class);
		}
	}

	public static class StepImplConverter extends ObjectCodec {
		public StepImplConverter() {
			super(StepImpl.class);
		}

		/** Returns null for missing or empty data. */
		public StepImpl fromBytesOrNull(byte[] bytes) {
			// Zero-length input is treated like null, so an empty BLOB becomes a null StepImpl
			// instead of being passed to the base codec.
			if (bytes == null || bytes.length == 0) {
				getLogger().logVerbose("stepImpl is null");
				return null;
			}
			return (StepImpl) super.fromBytes(bytes);
		}
	}
	
	public static class ProviderConverter extends ObjectMapCodec {
		public ProviderConverter() {
			super(MetadataEntry.class);
		}
	}

	/**
	 * Package-level static access lets the static nested converters log through the one shared
	 * logger.
	 */
	static SdkLogger getLogger() {
		return logger;
	}

	/**
	 * Synchronized on the same monitor as the publish step in loadChildren; the next loadChildren
	 * call queries again.
	 */
	public synchronized void clearChildren() {
		this.cachedChildren = null;
	}

    /*
     * The BASE_STEP column names for the members above, as the job manager, the sync and the
     * step state manager use them.
     */

    public String getJobBaseStepId() {
        // The same value that loadChildren passes to its query.
        return childrenKey;
    }

    /** The ID column. */
    public String getId() {
        // Returns title, as getGroupId below also does.
        return title;
    }

    /** The id of the group this step is. */
    public String getGroupId() {
        return title;
    }

    public String getParentId() {
        // Returns ownerId, whereas isRoot and loadParent read parentStepId.
        return ownerId;
    }

    public String getClientId() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isRoot() {
        return hasNoParent();
    }

    public List getSteps() {
        // Delegates to the lazy loader, so it needs an attached session and returns the cached
        // list once loaded.
        return loadChildren();
    }

    public boolean hasDefinition() {
        return hasStepImpl();
    }

    public Step getDefinition() {
        return getStepImplView();
    }

}
