/*
 * Saves trees of steps to greenDAO tables and reads steps and their open issue links back.
 * saveSteps calls buildSyncPlan, which walks the tree breadth-first and compares each step's
 * hashCode plus sort order with the stepHashes cache; it collects step rows, ancestor rows with
 * depths, template parameter links and metadata groups, then writes them all in one transaction.
 * loadStepHashes fills the cache from BASE_STEP; until it does, the cache is empty and every step
 * counts as new. Reads use precompiled parent queries, and raw SQL that joins through the closure
 * table to scope issue links to a subtree.
 */
package app.jobs2;

import android.database.Cursor;
import android.text.TextUtils;

import app.director.database.Closure;
import app.director.database.DaoSession;

import app.mapping.RecordMapper;

import app.model.NumberConstraints;

import app.reference.AccessRights;
import app.reference.DataSheetRef;
import app.reference.JobMetadataRef;
import app.reference.ReferenceUnion;

import app.step.BaseStep;
import app.step.Field2;
import app.step.SourceTemplateRef;
import app.step.StepDescriptionElement;
import app.step.StepGroup;
import app.step.StepImpl;

import app.util2.StringUtils;

import api.error.ErrorCode;
import api.error.SystemException;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalBaseStepDao;
import com.wi.director.dao.generated.InternalIssueJobLinkDao;
import com.wi.director.dao.generated.JobGroup;
import com.wi.director.dao.generated.JobParameters;
import com.wi.director.dao.generated.StepClosureEntryDao;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import logger.Logger;
import logger.SdkLogger;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Business layer for the persistence of {@link BaseStep}
 */
public class BaseStepManager {

	/**
	 * Created by initLogger during construction; a subclass that overrides initLogger supplies its
	 * own.
	 */
	protected Logger logger;
	protected UserPreferences stepSettings;
	/**
	 * Maps a job base step id to the hashCode plus sort order last written for it. loadStepHashes
	 * writes it under lock and saveSteps writes it under the manager's own monitor, so the map
	 * itself must tolerate concurrent puts.
	 */
	protected Map<String, Integer> stepHashes = new ConcurrentHashMap<>();

	private final InternalBaseStepDao baseStepDao;
	private final InternalIssueJobLinkDao issueJobLinkDao;
	/**
	 * Built once with a "?" placeholder; every use goes through forCurrentThread, so each thread
	 * gets its own instance to bind parameters on.
	 */
	private Query childStepQuery, jobStepQuery;

	private final DaoSession daoSession;
	/**
	 * Guards only the bulk cache load in loadStepHashes.
	 */
	private final Object lock = new Object();

	/**
	 * Holds one entity selected for writing.
	 */
	private class StepEntry {
		InternalBaseStep entity;
	}

	/**
	 * Output of buildSyncPlan, which saveSteps writes inside a single transaction.
	 */
	class SyncPlan {
		/** Rows de {CHILD, ANCESTOR, DEPTH} de los pasos nuevos o cambiados. */
		List	closureEntries;
		/** Pasos con hash nuevo o cambiado; vacía si todos cachedos eran correctos. */
		List	stepEntries;
		/** Parámetros de las plantillas de origen de los pasos. */
		List	jobLinks;
		/** Metadatos de plantilla. Vacío si los steps no han cambiado. */
		Map	metadata;

		SyncPlan(List closureEntries, List stepEntries, List jobLinks, Map metadata) {
			this.closureEntries = closureEntries;
			this.stepEntries	= stepEntries;
			this.jobLinks		= jobLinks;
			this.metadata		= metadata;
		}

		/**
		 * Template links are collected for every step, changed or not, so a tree with snapshotted
		 * template values always reports changes.
		 */
		boolean hasChanges() {
			return StringUtils.isNotEmpty(closureEntries) || StringUtils.isNotEmpty(stepEntries) || StringUtils.isNotEmpty(jobLinks) || StringUtils.isNotEmptyMap(metadata);
		}
	}

	private Database getDatabase() {
		return daoSession.getDatabase();
	}

	public static BaseStepManager getInstance() {
		return DirectorApp.getInstance2().getEventRepository();
	}

