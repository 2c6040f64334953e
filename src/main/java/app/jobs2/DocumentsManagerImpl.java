package app.jobs2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.director.database.DaoSession;
import app.director.database.FileEntry;
import app.director.database.NamedOption;
import app.document.Document;
import app.http.HttpUtils;
import app.jobs.JobDocument;
import app.jobs.OfflineJobsClient;
import app.mapping.RecordMapper;
import app.mapping.RequestFactory;
import app.util2.StringUtils;
import app.util2.FileUtils2;

import com.wi.common.BaseApplication;
import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.DocumentJobLinkDao;
import com.wi.director.dao.generated.InternalDocumentDao;
import com.wi.director.persistence.JobSync;
import com.wi.director.persistence.MediaUploader;

import endpoints.DefaultEndpointProvider;
import endpoints.EndpointProvider;

import logger.SdkLogger;
import logger.Trace2;

import tracking.EventTrackerBroadcaster;

import api.error.SystemException;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides access to a persistent storage of documents
 *
 */
public class DocumentsManagerImpl implements JobStore {

	/**
	 * Ids of documents with a media capture under way. Every read and write of this list in this
	 * class holds the list's own monitor; deleteStep adds to it and deleteJob removes from it.
	 */
	private final SdkLogger log = new SdkLogger("DocumentsManagerImpl");
	private final Query dirtyDocuments;
	private final Query pendingJobDocuments;
	private final Query dirtyDocumentsWithJob;
	private final Query jobDocumentLinks;
	private final Query jobDocumentsByCreator;
	private final Query jobLinksByDocument;
	private final Query serverIdLookup;
	private final Query jobDocumentsLocal;
	private final Query localLinkedDocuments;
	private final DeleteQuery teamDocuments;
	private final Query teamDirtyDocuments;
	private final Query serverDocuments;
	private final Query allDocuments;
	private final Query localDocuments;
	private final Query unsyncedDocuments;
	private final List mediaCaptureInProgress = new ArrayList();

	private final DaoSession dbSession;
	private EndpointProvider bootstrap;
	private final InternalDocumentDao documentDao;
	private final EventTrackerBroadcaster notifier;

