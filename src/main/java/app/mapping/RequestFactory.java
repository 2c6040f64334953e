/*
 * Creates RPC clients that talk over a CachedHttpStream wrapped in b_2, and adds two small
 * helpers, closeQuietly and pickOtherValue. Shared default headers are built once when the class
 * loads. Every client is made by one of three builders: buildRequest with no token,
 * buildKeyedRequest with a token passed to the transport, or buildAuthRequest with a bearer
 * header. Each builder gives its transport its own copy of the default headers, so a change to one
 * client's headers never reaches another client.
 */
package app.mapping;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import api.error.ErrorResponse;

import app.auth.rpc.AuthClient;

import app.cache.rpc.ServiceClient;

import app.http.CachedHttpStream;

import app.idmapper.ConditionalSyncIdMapper;
import app.idmapper.IdMappedRequestHandler;
import app.idmapper.IdMappingMessageHandler;

import app.jobrole.IndexClient;

import app.jobs.OfflineJobsClient;

import jobreport.JobReportClient;

import app.message.MessageSender;

import app.model.NumberUnitsClient;

import app.notification.InboxClient;

import app.notification2.NotificationClient;

import app.query.TemplateServiceClient;

import app.team.TeamClient;

import app.template.TemplateClient;

import app.util2.StringUtils;

import app.util2.AppInfo;

import com.wi.director.DirectorApp;

import do_.k_2;

import fo.b_2;
import fo.h_2;

import logger.ServiceIdentity;
import logger.SdkLogger;
import logger.Trace2;

import flavor.BuildFlavor;

import notice.IndexCategoriesClient;

import query.UserQueryClient;