	/**
	 * The DAOs must be assigned before the query builders run, because both init methods read
	 * baseStepDao.
	 */
	public BaseStepManager(DaoSession daoSession, UserPreferences stepSettings) {

		this.daoSession = daoSession;
		this.baseStepDao = daoSession.baseStepDao();
		this.issueJobLinkDao = daoSession.issueJobLinkDao();
		this.stepSettings = stepSettings;
		initLogger();
		initSortedChildQuery();
		initJobQuery();
	}

	protected void initLogger() {
		logger = new SdkLogger("BaseStepManager");
	}

	/**
	 * Convierte un {@link BaseStep} en la entidad {@link InternalBaseStep}, lista para persistir
	 * en la base de datos.
	 */
	/**
	 * Gives every step of the tree under root, root included, the ids it is stored under in the
	 * job: a step without a job base step id gets one made of the job id and its own id, and each
	 * child points at its parent.
	 */
	public void assignJob(BaseStep root, String jobId) {
		if (root == null) {
			return;
		}
		// An existing id is kept, so a second call changes nothing; job "J" and step "7" give
		// "J_7".
		if (StringUtils.isEmpty(root.getJobBaseStepId())) {
			root.setJobBaseStepId(jobId + "_" + root.getId());
		}
		List<BaseStep> children = root.getChildren();
		if (children != null) {
			for (BaseStep child : children) {
				child.setParentId(root.getId());
				// The root's id is settled above before this loop, so each child always receives a
				// non-empty parent job base step id.
				child.setParentJobBaseStepId(root.getJobBaseStepId());
				assignJob(child, jobId);
			}
		}
	}

	/**
	 * The stored hash is the bare hashCode, with sortOrder in its own column; loadStepHashes adds
	 * the two back together to rebuild the cache value. impl must be non-null because isSetStep is
	 * read from it.
	 */
	public static InternalBaseStep toDaoEntity(BaseStep stepEntity, int sortOrder) {

		return new InternalBaseStep(
			stepEntity.getHierarchyPosition(),
			stepEntity.getId(),
			stepEntity.getParentId(),
			stepEntity.getParentJobBaseStepId(),
			stepEntity.getTitle(),
			sortOrder,
			stepEntity.impl.isSetStep(),
			stepEntity.isComponent,
			stepEntity.isStartHidden(),
			stepEntity.impl,
			stepEntity.getDescrip(),
			stepEntity.getTitleWrapper(),
			stepEntity.getMetadataById(),
			stepEntity.getJobBaseStepId(),
			stepEntity.hashCode(),
			stepEntity.getClientId(),
			stepEntity.isClientGeneratedIds(),
			stepEntity.isBlocking()
		);
	}

	/**
	 * Swaps in the child with the same job base step id at the same index; a parent without
	 * children gets a new one-item list, and if no id matches the list is left as it is. The
	 * parent passed in is changed and returned.
	 */
	private BaseStep replaceChildStep(BaseStep parent, BaseStep modifiedChild) {

		List<BaseStep> children = parent.getChildren();
		if (StringUtils.isEmpty(children)) {

			List<BaseStep> tmpChildren = new ArrayList<>();
			tmpChildren.add(modifiedChild);
			parent.setChildren(tmpChildren);
		}
		else {
			for (int i = 0; i < children.size(); i++) {
				BaseStep child = children.get(i);
				if (child.getJobBaseStepId().equals(modifiedChild.getJobBaseStepId())) {

					children.remove(i);
					children.add(i, modifiedChild);
					break;
				}
			}
		}
		return parent;
	}

	/**
	 * Adds to the given child step ids those of the closure entries found under the given parent step.
	 */
	public Set collectClosureIds(Set childStepIds, String parentStepId) {

		List entries = daoSession.stepClosureEntryDao()
			.queryBuilder()
			.where(
				StepClosureEntryDao.Properties.ParentBaseStepId.eq(parentStepId),
				StepClosureEntryDao.Properties.ChildBaseStepId.in(childStepIds)
			)
			.list();
		// Starts from a copy, so the caller's set is not changed, and ids that repeat collapse
		// into one.
		Set result = new HashSet<>(childStepIds);
		for (Closure entry : (List<Closure>)entries) {
			result.add(entry.getStepId());
		}
		return result;
	}

