/*
 * Queues template downloads by starting TemplateUnionDownloadService with Intents built on the
 * application context, so callers need no Context of their own. One entry point forces a refresh
 * of offline templates under a span name chosen by the caller. The other two request specific
 * template ids through startTemplateUpdate, which always marks the request as forced and uses a
 * fixed span name.
 */
package app.util;

import app.util2.StringUtils;
import android.content.Intent;

import app.jobs2.TemplateSyncManager;

import com.wi.common.BaseApplication;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.services.TemplateUnionDownloadService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TemplateUpdateLauncher {
   public TemplateUpdateLauncher() {
   }

   public static void startForcedUpdate(String spanOperationName) {
      Intent service = new Intent(BaseApplication.getAppContext(), TemplateUnionDownloadService.class);
      service.putExtra("UPDATE_OFFLINE_TEMPLATES", true);
      service.putExtra("arg_force_update", true);
      service.putExtra("extra_span_operation_name", spanOperationName);
      BaseApplication.getAppContext().startService(service);
   }

   /**
    * Only templates that TemplateSyncManager already holds and that are active get refreshed.
    * Unknown or inactive ids are ignored without any signal to the caller.
    */
   public static void updateTemplateIfDownloaded(String templateClientId) {
      InternalJobTemplate tmpl = TemplateSyncManager.getInstance().findTemplate(templateClientId);
      if (tmpl != null && tmpl.isActive()) {
         startTemplateUpdate(Arrays.asList(templateClientId));
      }

   }

   /**
    * Nothing is started unless StringUtils.isNotEmpty accepts the list. The ids are copied into an
    * ArrayList because putStringArrayListExtra accepts only that type.
    */
   public static void startTemplateUpdate(List<String> templateIds) {
      if (StringUtils.isNotEmpty(templateIds)) {
         Intent service = new Intent(BaseApplication.getAppContext(), TemplateUnionDownloadService.class);
         service.putStringArrayListExtra("com.wi.director.TEMPLATE_IDS", new ArrayList<>(templateIds));
         service.putExtra("arg_force_update", true);
         service.putExtra("extra_span_operation_name", "PushAbacChange");
         BaseApplication.getAppContext().startService(service);
      }
   }
}
