/*
 * Sends a "notify" request with a team id and a Source, then reads its reply, both over the one
 * protocol given to the constructor. A reply returns its success list, throws its err, or, with
 * neither set, fails as an unknown result.
 */
package app.notification2;

import java.util.List;

import api.error.SystemException;
import thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public class NotificationClient extends TServiceClient {
   public NotificationClient(TProtocol prot) {
      super(prot, prot);
   }

   /**
    * The send must come before the receive on the same protocol.
    */
   public List notifyWithOptions(String teamId,Source source) {
      sendNotify(teamId,source);
      return receiveNotify();
   }

   public List receiveNotify() {
      try {
         NotifyResult result = new NotifyResult();
         this.receiveBase(result, "notify");
         if (result.isSuccessSet()) {
            return result.success;
         } else if (result.err != null) {
            SystemException ex = result.err;
            throw ex;
         } else {
            throw new TApplicationException(5, "notify failed: unknown result");
         }
      } catch (Throwable thrown) {
         // Whatever is caught, including the exceptions thrown just above, leaves unchanged and
         // unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   public void sendNotify(String id,Source source) {
      NotifyArgs args = new NotifyArgs();
      args.setTeamId(id);
      args.setSource(source);
      this.sendBase("notify", args);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