	/**
	 * Rebuilds the branch from childStep up to parentStep by using the closure depth between them
	 * to decide how many levels remain.
	 */
	public BaseStep moveStep(BaseStep parentStep, BaseStep childStep, RecordMapper recordMapper)
		throws SystemException {

		final Closure ancestorCount = (Closure) daoSession.stepClosureEntryDao()
			.queryBuilder()
			.where(
				StepClosureEntryDao.Properties.ParentBaseStepId.eq(parentStep.getJobBaseStepId()),
				StepClosureEntryDao.Properties.ChildBaseStepId.eq(childStep.getJobBaseStepId())
			)
			.unique();

		Integer ancestorLevel = null;
		if (ancestorCount != null) {
			ancestorLevel = ancestorCount.getCount();
		}
		// A missing closure row or a depth below 1 means childStep is not under parentStep, which
		// is reported as a bad request.
		if (ancestorLevel == null || ancestorLevel < 1) {
			String msg = BaseApplication.getAppContext().getString(R.string.could_not_find_parent);
			throw new SystemException(ErrorCode.BAD_REQUEST, msg, msg, null, null);
		}
		if (ancestorLevel == 1) {
			return replaceChildStep(parentStep, childStep);
		}
		else {
			// For depth 3 (c under b under a under p): b is loaded and c is swapped into it, then
			// the call repeats with b at depth 2, then with a at depth 1, which is finally swapped
			// into p. Each level costs one closure query and one load.
			InternalBaseStep grandParent = findStepById(childStep.getParentJobBaseStepId());
			BaseStep mappedParent	  = recordMapper.mapRecord(grandParent);
			mappedParent	  = replaceChildStep(mappedParent, childStep);
			return moveStep(parentStep, mappedParent, recordMapper);
		}
	}

	/**
	 * Returns the given step or its nearest ancestor whose implementation is a step group.
	 */
	public static InternalBaseStep findEnabledAncestor(InternalBaseStep child) {

		InternalBaseStep ancestor = null;
		if (child != null) {

			final StepImpl impl = child.getStepImpl();
			if (impl != null && impl.isSetStepGroup())
				ancestor = child;
			// Climbs through loadParent until it finds a step group or a step with no parent;
			// returns null if neither the step nor any ancestor is a group.
			if (ancestor == null && !child.hasNoParent()) {

				final InternalBaseStep parentStep = child.loadParent();
				if (parentStep != null)
					ancestor = findEnabledAncestor(parentStep);
			}
		}
		return ancestor;
	}

	/**
	 * Genera el número jerárquico de cada paso ("1.", "2.1.", etc.) basado en la posición dentro
	 * del árbol. Los pasos que son grupos con plantilla de origen reciben {@code ""}.
	 */
	void assignStepNumbers(BaseStep parentStep, String parentPath) {

		if (parentStep == null) {
			return;
		}
		final int childrenSize = parentStep.getChildrenSize();
		if (childrenSize == 0) {
			return;
		}

		// sortOrder counts every child, template groups included, so a sibling after a group keeps
		// its place in the count.
		int sortOrder = 0;
		final String parentPosition = parentStep.hierarchyPosition != null ? parentStep.hierarchyPosition : "";
		for (int i = 0; i < childrenSize; i++) {

			final BaseStep child = parentStep.children.get(i);
			child.parentId = parentStep.id;
			child.parentJobBaseStepId = parentStep.jobBaseStepId;
			sortOrder++;
			if (child.impl.isSetStepGroup() && child.impl.getStepGroup().isSetSourceTemplate()) {

				child.hierarchyPosition = "";
			} else {
				// A parent at "2." numbers its third child "2.3."; a parent with no position
				// numbers its first child "1.". Children of a template group restart at "1."
				// because the group's position is "".
				child.hierarchyPosition = String.format(Locale.US, "%s%d.", parentPosition, sortOrder);
			}
			assignStepNumbers(child, parentPath);
		}
	}

