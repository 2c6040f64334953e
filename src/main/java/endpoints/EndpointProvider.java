/*
 * Combines the PathProvider and FileStore contracts with getters for server endpoint URLs and
 * helpers for local directories and files. DefaultEndpointProvider implements it and returns its
 * singleton through this type, and TimeoutPolicy uses it to match request URLs. clearAll and
 * clearJobsCache delete cached local data.
 */
package endpoints;

import storage.FileStore;
import storage.PathProvider;

public interface EndpointProvider  extends PathProvider, FileStore {
    String getJobsUrl();
    String getFieldDataUrl();
    String getDocumentsUrl();
	String getDirectoryFilePath(String dirname, String filename);
    String getGroupHeadersUrl();
    String getNotificationsUrl();

	String getJobRolesUrl();
    String getJobTemplatesUrl();
    String getNotificationTemplatesUrl();

    String getDocumentFilePath(String dirname, String filename);
    /**
     * In DefaultEndpointProvider the argument becomes a subdirectory under the template union
     * folder, which is created if missing.
     */
    String getTemplateUnionDir(String string);
    String getAuthUrl();
    String getTemplateSetsUrl();
    String getReportsUrl();
    String getJobFiltersUrl();
    String getMessagesUrl();
    void clearAll();

    void clearJobsCache();

    String getWebSocketUrl();

    String getUrlForPath(String string);

    String getUsersUrl();

	String getCompletionCodesUrl();

	String getAbacUrl();

	String getTeamDirectory(String string);

    String getTeamsUrl();

	String getMetadataUrl();

    String getDocumentsEndpointUrl();

    /**
     * Where the document with this MD5 checksum is kept.
     */
    String getMd5FilePath(String md5Checksum);
}
