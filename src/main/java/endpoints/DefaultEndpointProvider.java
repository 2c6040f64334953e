/*
 * Eagerly created singleton that builds server URLs from the ClusterSettings base URL and manages
 * local storage directories. The constructor resolves each cache directory, then creates them all.
 * The file-path helpers create parent directories on demand. clearAll wipes the root tree except
 * for the preserved directories, deletes the media and document trees, and recreates the directory
 * layout on the same instance.
 */
package endpoints;

import android.os.Environment;
import android.text.TextUtils;

import com.wi.common.BaseApplication;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import config.ClusterSettings;

import storage.BasePathProvider;

import app.config.ApiConfig;
import app.util2.FileUtils2;

public class DefaultEndpointProvider extends BasePathProvider implements ApiConfig {
    /**
     * Created when the class loads, so the constructor and its directory creation run at that
     * moment.
     */
    private static final DefaultEndpointProvider instance = new DefaultEndpointProvider();

    private final String jobsDir;
    private final String teamsDir;
    private final String metadataDir;
    private final String eventsDir;
    private final String templateUnionDir;

	private final String jobRolesDir;

    public static EndpointProvider getInstance() {
        return instance;
    }

    private DefaultEndpointProvider() {
        super();

        // The suffixes in the folder names are used exactly as written; a different suffix points
        // at a different folder.
        this.jobsDir = resolvePath(".db/jobs6");
        this.teamsDir = resolvePath(".db/teams5");
        this.metadataDir = resolvePath(".db/metadata4");
        this.eventsDir = resolvePath(".db/events");
        this.templateUnionDir = resolvePath(".db/template_union2");

		jobRolesDir = resolvePath(".db/job_roles4");

        // Runs after every directory field is assigned, so none of the new File calls in
        // createDirectories sees a null path.
        createDirectories();
    }

	@Override
	public String getDirectoryFilePath(String dirname, String filename) {
		// The directory lives under the app's external Movies folder, inside "director4".
		String path = getMoviesDir() + File.separator + dirname;
		File dir = new File(path);

		if (!dir.exists()) {
			// Returns null only when the directory is missing and cannot be created; the file
			// itself is never created here.
			if (!dir.mkdirs())
				return null;
		}

		return dir.getAbsolutePath() + File.separator + filename;
	}

	@Override
	public String getDocumentsUrl() {
		return ClusterSettings.getInstance().getBaseUrl() + "/api/documents";
	}

	@Override
	public String getFieldDataUrl() {
		return ClusterSettings.getInstance().getBaseUrl() + "/api/field_data";
	}

	@Override
	public String getJobsUrl() {
		// On Android File.separator is "/", so base X gives X/api/jobs, the same form as the
		// literal "/api" URLs.
		return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/jobs";
	}

    @Override
	public String getGroupHeadersUrl(){
		return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/group_headers";
	}