	private void initSortedChildQuery() {

		QueryBuilder order = baseStepDao.queryBuilder();
		// The placeholder is replaced on each call through setParameter(0, ...), and rows come
		// back ordered by SortOrder.
		order.where(InternalBaseStepDao.Properties.ParentJobBaseStepId.eq("?"));
		order.orderAsc(InternalBaseStepDao.Properties.SortOrder);
		childStepQuery = order.build();
	}

	private void initJobQuery () {

		QueryBuilder order = baseStepDao.queryBuilder();
		// Two conditions, so two parameters: index 0 is the client id and index 1 the job base
		// step id.
		order.where(InternalBaseStepDao.Properties.ClientId.eq("?"));
		order.where(InternalBaseStepDao.Properties.JobBaseStepId.eq("?"));
		jobStepQuery = order.build();
	}

	public List getChildSteps(String parentStepId) {

		return childStepQuery.forCurrentThread().setParameter(0, parentStepId).list();
	}

	/**
	 * Reaches only two levels: each direct child is followed by its own children, looked up by the
	 * child's children key. Steps deeper than grandchildren are not returned.
	 */
	public List getDescendantSteps(String parentStepId) {

		List descendants	 = new ArrayList();
		final List firstLevel  = getChildSteps(parentStepId);
		for (InternalBaseStep firstLevelStep : (List<InternalBaseStep>)firstLevel) {

			descendants.add(firstLevelStep);
			descendants.addAll(
				childStepQuery.forCurrentThread().setParameter(0, firstLevelStep.getChildrenKey()).list()
			);
		}
		return descendants;
	}

	public int countIssueLinks(String stepToLookId, String jobId) {

		long issueCount = 0;

		final InternalBaseStep selected = baseStepDao.load(stepToLookId);
		// An unknown step or a root step counts the whole job: links whose issue is not completed
		// and whose own IS_COMPLETED flag is not 1.
		if (selected == null || selected.hasNoParent()) {
			DatabaseStatement statement = null;
			try {
				final String sql = "SELECT COUNT(*) as count " +
					"from IssueJobLink as T " +
					"LEFT JOIN JOB J1 ON T.\"ISSUE_ID\"=J1.\"id\" " +
					"WHERE T.\"JOB_ID\"=? AND (J1.\"COMPLETED_AT\" IS NULL OR J1.\"COMPLETED_AT\"=0) AND T.IS_COMPLETED != 1 ORDER BY T.'ISSUE_CREATED_AT' DESC";

				statement = getDatabase().compileStatement(sql);
				statement.bindString(1, jobId);
				issueCount = statement.simpleQueryForLong();
			}
			finally {
				// Closed in finally, so the statement is freed even when compiling or querying
				// throws.
				if (statement != null)
					statement.close();
			}
		}
		else {

			// For a step inside the tree, links are reached through their job pointer's step and
			// the closure rows whose parent is the selected step, so links anywhere in its subtree
			// are counted.
			DatabaseStatement statement = null;
			try {
				final String sql = "SELECT COUNT(*) as count " +
					"from IssueJobLink as T " +
					"JOIN InternalJobPtr J1 ON T.\"JOB_PTR_ID\"=J1.\"_id\" " +
					"JOIN STEP_CLOSURE_ENTRY SCE ON J1.\"JOB_BASE_STEP_ID\"=SCE.\"CHILD_BASE_STEP_ID\" " +
					"LEFT JOIN JOB J3 ON T.\"ISSUE_ID\"=J3.\"id\" " +
					"WHERE T.\"JOB_ID\"=? AND SCE.\"PARENT_BASE_STEP_ID\"=? AND (J3.\"COMPLETED_AT\"=0 OR J3.\"COMPLETED_AT\" is NULL) ORDER BY "
					+
					InternalIssueJobLinkDao.Properties.IssueCreatedAt.columnName + " DESC";

				statement = getDatabase().compileStatement(sql);
				statement.bindString(1, jobId);
				statement.bindString(2, stepToLookId);
				issueCount = statement.simpleQueryForLong();
			}
			finally {
				if (statement != null)
					statement.close();
			}
		}

		// COUNT(*) comes back as a long and is narrowed here.
		return (int) issueCount;
	}