import abac.AttributeServiceClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RequestFactory {
  private static final SdkLogger logger = new SdkLogger(RequestFactory.class);
  /**
   * Filled once in the static block and never changed afterward; each builder copies it before
   * adding anything.
   */
  private static final Map defaultHeaders = new HashMap();
  static {
    // The OS name header depends on the build flavor: wearable builds report Wearable, all others
    // Android.
    if (BuildFlavor.isWearable())
      defaultHeaders.put("Wi-Os-Name", "Wearable");
    else
      defaultHeaders.put("Wi-Os-Name", "Android");
    defaultHeaders.put("Wi-Os-Version", Integer.toString(android.os.Build.VERSION.SDK_INT));
    String pkgVersion;
    // Outside the test environment, loading this class calls DirectorApp.getInstance2(), so the
    // application instance must already exist. A failed package lookup is logged and gives an
    // empty app version.
    if (!AppInfo.isTestEnvironment()) {
      String pkg = DirectorApp.getInstance2().getPackageName();
      try {
        PackageInfo pkgInfo = DirectorApp.getInstance2().getPackageManager().getPackageInfo(pkg, 0);
        pkgVersion = pkgInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        logger.logError(e);
        pkgVersion = "";
      }
    } else {
      pkgVersion = "";
    }
    defaultHeaders.put("Wi-App-Version", pkgVersion);
    defaultHeaders.put("Wi-Device-Make", Build.MANUFACTURER);
    defaultHeaders.put("Wi-Device-Model", Build.MODEL);
    defaultHeaders.put("Wi-Thrift-Version", "1.24.59");
    defaultHeaders.put("Wi-Platform", "webex");
    defaultHeaders.put("Wi-Device-Id", AppInfo.getDeviceId());
  }

  public static TeamClient newSessionClient(String url, String csrfSecret) {
    return new TeamClient(buildKeyedRequest(url, csrfSecret, null));
  }

  public static TeamClient newPlainClient(String url) {
    return new TeamClient(buildRequest(url, null));
  }

  public static UserQueryClient newDirectClient(String url) {
    return new UserQueryClient(buildRequest(url, null));
  }

  // closes the client's transport if it is an HTTP stream, ignoring any failure
  public static void closeQuietly(k_2 closable) {
    if (closable != null) {
      try {
        // The transport is closed only when it is a CachedHttpStream. Any Throwable is logged and
        // not rethrown.
        h_2 prot = closable.a();
        if (prot.b() instanceof CachedHttpStream) {
          prot.b().close();
        }
      } catch (Throwable t) {
        logger.logError(t);
      }
    }

  }

  public static AttributeServiceClient newSocketClient(String url) {
    return new AttributeServiceClient(buildRequest(url, null));
  }

  public static AuthClient newPollClient(String url) {
    return new AuthClient(buildRequest(url, null));
  }

  public static AuthClient newKeyedPollClient(String url, String token) {
    return new AuthClient(buildKeyedRequest(url, token, null));
  }

  public static AuthClient newAuthPollClient(String url, String token) {
    return new AuthClient(buildAuthRequest(url, token, null));
  }

  public static app.completion.IndexClient newFileClient(String url) {
    return new app.completion.IndexClient(buildRequest(url, null));
  }

  public static NumberUnitsClient newMediaClient(String url) {
    return new NumberUnitsClient(buildRequest(url, null));
  }

  public static IndexCategoriesClient newCallClient(String url) {
    return new IndexCategoriesClient(buildRequest(url, null));
  }

  public static OfflineJobsClient newCallbackClient(String url, ServiceIdentity timer) {
    // Offline job clients are made as ConditionalSyncIdMapper, built on the same kind of transport
    // as the other clients.
    return new ConditionalSyncIdMapper(buildRequest(url, timer));
  }

  public static OfflineJobsClient newKeyedCallbackClient(String url, String xsrfToken, ServiceIdentity timer) {
    return new ConditionalSyncIdMapper(buildKeyedRequest(url, xsrfToken, timer));
  }

  public static ServiceClient newRecordClient(String url) {
    // Returns a CheckedRecordLoader, so jobs in every query result are sanitized before the caller
    // sees them.
    return new CheckedRecordLoader(buildRequest(url, null));
  }

  public static IndexClient newStreamClient(String url) {
    return new IndexClient(buildRequest(url, null));
  }

  public static TemplateClient newTemplateClient(String url, Trace2 timer) {
    return new TemplateClient(buildRequest(url, timer));
  }

  public static TemplateServiceClient newSyncClient(String url, ServiceIdentity timer) {
    return new TemplateServiceClient(buildRequest(url, timer));
  }

  public static TemplateServiceClient newKeyedSyncClient(String url, String xsrfToken, ServiceIdentity timer) {
    return new TemplateServiceClient(buildKeyedRequest(url, xsrfToken, timer));
  }

  public static MessageSender newConfigClient(String url) {
    // Message senders are made as IdMappedRequestHandler, with or without the keyed transport.
    return new IdMappedRequestHandler(buildRequest(url, null));
  }

  public static MessageSender newKeyedConfigClient(String url, String xsrfToken) {
    return new IdMappedRequestHandler(buildKeyedRequest(url, xsrfToken, null));
  }

  public static metadata.IndexClient newBoundClient(String url) {
    return new metadata.IndexClient(buildRequest(url, null));
  }

  // returns the alphabetically first field error value, unless it equals the given result
  public static String pickOtherValue(ErrorResponse error, String result) {
    if (error == null)
      return null;

    // Only the values are compared, never the keys. For example, with values "x" and "m", the
    // sorted first value is "m". The method returns null when result is "m" and returns "m"
    // otherwise. A null error, a null map or an empty map also gives null.
    Map<String, String> fieldErrors = error.getFieldErrors();
    if (fieldErrors != null) {
      Collection<String> tokens = fieldErrors.values();
      if (StringUtils.isNotEmpty(tokens)) {
        List<String> sortedTokens = new ArrayList<>(tokens);
        Collections.sort(sortedTokens);
        String firstFoundValue = sortedTokens.iterator().next();
        if (!StringUtils.isEqual(result, firstFoundValue)) {
          return firstFoundValue;
        }
      }
    }

    return null;
  }

  // the same pick over a result page's cursors (the page info that JobQueryResult.getPageInfo() gives)
  public static String pickOtherValue(api.ApiError pageInfo, String result) {
    if (pageInfo == null || pageInfo.getCursors() == null)
      return null;
    // The integer keys are turned into strings only so the map fits ErrorResponse; distinct
    // integers stay distinct keys, and only the values take part in the pick.
    Map<String, String> cursors = new HashMap<>();
    for (Map.Entry<Integer, String> entry : pageInfo.getCursors().entrySet())
      cursors.put(String.valueOf(entry.getKey()), entry.getValue());
    return pickOtherValue(new ErrorResponse().setFieldErrors(cursors), result);
  }

  public static NotificationClient newEventClient(String url) {
    return new NotificationClient(buildRequest(url, null));
  }

  public static NotificationClient newKeyedEventClient(String url, String token) {
    return new NotificationClient(buildAuthRequest(url, token, null));
  }

  public static InboxClient newQueueClient(String url, String xsrfToken) {
    return new InboxClient(buildKeyedRequest(url, xsrfToken, null));
  }

  public static JobReportClient newMetricsClient(String url) {
    // Metrics clients are made as IdMappingMessageHandler.
    return new IdMappingMessageHandler(buildRequest(url, null));
  }

  public static b_2 buildRequest(String url, ServiceIdentity traceTimer) {
    // Passes a null token, so no authorization header is added.
    return buildAuthRequest(url, null, traceTimer);
  }

  public static b_2 buildKeyedRequest(String url, String xsrfToken, ServiceIdentity traceTimer) {
    // The token goes to the transport's constructor, and no bearer header is set. Callers may pass
    // a null trace span.
    CachedHttpStream transport = new CachedHttpStream(url, xsrfToken);
    transport.setHeaders(new HashMap<>(defaultHeaders)).setTraceSpan(traceTimer);
    return new b_2(transport);
  }

  public static b_2 buildAuthRequest(String url, String token, ServiceIdentity traceTimer) {
    CachedHttpStream transport = new CachedHttpStream(url);
    Map authHeaders = new HashMap(defaultHeaders);
    // The header value is "Bearer " followed by the token. It is added only when the token is not
    // empty.
    if (StringUtils.isNotEmpty(token)) {
      authHeaders.put("IDP-Authorization", "Bearer " + token);
    }
    transport.setHeaders(authHeaders).setTraceSpan(traceTimer);
    return new b_2(transport);
  }
}