	/**
	 * Creates a document manager with the specified configuration
	 * @param session the database session object to use for data queries
	 * @param bootstrap the endpoint provider to use to fetch local document cache path
	 * @param notifier the event tracker to report document events and errors to
	 */
	public DocumentsManagerImpl(DaoSession session, EndpointProvider bootstrap, EventTrackerBroadcaster notifier) {
		this.bootstrap = bootstrap;
		this.notifier = notifier;

		this.dbSession = session;
		this.documentDao = session.documentDao();
		QueryBuilder qb = documentDao.queryBuilder();

		this.dirtyDocuments = qb.where(InternalDocumentDao.Properties.Dirty.eq(true)).build();

		qb = documentDao.queryBuilder();
		qb.where(InternalDocumentDao.Properties.Dirty.eq(true));
		this.pendingJobDocuments = qb.where(InternalDocumentDao.Properties.JobId.eq("?")).build();

		qb = documentDao.queryBuilder();
		this.dirtyDocumentsWithJob = qb
				.distinct()
				.where(InternalDocumentDao.Properties.Dirty.eq(true))
				.orderAsc(InternalDocumentDao.Properties.JobId)
				.build();

		qb = documentDao.queryBuilder();
		qb.where(InternalDocumentDao.Properties.Dirty.eq(true));
		qb.join(
				InternalDocumentDao.Properties.LocalId,
				NamedOption.class,
				DocumentJobLinkDao.Properties.DocumentLocalId
		).where(DocumentJobLinkDao.Properties.JobId.eq("?"));
		this.jobDocumentLinks = qb.build();

		qb = documentDao.queryBuilder();
		qb.where(
				InternalDocumentDao.Properties.JobId.eq("?"),
				InternalDocumentDao.Properties.CreatorId.eq("?")
		).where(
				InternalDocumentDao.Properties.Dirty.eq(true)
		);
		this.jobDocumentsByCreator = qb.build();

		qb = documentDao.queryBuilder();
		qb.join(
				InternalDocumentDao.Properties.LocalId,
				NamedOption.class,
				DocumentJobLinkDao.Properties.DocumentLocalId
		).where(DocumentJobLinkDao.Properties.JobId.eq("?"));
		this.jobLinksByDocument = qb.build();

		qb = documentDao.queryBuilder();
		qb.whereOr(
				InternalDocumentDao.Properties.Dirty.eq(true),
				InternalDocumentDao.Properties.ServerId.isNull()
		);
		qb.join(
				InternalDocumentDao.Properties.LocalId,
				NamedOption.class,
				DocumentJobLinkDao.Properties.DocumentLocalId
		).where(DocumentJobLinkDao.Properties.JobId.eq("?"));
		this.serverIdLookup = qb.build();

		qb = documentDao.queryBuilder();
		qb.where(InternalDocumentDao.Properties.IsJobDocument.eq(true));
		qb.orderAsc(InternalDocumentDao.Properties.CreatedAt);
		qb.join(
				InternalDocumentDao.Properties.LocalId,
				NamedOption.class,
				DocumentJobLinkDao.Properties.DocumentLocalId
		).where(DocumentJobLinkDao.Properties.JobId.eq("?"));
		this.jobDocumentsLocal = qb.build();

		qb = documentDao.queryBuilder();
		qb.join(InternalDocumentDao.Properties.LocalId, NamedOption.class, DocumentJobLinkDao.Properties.DocumentLocalId)
				.where(DocumentJobLinkDao.Properties.JobId.eq("?"));
		qb.where(InternalDocumentDao.Properties.IsLocal.eq(true));
		this.localLinkedDocuments = qb.build();

		qb = documentDao.queryBuilder();
		qb.where(InternalDocumentDao.Properties.TeamId.eq("?"));
		this.teamDocuments = qb.buildDelete();

		// Built on the same qb as teamDocuments, so this query keeps the TeamId condition and adds
		// Dirty to it.
		this.teamDirtyDocuments = qb.where(InternalDocumentDao.Properties.Dirty.eq(true)).build();

		// documents by server id
		qb = documentDao.queryBuilder();
		qb.where(InternalDocumentDao.Properties.ServerId.eq("?"));
		this.serverDocuments = qb.build();

		// all documents in the database
		this.allDocuments = documentDao.queryBuilder().build();

		// locally captured documents
		this.localDocuments = documentDao.queryBuilder().where(InternalDocumentDao.Properties.IsLocal.eq(true)).build();

		// find documents that still have updates
		this.unsyncedDocuments = documentDao.queryBuilder().whereOr(
				InternalDocumentDao.Properties.Dirty.eq(true),
				InternalDocumentDao.Properties.ServerId.isNull()
		).build();
	}

	private void appendDocumentDetails(StringBuilder out, String previousSetId, FileEntry document) {
		// True when this document has the same job id as the previous entry written to out; the
		// job id is held in the mime type field.
		boolean newId = document.getMimeType().equals(previousSetId);

		JobSync.appendJobHeader(out, previousSetId, document.getMimeType(), newId);

		String serverId = StringUtils.isEmpty(document.getPrimaryName()) ? "" : ", ServerID:" + document.getPrimaryName();
		// FileEntry getters hold other data than their names say, as written by saveDocument. The
		// checksum field holds the mime type, title the local id and primary name the server id.
		// Relative path holds the checksum, storage path the name and extension the creator id.
		// The labels follow the stored values.
		out.append("  [MimeType:" + document.getChecksum() + ", LocalID:" + document.getTitle() + serverId + ", Size:" + document.getSize() + ", Checksum:" + document.getRelativePath() + ", Name:" + document.getStoragePath() + ", IsPending:" + document.isDeleted() + ", IsJobDocument:" + document.isHidden() + ", IsFromTemplate:" + document.isReadOnly() + ", CreatorID:" + document.getExtension() + ", CreatedAt:" + document.getUpdatedAt() + "]");
	}

	/**
	 * Returns the global instance of document store
	 * @return the global instance of document manager
	 */
	public static JobStore getInstance() {
		return DirectorApp.getInstance2().getSyncService();
	}