	public List getIssueLinks(String stepToLookId, String jobId) {

		final InternalBaseStep selected = baseStepDao.load(stepToLookId);

		// Uses the same WHERE clauses as countIssueLinks, so for the same arguments the count
		// matches the list size; change both together.
		if (selected == null || (selected.hasNoParent())) {
			//Sin paso o paso raíz: todos los enlaces abiertos del trabajo
			return issueJobLinkDao.queryRaw(
				" LEFT JOIN JOB J1 ON T.\"ISSUE_ID\"=J1.\"id\" " +
					"WHERE T.\"JOB_ID\"=? AND (J1.\"COMPLETED_AT\" IS NULL OR J1.\"COMPLETED_AT\"=0) AND T.IS_COMPLETED != 1 ORDER BY T.'ISSUE_CREATED_AT' DESC",
				jobId
			);
		}
		else {

			// greenDAO's queryRaw puts "SELECT ... FROM" the link table with alias T in front of
			// this text, which is why it begins with the joins.
			return issueJobLinkDao.queryRaw(
				"JOIN InternalJobPtr J1 ON T.\"JOB_PTR_ID\"=J1.\"_id\" " +
					"JOIN STEP_CLOSURE_ENTRY SCE ON J1.\"JOB_BASE_STEP_ID\"=SCE.\"CHILD_BASE_STEP_ID\" " +
					"LEFT JOIN JOB J3 ON T.\"ISSUE_ID\"=J3.\"id\" " +
					"WHERE T.\"JOB_ID\"=? AND SCE.\"PARENT_BASE_STEP_ID\"=? AND (J3.\"COMPLETED_AT\"=0 OR J3.\"COMPLETED_AT\" is NULL) ORDER BY "
					+
					InternalIssueJobLinkDao.Properties.IssueCreatedAt.columnName + " DESC",
				jobId,
				stepToLookId
			);
		}
	}

	public InternalBaseStep findStepById(String stepId) {

		return baseStepDao.load(stepId);
	}

	/**
	 * Gets the first level step with the specified JOB_BASE_STEP_ID together with its child steps
	 */
	public List getStepsByParentId(String parentJobId, String parentJobBaseStepId) {

		List descendants	 = new ArrayList();
		final List firstLevel  = getChildSteps(parentJobId);
		for (InternalBaseStep firstLevelStep : (List<InternalBaseStep>)firstLevel) {

			// Only the first-level step whose children key equals parentJobBaseStepId is kept,
			// followed by its children; with no match the list is empty.
			if (firstLevelStep.getChildrenKey().equals(parentJobBaseStepId)) {

				descendants.add(firstLevelStep);
				descendants.addAll(
					childStepQuery.forCurrentThread().setParameter(0, firstLevelStep.getChildrenKey()).list()
				);
			}
		}
		return descendants;
	}

	/**
	 * Checks if the base steps are loaded
	 */
	protected boolean hasCachedSteps() {

		// loadStepHashes reads the table only when this returns false.
		return stepSettings.checkDatabaseVersionChanged("base_step_manager");
	}

	/**
	 * Búsqueda del step a través del Id del JOB.
	 */
	public InternalBaseStep findStepByJobId(String jobId) {

		// Loads by primary key, the same lookup findStepById performs.
		return baseStepDao.load(jobId);
	}

