/*
 * Performs an "index" call in two halves. sendIndex packs the team id, filter and select options
 * into an IndexArgs and passes it to the inherited c under the name "index". receiveIndex fills an
 * IndexResult and turns it into a list or an exception. index runs the two halves in that order.
 */
package app.jobrole;

import java.util.List;

public class IndexClient extends do_.k_2 {
   public IndexClient(fo.h_2 prot) {
      super(prot, prot);
   }

   public List index(String teamId, JobRoleFilter opts, SelectOpts selectOpts) {
      this.sendIndex(teamId, opts, selectOpts);
      return this.receiveIndex();
   }

   public void sendIndex(String teamId, JobRoleFilter opts, SelectOpts selectOpts) {
      IndexArgs __args = new IndexArgs();
      __args.setTeamId(teamId);
      __args.setOpts(opts);
      __args.setSelectOpts(selectOpts);
      this.c("index", __args);
   }

   public List receiveIndex() {
      try {
         IndexResult result = new IndexResult();
         b(result, "index");

         // A set success wins over err, and if neither is present the call still ends in an
         // exception with code 5 rather than returning null.
         if (result.isSetSuccess()) {
            return result.success;
         } else if (result.err != null) {
            throw result.err;
         } else {
            throw new do_.c_2(5, "index failed: unknown result");
         }
      } catch (Throwable thrown) {
         // Anything thrown in the try block, including the err taken from the result, propagates
         // as is. rethrow never returns, so wrapping it in throw only satisfies the compiler.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // After erasure the cast to T is a cast to Throwable, so it cannot fail, and checked
      // exceptions pass through undeclared.
      throw (T) thrown;
   }
}