	/**
	 * Only takes the id off the in-progress capture list; no database record is deleted. remove
	 * drops one occurrence, which is enough because deleteStep never adds an id twice.
	 */
	@Override
	public void deleteJob(String jobId) {
		// remove any reference
		synchronized(mediaCaptureInProgress) {
			log.logInfo("removeMediaCaptureInProgress("+jobId+") s="+mediaCaptureInProgress.size());
			mediaCaptureInProgress.remove(jobId);
		}
	}

	protected void removeOrphanedJobLinks(List ids, String jobId) {
		// find the documents to remove
		QueryBuilder qb = dbSession.documentDao().queryBuilder();
		// Candidates are clean, non-local job documents linked to jobId, so unsynced edits and
		// locally captured files are never dropped here.
		qb.where(
				InternalDocumentDao.Properties.Dirty.eq(false),
				InternalDocumentDao.Properties.IsLocal.eq(false),
				InternalDocumentDao.Properties.IsJobDocument.eq(true),
				InternalDocumentDao.Properties.ServerId.notIn(ids)
		);
		qb.join(
				InternalDocumentDao.Properties.LocalId,
				NamedOption.class,
				DocumentJobLinkDao.Properties.DocumentLocalId
		).where(DocumentJobLinkDao.Properties.JobId.eq(jobId));
		Query query = qb.build();
		List docs = query.forCurrentThread().list();

		for (Object docObj : docs) {
			FileEntry doc = (FileEntry) docObj;
			// drop the document unless another job still links to it
			if (dbSession.documentJobLinkDao().queryBuilder().where(DocumentJobLinkDao.Properties.DocumentLocalId.eq(doc.getTitle())).buildCount().count() <= 1L) {
				dbSession.queryBuilder(FileEntry.class).where(InternalDocumentDao.Properties.LocalId.eq(doc.getTitle())).buildDelete().executeDeleteWithoutDetachingEntities();
			}
		}

		// Runs after the loop; deleting these links first would lower each count above and change
		// which documents are kept.
		dbSession.documentJobLinkDao().queryBuilder().where(
				DocumentJobLinkDao.Properties.DocumentLocalId.notIn(ids),
				DocumentJobLinkDao.Properties.JobId.eq(jobId)
		).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Remove the first record matching the specified server id
	 * @param localId server id of the document to delete
	 */
	public void deleteDocument(String localId) {
		// The id is looked up as a server id, and only the first match is deleted; other records
		// with the same server id remain.
		FileEntry doc = getLatestStep(localId);
		if (doc != null)
			dbSession.documentDao().delete(doc);
	}

	/**
	 * Open a client session to the jobs server
	 * @param monitor the progress monitor to use to report progress
	 * @return a client interface to the jobs server
	 */
	public OfflineJobsClient openSession(Trace2 monitor) {
		return RequestFactory.newCallbackClient(bootstrap.getJobsUrl(), monitor);
	}

	/**
	 * Check if a media capture operation is in progress
	 * @param localId document local id to check
	 * @return true if a capture is still in progress. Otherwise false
	 */
	public boolean isMediaCaptureInProgress(String localId) {
		synchronized(mediaCaptureInProgress) {
			return mediaCaptureInProgress.contains(localId);
		}
	}

	/**
	 * Save a document record into the database
	 * @param localId document local id to save
	 * @param serverId document server id to save
	 * @param filename the document name
	 * @param thumbnail file thumbnail path of the document
	 * @param mime the id of the job the document belongs to
	 * @param size the document data size
	 * @param hash the document mime type
	 * @param relativePath the document checksum
	 * @param caption the document description
	 * @param deleted true if the document is pending
	 * @param local true if the document is locally captured
	 * @param linked true if the document comes from a template
	 * @param jobDocument true if the document is a job document
	 * @param owner the user id of the document owner
	 * @param role the id of the document creator
	 * @param updatedAt the document creation time
	 * @return an updated document record
	 */
	public FileEntry saveDocument(String localId, String serverId, String filename, String thumbnail, String mime, long size, String hash, String path, String relativePath, String caption, boolean deleted, boolean local, boolean linked, boolean jobDocument, String owner, String role, long updatedAt) {
		// retrieve the doc entity from the database
		FileEntry doc = null;

		if (StringUtils.isNotEmpty(localId)) {
			QueryBuilder qb = dbSession.documentDao().queryBuilder();
			// The local id match is limited to the job id passed as mime, so the same local id
			// under another job falls through to the server id lookup.
			qb.where(InternalDocumentDao.Properties.LocalId.eq(localId), InternalDocumentDao.Properties.JobId.eq(mime));
			doc = (FileEntry) qb.unique();
		}

		// take a second attempt
		if (doc == null) {
			// With neither id usable, a blank FileEntry is returned unsaved and no link is
			// written.
			if (!StringUtils.isNotEmpty(serverId))
				return new FileEntry();

			doc = getLatestStep(serverId);
			if (doc == null)
				doc = new FileEntry();
		}

		// update the values
		if (TextUtils.isEmpty(localId)) {
			localId = doc.getTitle();
			if (TextUtils.isEmpty(localId)) {
				// no local id available, fall back to the server id
				localId = serverId;
			}
		}

		doc.setTitle(localId);
		doc.setPrimaryName(serverId);

		// A null filename or thumbnail keeps the stored value, but an empty string overwrites it;
		// mime, hash, path and relativePath change only when non-empty.
		if (filename != null)
			doc.setStoragePath(filename);

		if (thumbnail != null)
			doc.setThumbnailPath(thumbnail);

		if (StringUtils.isNotEmpty(mime))
			doc.setMimeType(mime);

		// A size of zero or less keeps the stored size, so a size cannot be reset to 0 here.
		if (size > 0)
			doc.setSize(size);

		if (StringUtils.isNotEmpty(hash))
			doc.setChecksum(hash);

		if (StringUtils.isNotEmpty(path))
			doc.setHash(path);

		if (StringUtils.isNotEmpty(relativePath))
			doc.setRelativePath(relativePath);

		// From here on values are written unconditionally, so a null owner, caption or creator id
		// clears the stored one.
		doc.setOwner(owner);
		doc.setDescription(caption);
		doc.setDeleted(deleted);
		// Archived only goes from false to true here; passing local as false never clears it.
		if (!doc.isArchived()) doc.setArchived(local);
		doc.setReadOnly(linked);
		doc.setHidden(jobDocument);
		doc.setExtension(role);
		doc.setUpdatedAt(updatedAt);

		dbSession.insertOrReplace(doc);

		// A link row is written on every save that has a job id. It carries the template flag
		// (linked), not jobDocument.
		if (StringUtils.isNotEmpty(mime)) {
			// create associated link record
			saveJobLink(localId, mime, linked);
		}

		return doc;
	}

	/**
	 * Save job link for the specified document record
	 * @param localId the document local id to save link for
	 * @param jobId the job id to link to
	 * @param jobDocument true if the link is job document
	 */
	protected void saveJobLink(String localId, String jobId, boolean jobDocument) {
		NamedOption link = new NamedOption(localId, jobId, jobDocument);
		dbSession.insertOrReplace(link);
	}

	/**
	 * Lists the documents of the specified job mapped to their transfer objects
	 * @param jobId the job id to list documents for
	 */
	@Override
	public List getJobSteps(String jobId) {
		// get the job's documents
		List documents = listStepsForJob(jobId);

		List out = new ArrayList(documents.size());
		for (Object docEntity : documents) {
			FileEntry document = (FileEntry) docEntity;
			out.add(RecordMapper.fromApp().toTrackInfo(document, false));
		}

		return out;
	}

	@Override
	public FileEntry getStepByType(Document document, String jobId) {
		return findStep(
				document,
				jobId,
				false,
				false
		);
	}

	/**
	 * Get a locally stored (if any) document with the specified local id
	 * @param localId the local id of the document to retrieve
	 * @return a document with the specified id or null if one is not found
	 */
	@Override
	public FileEntry getStepById(String localId) {
		QueryBuilder qb = dbSession.documentDao().queryBuilder();
		qb.where(InternalDocumentDao.Properties.LocalId.eq(localId));

		return (FileEntry) qb.unique();
	}

	/**
	 * Mark a media capture as in progress for the specified document
	 * @param documentId id of the document being captured
	 */
	@Override
	public void deleteStep(String documentId) {
		// Despite the name, this marks a capture as in progress. The nested
		// isMediaCaptureInProgress call can take the same monitor because Java monitors are
		// reentrant. The check keeps each id in the list at most once.
		synchronized(mediaCaptureInProgress) {
			log.logInfo("addMediaCaptureInProgress("+documentId+") s="+mediaCaptureInProgress.size());
			if (!isMediaCaptureInProgress(documentId))
				mediaCaptureInProgress.add(documentId);
		}
	}

	/**
	 * Save a document to database
	 * @param document the document record to save
	 */
	@Override
	public FileEntry saveStep(FileEntry document) {
		// A null document is returned as is, without touching the database.
		if (document != null)
			dbSession.insertOrReplace(document);
		return document;
	}

	/**
	 * Returns a list of all dirty documents
	 * @return a list of dirty documents
	 */
	@Override
	public List listJobs() {
		return dirtyDocuments.forCurrentThread().list();
	}

	@Override
	public DaoSession getDatabase() {
		return dbSession;
	}

	/**
	 * Gets the set of job ids having dirty documents, optionally filtered by document creator
	 * @param token the creator id to filter by, or empty for all
	 * @return a set of job ids
	 */
	@Override
	public Set getStepIds(String token, boolean userRoot) {
		// fetch all dirty documents and filter on the creator id
		List caches = dirtyDocumentsWithJob.forCurrentThread().list();

		Set out = new HashSet();
		StringBuilder sb = new StringBuilder();
		String previousJob = "";
		for (Object cacheEntity : caches) {
			FileEntry cache = (FileEntry) cacheEntity;
			// An empty token keeps every dirty document, and a document with no creator id is kept
			// for any token.
			if (StringUtils.isEmpty(token) || cache.getExtension() == null || cache.getExtension().equals(token)) {
				out.add(cache.getMimeType());
				appendDocumentDetails(sb, previousJob, cache);
				// previousJob lets the log write one job header per run of consecutive documents
				// with the same job id.
				previousJob = cache.getMimeType();
			}
		}

		// userRoot reaches only the log call; it does not change the returned set.
		JobSync.logJobSet(out, sb, "with dirty documents", userRoot, token);

		return out;
	}

	/**
	 * Retrieve a step with the specified server/local id
	 * @param localId the document local id to query by
	 * @param serverId the document server id to query by
	 * @return the document record with the given id or null if not found
	 */
	@Override
	public FileEntry getStepByParent(String localId, String serverId) {
		FileEntry artifact = null;

		// find step by local id first
		if (StringUtils.isNotEmpty(localId))
			artifact = getStepById(localId);

		// take a second attempt if no local record is found
		if (artifact == null && StringUtils.isNotEmpty(serverId))
			artifact = getLatestStep(serverId);

		return artifact;
	}

	/**
	 * Delete all documents belonging to the specified jobs
	 * @param jobIds a list of jobIds to remove
	 */
	@Override
	public void deleteSteps(Set jobIds) {
		// remove all the documents of the given jobs
		QueryBuilder qb = dbSession.documentDao().queryBuilder();
		// Only document rows are deleted; link rows for these jobs are left in place.
		qb.where(InternalDocumentDao.Properties.JobId.in(jobIds));

		qb.buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Copy the document links of one job to another job.
	 * @param previous the job identifier to copy links from
	 * @param next the job identifier to copy links to
	 */
	@Override
	public void linkStep(String previous, String next) {
		QueryBuilder qb = dbSession.documentJobLinkDao().queryBuilder();
		qb.where(DocumentJobLinkDao.Properties.JobId.eq(previous));

		List links = qb.list();
		List updated = new ArrayList();
		for (Object linkObj : links) {
			NamedOption link = (NamedOption) linkObj;
			// The links of previous are not removed, so each document ends up linked to both jobs;
			// the link flag is copied unchanged.
			updated.add(new NamedOption(link.name, next, link.enabled));
		}

		dbSession.documentJobLinkDao().insertInTx(updated);
	}

	/**
	 * @see JobStore#updateSteps(List, String)
	 */
	@Override
	public void updateSteps(final List documents, final String jobId) {
		dbSession.runInTx(new Runnable() {

			@Override
			public void run() {
				// A null list does nothing, not even orphan cleanup. Entries without a set
				// document are skipped and their ids are not collected.
				if (documents != null) {
					List docIds = new ArrayList();
					for (Object documentObj : documents) {
						JobDocument document = (JobDocument) documentObj;
						if (document.isSetDocument()) {
							docIds.add(document.getDocument().getId());
							DocumentsManagerImpl.this.findStep(document.getDocument(), jobId, document.isFromTemplate(), true);
						}
					}

					// Runs after every document in the batch is saved, with the server ids seen in
					// it.
					removeOrphanedJobLinks(docIds, jobId);
				}
			}
		});
	}

	/**
	 * Get the first document with the given server id
	 * @param serverId the server id to query by
	 * @return the matching document or null if none is found
	 */
	@Override
	public FileEntry getLatestStep(String serverId) {
		Query query = serverDocuments.forCurrentThread();
		query.setParameter(0, serverId);

		List documents = query.list();

		// take the first match
		return documents == null || documents.size() == 0 ? null : (FileEntry) documents.get(0);
	}

	/**
	 * List the job documents linked to the specified job
	 * @param jobId the job id to query by
	 * @return a list of documents ordered by creation time
	 */
	@Override
	public List listStepsForJob(String jobId) {
		return jobDocumentsLocal.forCurrentThread().setParameter(1, jobId).list();
	}

	/**
	 * Open a lazy list of the documents linked to the specified job
	 * @param documentId the job id to query by
	 * @param serverIdMode true to apply the dirty/server id filter
	 * @param preciseMode true to list only locally captured documents
	 * @return a lazy list of documents
	 */
	@Override
	public LazyList fetchJobData(String documentId, boolean serverIdMode, boolean preciseMode) {
		Query query;
		// serverIdMode wins when both flags are true. documentId is used as a job id in all three
		// branches.
		if (serverIdMode) {
			query = serverIdLookup.forCurrentThread();
			query.setParameter(1, documentId);
		} else if (preciseMode) {
			query = localLinkedDocuments.forCurrentThread();
			query.setParameter(1, documentId);
		} else {
			query = jobLinksByDocument.forCurrentThread();
			query.setParameter(0, documentId);
		}

		return query.listLazy();
	}

	/**
	 * Extends Throwable, not Exception, so a caller's catch (Exception) does not stop it;
	 * downloadFile passes it on through sneakyThrow. Building it needs the application context for
	 * the message.
	 */
	private class UnsupportedFileTypeException extends Throwable {
		public UnsupportedFileTypeException() {
			super(BaseApplication.getAppContext().getString(R.string.unsupported_file_type));
		}
	}

	@Override
	public void downloadFile(Uri imageUri, String jobId, String serializedTeam, Trace2 hook) throws Exception {
		if (null == imageUri) {
			throw new Exception("File can not be found");
		}
		OfflineJobsClient client = null;
		String mimeType = null;
		String fileName = null;
		long contentLength = -1;
		Cursor cursor = null;
		try {
			client = openSession(hook);
			Context context = BaseApplication.getAppContext();
			ContentResolver cr = context.getContentResolver();
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			String type = mime.getExtensionFromMimeType(cr.getType(imageUri));
			// For file URIs the resolver may give no type. The extension in the URI string is then
			// mapped to a mime type and back, which stays null for unknown extensions.
			if (type == null && imageUri.getScheme().startsWith("file")) {
				String extension = MimeTypeMap.getFileExtensionFromUrl(imageUri.toString());

				String mimeTypez = mime.getMimeTypeFromExtension(extension);
				type = mime.getExtensionFromMimeType(mimeTypez);
			}
			// only images, PDFs, videos and HTML files are supported
			if (type == null) {
				throw new UnsupportedFileTypeException();
			} else {
				// The declared type is fixed per category, not taken from the file: every type
				// isImage accepts is uploaded as image/jpeg and every video as video/mp4.
				if (HttpUtils.isImage(type)) {
					mimeType = "image/jpeg";
				} else if (HttpUtils.isPdf(type)) {
					mimeType = "application/pdf";
				} else if (HttpUtils.isVideo(type)) {
					mimeType = "video/mp4";
				} else if (HttpUtils.isHtml(type)) {
					mimeType = "text/html";
				} else {
					throw new UnsupportedFileTypeException();
				}
			}
			cursor = cr.query(imageUri, null, null, null, null);
			if (cursor != null) {
				int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
				// With no row, fileName stays null and contentLength stays -1, and both go to the
				// upload as they are.
				if (cursor.moveToFirst()) {
					fileName = cursor.getString(nameIndex);
					contentLength = cursor.getLong(sizeIndex);
				}
			}

			String documentId;
			File targetPath;
			// Non-file URIs are uploaded from a stream and then copied to local storage; file URIs
			// are uploaded by path.
			if (! "file".equalsIgnoreCase(imageUri.getScheme())) {
				InputStream fileData = cr.openInputStream(imageUri);

				// Upload the file
				MediaUploader.UploadParams params = new MediaUploader.UploadParams(null, mimeType, serializedTeam, null, null, null, null, false, 
						null, -1, fileData, fileName, false, contentLength, jobId);
				documentId = MediaUploader.uploadToServer(params, hook);
				targetPath = new File(DefaultEndpointProvider.getInstance().getDocumentPath(documentId));

				// Store the file on local filesystem.
				InputStream stream = cr.openInputStream(imageUri);
				FileUtils2.writeStream(stream, targetPath);
			} else {
				MediaUploader.UploadParams params = new MediaUploader.UploadParams(imageUri.getPath(), mimeType, serializedTeam, null, null, null, null, false, 
						null, -1, null, fileName, false, contentLength, jobId);
				documentId = MediaUploader.uploadToServer(params, hook);
				targetPath = new File(bootstrap.getDocumentPath(documentId));
				SecurityPolicy.p().e(new File(imageUri.getPath()), targetPath);
			}

			// link the uploaded document to the job
			FailsafeRecordsManager.getInstance().addDocument(jobId, documentId, fileName);
			// Only the entry whose id matches the upload is saved. If none matches, no record is
			// written and the file stays at targetPath.
			for (Object jobObj : client.addDocument(jobId, documentId).getDocuments()) {
				Document newDoc = (Document) jobObj;

				// find the newly added document
				if (!newDoc.getId().equals(documentId))
					continue;

				// persist the newly added document in the database
				FileEntry localArtifact = findStep(newDoc, jobId, false, true);
				// A failed move is only logged; the record is kept and no exception is raised.
				if (!targetPath.renameTo(localArtifact.toFile(bootstrap)))
					log.logVerbose("Failed to move document "+ documentId);
				break;
			}

			notifier.trackSocial(jobId, documentId, mimeType);
		} catch (Throwable thrown) {
			// Rethrows the original throwable unwrapped, UnsupportedFileTypeException included.
			throw sneakyThrow(thrown);
		} finally {
			RequestFactory.closeQuietly(client);
			FileUtils2.closeCursor(cursor);
		}
	}

	/**
	 * List all documents added to the specified job and pending sync
	 * @param jobId the job identifier to list documents for
	 * @return a list of document records
	 */
	@Override
	public List listPendingSteps(String jobId) {
		// An empty job id returns a new, modifiable empty list.
		if (TextUtils.isEmpty(jobId))
			return new ArrayList();

		// get list of documents to upload
		Query qr = jobDocumentLinks.forCurrentThread();
		qr.setParameter(1, jobId);

		// avoid duplicate entries
		Set set = new HashSet(qr.list());

		qr = pendingJobDocuments.forCurrentThread();
		qr.setParameter(1, jobId);
		set.addAll(qr.list());

		// Passing through the HashSet loses order, so the result comes back in no defined order.
		return new ArrayList(set);
	}

	@Override
	public void removeDocument(FileEntry snippet, String jobId, Trace2 hook) throws SystemException {
		OfflineJobsClient client = null;
		// The failsafe record is written before the server call, so it exists even if removal
		// fails.
		FailsafeRecordsManager.getInstance().removeDocument(jobId, snippet.getPrimaryName());
		try {
			client = openSession(hook);
			// The document is removed on the server first. The local record is deleted only after
			// that call returns without throwing.
			client.removeDocument(jobId, snippet.getPrimaryName()).getDocuments();

			// ensure the database records are deleted too
			deleteDocument(snippet.getPrimaryName());
		} catch (SystemException e) {
			// notify the tracker
			notifier.reportError(
					new EventTrackerBroadcaster.ErrorReport(e).setSource("err_remove_doc").setTitle(jobId)
							.setDetails(snippet.getPrimaryName())
			);

			// Only SystemException is reported to the tracker. The local record is kept and the
			// exception is rethrown.
			throw e;
		} finally {
			if (client != null)
				RequestFactory.closeQuietly(client);
		}
	}

	/**
	 * Lookup the given record by server id. If entry is found we will update it, otherwise add new entry to the database
	 * @param document the document record to lookup
	 */
	@Override
	public FileEntry findStep(Document document, String jobId, boolean linked, boolean jobDocument) {
		// No local id is passed, so lookup goes by server id only. The local flag is false, which
		// leaves a set archived flag unchanged. The team id is stored as the thumbnail path and
		// the thumbnail id as the owner.
		return saveDocument(null, document.getId(), document.getName(), document.getTeamId(), jobId, document.getSize(), document.getMimeType(), null, document.md5Checksum, document.getCaption(), document.isPending, false, linked, jobDocument, document.getThumbnailId(), document.getCreatorId(), document.getCreatedAt());
	}

	/**
	 * Returns a list of all documents
	 * @return a list of document entities
	 */
	@Override
	public List listAllSteps() {
		return dbSession.documentDao().loadAll();
	}

	/**
	 * Offers a general update method for the stored documents.
	 * @param snippet document to update
	 * @return updated document snippet
	 */
	@Override
	public FileEntry updateStep(FileEntry snippet) {
		dbSession.refresh(snippet);
		return snippet;
	}

	/**
	 * List all documents added to the specified job by a particular user
	 * @param jobId the job identifier to list documents for
	 * @param userId the id of the document creator
	 * @return a list of document records
	 */
	@Override
	public List listStepsByUser(String jobId, String userId) {
		// An empty job or user id returns the immutable empty list, unlike listPendingSteps.
		if (TextUtils.isEmpty(jobId) || TextUtils.isEmpty(userId))
			return Collections.emptyList();

		// filter the job document set
		Query query = jobDocumentsByCreator.forCurrentThread();
		query.setParameter(0, jobId);
		query.setParameter(1, userId);

		return query.list();
	}

	@Override
	public void removeSteps(List documents, String jobId) {
		// first remove the job links
		List ids = new ArrayList();
		// The list must hold FileEntry objects; their titles are the local ids that select the
		// links to delete.
		for (Object docObj : documents) {
			FileEntry document = (FileEntry) docObj;
			ids.add(document.getTitle());
		}

		dbSession.documentJobLinkDao().queryBuilder().where(
				DocumentJobLinkDao.Properties.DocumentLocalId.in(ids),
				DocumentJobLinkDao.Properties.JobId.eq(jobId)
		).buildDelete().executeDeleteWithoutDetachingEntities();

		// then, remove the documents themselves
		dbSession.documentDao().deleteInTx(documents);
	}

	@Override
	public List listOfflineJobs() {
		return allDocuments.forCurrentThread().listLazy();
	}

	@Override
	public List listSyncedJobs() {
		return localDocuments.forCurrentThread().listLazy();
	}

	@Override
	public List listDirtyJobs() {
		return unsyncedDocuments.forCurrentThread().listLazy();
	}

	// rethrows any throwable, including checked ones the caller does not declare
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so a checked
		// throwable leaves undeclared and unwrapped. The return type only lets callers write throw
		// in front of the call.
		throw (T) thrown;
	}
}