	/**
	 * Checks if we have to copy temporal job table data to the properly job table.
	 */
	public void migrateTempJobTable() {
		{//Job migration from temp
			final boolean hasCopyJobTable = stepSettings.shouldCopyJobTable();
			if (hasCopyJobTable) {

				boolean tempTableExists = false;
				try {

					//Verifico si existe
					Cursor tempCheck = getDatabase().rawQuery("Select * from temp_job limit 1 ", null);
					tempCheck.close();
					tempTableExists = true;
					// The column list comes from the JOB DAO, so temp_job must have columns with
					// the same names.
					String jobProjection = TextUtils.join(",", daoSession.jobDao().getAllColumns());

					//Realizo una migración manual entre tablas
					getDatabase().execSQL("INSERT INTO JOB ( " + jobProjection + " )  SELECT " + jobProjection + " FROM temp_job");
					getDatabase().execSQL("DROP TABLE temp_job");

					//Limpio la bandera
					stepSettings.clearCopyJobTable();
				}
				catch (Exception ignore) {

					// Once the table is known to exist, a failed copy or drop keeps the flag set,
					// so the next call tries the migration again.
					if (tempTableExists) {
						logger.logError(ignore);
						return;
					}
					//Simplemente no existe
					stepSettings.clearCopyJobTable();
				}
			}
		}
	}

	public void loadStepHashes() {

		if (!hasCachedSteps()) {

			synchronized (lock) {

				Cursor c = null;
				try {
					final StringBuilder sql = new StringBuilder();
					sql.append("SELECT ")
						.append(InternalBaseStepDao.Properties.JobBaseStepId.columnName).append(", ")
						.append(InternalBaseStepDao.Properties.HashCode.columnName).append(" , ")
						.append(InternalBaseStepDao.Properties.SortOrder.columnName)
						.append(" FROM BASE_STEP");

					c = getDatabase().rawQuery(sql.toString(), null);
					while (c.moveToNext())
						stepHashes.put(c.getString(0), c.getInt(1) + c.getInt(2));
				}
				finally {

					if (c != null) c.close();
				}
			}
		}
	}

	/**
	 * Recopila todos los grupos de meta data para efectos de sincronizado de items referenciados por
	 * el flujo de trabajo
	 */
	void collectMetadata(BaseStep step, String jobId, Map groups) {

		// Scans the title, description text and notices, and for plain steps the field names,
		// units and range bounds.
		if (step.hasTitleWrapper())
			collectMetadataInto(jobId, step.getTitleWrapper().getReferences(), groups);

		if (step.hasDescrip()) {
			for (StepDescriptionElement node : (List<StepDescriptionElement>)step.getDescrip()) {

				//Collect the references embedded in the rich text
				if (node.isSetTxt()) {
					if (node.getTxt().isTextWrapperSet()) {

						collectMetadataInto(jobId, node.getTxt().getTextWrapper().getReferences(), groups);
					}
				}
				if (node.isSetNotice()) {
					if (node.getNotice().hasDescripWrapper()) {

						collectMetadataInto(jobId, node.getNotice().getDescripWrapper().getReferences(), groups);
					}
				}
			}
		}

		if (step.hasImpl() && step.getImpl().isSetStep()) {
			if (step.getImpl().getStep().isSetStepFields()) {

				for (Field2 field : (List<Field2>)step.getImpl().getStep().getStepFields()) {

					if (field.hasNameWrapper())
						collectMetadataInto(jobId, field.getNameWrapper().getReferences(), groups);

					if (field.hasFieldData() && field.getFieldData().isSetNumberConstraints()) {
						final NumberConstraints data = field.getFieldData().getNumberConstraints();
						if (data.isSetUnitWrapper())
							collectMetadataInto(jobId, data.getUnitWrapper().getReferences(), groups);

						if (data.isSetRangeLowWrapper())
							collectMetadataInto(jobId, StringUtils.asList(new ReferenceUnion[]{data.getRangeLowWrapper().getReference()}), groups);

						if (data.isSetRangeHighWrapper())
							collectMetadataInto(jobId, StringUtils.asList(new ReferenceUnion[]{data.getRangeHighWrapper().getReference()}), groups);
					}
				}
			}
		}
	}