    @Override
    public String getNotificationsUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + "/api/notifications";
    }

    @Override
    protected void createDirectories() {
        super.createDirectories();
        // The mkdirs results are ignored, so a directory that cannot be created is not reported
        // here.
        new File(jobsDir).mkdirs();
        new File(teamsDir).mkdirs();
        new File(metadataDir).mkdirs();
        new File(eventsDir).mkdirs();
        new File(templateUnionDir).mkdirs();
        new File(jobRolesDir).mkdirs();
    }

    public String getCustomDir() {
        return null;
    }

    public String getDocumentsDir() {
        return BaseApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                + File.separator + "director_files4";
    }

    public String getMoviesDir() {
        return BaseApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                + File.separator + "director4";
    }

	@Override
	public String getJobRolesUrl() {
		return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/job_roles";
	}

    @Override
    public String getJobTemplatesUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/job_templates";
    }

    @Override
    public String getNotificationTemplatesUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + "/api/notification_templates";
    }

    @Override
	public String getDocumentFilePath(String dirname, String filename) {
		String path = getDocumentsDir() + File.separator + dirname;
		File dir = new File(path);

		if (!dir.exists()) {
			if (!dir.mkdirs())
				return null;
		}

		return dir.getAbsolutePath() + File.separator + filename;
	}

    @Override
    public String getTemplateUnionDir(String templateSetId) {
        // The local variable hides the field of the same name. The set id becomes a subdirectory,
        // which is created if missing.
        final String templateUnionDir = this.templateUnionDir + File.separator + templateSetId;
        new File(templateUnionDir).mkdirs();
        // The path is returned even if mkdirs failed.
        return templateUnionDir;
    }

    @Override
	public String getAuthUrl() {
		return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/auth";
	}

    @Override
    public String getTemplateSetsUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/template_sets";
    }

    @Override
    public String getReportsUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/reports";
    }

    @Override
    public String getJobFiltersUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/job_filters";
    }

	@Override
	public String getMessagesUrl() {
		return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/messages";
	}

	@Override
	public void clearAll() {
		Set<File> ignoredFiles = new HashSet<File>();
		// These directories survive the root deletion: the template union cache and both inherited
		// preserved directories.
		ignoredFiles.add(new File(templateUnionDir));
		ignoredFiles.add(new File(preservedDir));
		ignoredFiles.add(new File(extraPreservedDir));
		try {
			FileUtils2.deleteDirectoryExcept(new File(rootDir), ignoredFiles);
        } catch (Exception ex) {
            // The failure is only logged, so the later deletions and the rebuild of the directory
            // tree still run.
            log.error(ex);
        }
		super.clearAll();
		FileUtils2.deleteFile(getMoviesDir());
		FileUtils2.deleteFile(getDocumentsDir());
		// TextUtils.isEmpty treats both null and "" as empty, so no delete is tried then.
		if (!TextUtils.isEmpty(getCustomDir())) {
			FileUtils2.deleteFile(getCustomDir());
		}
		// The constructor is private, so instance is this same singleton; rebuilding restores the
		// layout that was just deleted.
		instance.createDirectories();
	}

	@Override
	public void clearJobsCache() {
		// Only the jobs directory is removed; it is not recreated here.
		FileUtils2.deleteFile(jobsDir);
	}

    @Override
    public String getWebSocketUrl() {
        return ClusterSettings.getInstance().getWebSocketBaseUrl() + "/ws-comm";
    }

    @Override
    public String getUrlForPath(String path) {
        return ClusterSettings.getInstance().getBaseUrl() + path;
    }

	@Override
	public String getUsersUrl() {
		return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/users";
	}

	@Override
	public String getCompletionCodesUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/completion_codes";
    }

	@Override
	public String getAbacUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/abac";
    }

	@Override
	public String getTeamDirectory(String teamId) {
		final String teamDir = teamsDir + File.separator + teamId;
		new File(teamDir).mkdirs();
		return teamDir;
	}

    @Override
    public String getTeamsUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/teams";
    }

	@Override
	public String getMetadataUrl() {
		return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/metadata";
	}

    @Override
    public String getDocumentsEndpointUrl() {
        return ClusterSettings.getInstance().getBaseUrl() + File.separator + "api/documents";
    }

    @Override
    public String getMd5FilePath(String md5Checksum) {
        // Uses the inherited getDocPath lookup, keyed by the checksum string.
        return getDocPath(md5Checksum);
    }

    @Override
    public String getBaseUrl() {
        return ClusterSettings.getInstance().getBaseUrl();
    }

    @Override
    public String getServerUrl() {
        return ClusterSettings.getInstance().getBaseUrl();
    }

    @Override
    public String getConfigBaseUrl() {
        return ClusterSettings.getInstance().getBaseUrl();
    }

    @Override
    public String getCacheDirectory() {
        return BaseApplication.getAppContext().getCacheDir().getAbsolutePath();
    }

    @Override
    public String getCacheFileName() {
        // Each call makes a new random UUID, so names such as buffer_<uuid>.tmp do not repeat
        // between calls.
        return "buffer_" + java.util.UUID.randomUUID() + ".tmp";
    }

    @Override
    public String logEnvironment() {
        // Returns the parent of the "director" database path, which is the app's database folder.
        return BaseApplication.getAppContext().getDatabasePath("director").getParent();
    }
}