	/**
	 * Agrupa por tipo las referencias a metadatos de trabajo y a hojas de datos en el mapa de grupos
	 */
	void collectMetadataInto(String jobId, List references, Map groupCollection) {

		// Keeps one JobGroup per reference kind. The first reference creates the group with the
		// given jobId and later ones only add tags, so when the map is shared across steps the
		// first caller's jobId is kept. A reference that has both kinds set lands in both groups,
		// and null references are skipped.
		if (StringUtils.isEmpty(references)) return;

		for (ReferenceUnion reference : (List<ReferenceUnion>)references) {
			if (reference == null) continue;
			if (reference.isJobMetadataRefSet()) {

				final JobMetadataRef js = reference.getJobMetadataRef();
				final AccessRights rights = AccessRights.JOB_METADATA;
				final JobGroup jobGroup = (JobGroup)groupCollection.get(rights);
				if (jobGroup == null) {
					groupCollection.put(
						rights,
						new JobGroup(null, jobId, rights, StringUtils.toSet(new String[]{js.getMetadataId()}))
					);
				} else {
					jobGroup.getTags().add(js.getMetadataId());
				}
			}
			if (reference.isDataSheetRefSet()) {

				final DataSheetRef js = reference.getDataSheetRef();
				final AccessRights rights = AccessRights.DATA_SHEET_DEFINITION;
				final JobGroup jobGroup = (JobGroup)groupCollection.get(rights);
				if (jobGroup == null) {
					groupCollection.put(
						rights,
						new JobGroup(null, jobId, rights, StringUtils.toSet(new String[]{js.getKey()}))
					);
				} else {
					jobGroup.getTags().add(js.getKey());
				}
			}
		}
	}

	/**
	 * Retorna los parámetros de la plantilla de origen del paso, o {@code null} si no tiene
	 */
	private Map findNestedMap(BaseStep child) {

		// Returns null when the step is not a group, has no source template, or the template has
		// no snapshotted values.
		if (!child.impl.isSetStepGroup())
			return null;
		final StepGroup stepGroup = child.impl.getStepGroup();
		if (!stepGroup.isSetSourceTemplate())
			return null;
		final SourceTemplateRef ref = stepGroup.getSourceTemplate();
		return ref.isSetSnapshottedDataSheetValues() ? ref.getSnapshottedDataSheetValues() : null;
	}

	/**
	 * Inspecciona los steps comparando su índice de hash con la última revisión en la base de datos,
	 * en caso de no coincidir o no encontrar coincidencia se accede a la base de datos y procede a
	 * actualizar las tablas de jerarquías: -> {@link InternalBaseStep} - {@link Closure}
	 * <p>
	 * {@link SourceTemplateRef} -> {@link JobParameters} (ref)
	 */
	public synchronized void saveSteps(String sourceJobId,
		BaseStep topParent,
		boolean forceWrite) {

		if (topParent == null)
			return;
		final SyncPlan plan = buildSyncPlan(sourceJobId, topParent, forceWrite);
		if (!plan.hasChanges())
			return;
		final Map<String, Integer> writtenHashes = new HashMap<>();
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {
				// Steps are written first, then ancestor rows, template links and metadata, all in
				// one transaction.
				saveStepEntries();
				saveClosureEntries();
				saveJobLinks();
				saveMetadata();
			}

			private void saveClosureEntries() {
				final List certificates = plan.closureEntries;
				if (StringUtils.isNotEmpty(certificates))
					daoSession.stepClosureEntryDao().insertOrReplaceInTx(certificates);
			}

			private void saveJobLinks() {
				final List jobs2 = plan.jobLinks;
				if (StringUtils.isNotEmpty(jobs2))
					daoSession.snapshotDataSheetMapDao().insertOrReplaceInTx(jobs2);
			}

			private void saveMetadata() {
				// The values are the JobGroups gathered by collectMetadataInto.
				if (StringUtils.isNotEmptyMap(plan.metadata) && StringUtils.isNotEmpty(plan.metadata.values()))
					daoSession.jobTemplateReferenceDao().insertOrReplaceInTx(plan.metadata.values());
			}

			private void saveStepEntries() {
				final List stepEntries = plan.stepEntries;
				if (StringUtils.isEmpty(stepEntries)) {
					return;
				}
				for (StepEntry item : (List<StepEntry>)stepEntries) {
					InternalBaseStep category = item.entity;
					try {
						daoSession.insertOrReplace(category);
						// The cache is updated only after the transaction commits, so a step that
						// failed to write keeps its old cached value and is selected again on the
						// next save.
						writtenHashes.put(
							category.getChildrenKey(),
							category.getLevel() + category.getOrder()
						);
					}
					catch (Throwable updateFailed) {
						// A step that fails to write is only logged, so the other writes in the
						// transaction go on and its hash stays out of the cache.
						logger.logError(updateFailed);
					}
				}
			}
		});
		stepHashes.putAll(writtenHashes);
	}

	/**
	 * Builds everything saveSteps writes in a single breadth-first pass over the tree rooted at
	 * topParent.
	 */
	SyncPlan buildSyncPlan(String sourceJobId, BaseStep topParent, boolean forceWrite) {

		ArrayDeque<BaseStep> queue = new ArrayDeque<>();
		queue.add(topParent);
		List<StepEntry> stepEntries	   = new ArrayList<>();
		Map<String, String> processedHashes = new HashMap<>();
		List<Closure> closureEntries	   = new ArrayList<>();
		List<JobParameters> jobLinks		   = new ArrayList<>();
		HashMap<AccessRights, JobGroup> metadata = new HashMap<>();

		String prevParentJobId = null;
		int sortOrder = 1;
		while (!queue.isEmpty()) {

			BaseStep currItem = queue.remove();
			String parentJobId = currItem.getParentJobBaseStepId();
			// Siblings are enqueued together, so they leave the queue one after another and are
			// numbered 1..n. For a root R with children A and B, where A has children A1 and A2,
			// the orders are R 1, A 1, B 2, A1 1, A2 2.
			sortOrder = StringUtils.hasText(parentJobId) && parentJobId.equals(prevParentJobId) ? (sortOrder + 1) : 1;
			prevParentJobId = parentJobId;
			final List children = currItem.getChildren();
			if (!StringUtils.isEmpty(children)) {
				queue.addAll(children);
			}

			final Integer hash = this.stepHashes.get(currItem.getJobBaseStepId());
			final String childKey = currItem.jobBaseStepId;
			// Despite its name, this maps each step's id to its parent's id; breadth-first order
			// guarantees ancestors are recorded before the walk below reads them.
			processedHashes.put(childKey, parentJobId);

			// Solo se reescriben los pasos nuevos o cuyo hash u orden cambió
			if (forceWrite || hash == null || (hash != currItem.hashCode() + sortOrder)) {

				StepEntry stepEntry = new StepEntry();
				stepEntry.entity = toDaoEntity(currItem, sortOrder);
				stepEntries.add(stepEntry);

				// The self row has depth 0, and ancestor rows follow with depths 1, 2, and so on;
				// for C under B under A this adds (C,C,0), (B,C,1) and (A,C,2).
				closureEntries.add(new Closure(childKey, childKey, 0));
				String ancId = null;
				String childId = currItem.getId();
				int count = 1;
				while (StringUtils.hasText(parentJobId)) {
					ancId = parentJobId;
					parentJobId = processedHashes.get(ancId);
					// childId starts as the step's own id and is replaced by each ancestor id met
					// on the way up, except one equal to topParent's id; the last value becomes
					// the job id for the metadata groups.
					if (!ancId.equals(topParent.getId()))
						childId = ancId;
					// Ancestor rows are added only for steps missing from the cache; a step whose
					// hash changed keeps the ancestor rows it already had.
					if (hash == null) {
						closureEntries.add(new Closure(ancId, childKey, count++));
					}
				}
				collectMetadata(currItem, childId, metadata);
			}

			// Parámetros de la plantilla de origen, enlazados al paso raíz
			final Map nested = findNestedMap(currItem);
			// Collected for every step regardless of its hash, keyed by the root's and the step's
			// job base step ids.
			if (StringUtils.isNotEmptyMap(nested)) {
				final JobParameters link = new JobParameters();
				link.setType(topParent.getJobBaseStepId());
				link.setName(currItem.jobBaseStepId);
				link.setParameters(nested);
				jobLinks.add(link);
			}
		}
		return new SyncPlan(closureEntries, stepEntries, jobLinks, metadata);
	}

}
