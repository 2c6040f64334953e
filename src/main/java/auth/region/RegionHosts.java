/*
 * Holds the three hosts Gson reads for one region from the api_host, sig_host and static_host JSON
 * names. Any of them is null when absent, and equality and hashing cover all three.
 */
package auth.region;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RegionHosts {
   @SerializedName("api_host")
   private String apiHost;
   @SerializedName("sig_host")
   private String sigHost;
   @SerializedName("static_host")
   private String staticHost;

   public final String getApiHost() {
      return this.apiHost;
   }

   public final String getSigHost() {
      return this.sigHost;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RegionHosts)) {
         return false;
      } else {
         RegionHosts that = (RegionHosts)other;
         if(!Intrinsics.areEqual(this.apiHost, that.apiHost)) {
            return false;
         } else if(!Intrinsics.areEqual(this.sigHost, that.sigHost)) {
            return false;
         } else if(!Intrinsics.areEqual(this.staticHost, that.staticHost)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Builds the hash the same way as equals compares, in field order with null as 0. For
      // example, only apiHost set with hash a gives a times 961, while only staticHost set with
      // hash s gives s.
      return ((this.apiHost == null ? 0 : this.apiHost.hashCode()) * 31 + (this.sigHost == null ? 0 : this.sigHost.hashCode())) * 31 + (this.staticHost == null ? 0 : this.staticHost.hashCode());
   }

   @Override
   public String toString() {
      String apiHost = this.apiHost;
      String sigHost = this.sigHost;
      String staticHost = this.staticHost;
      return "RegionHosts(apiHost=" + apiHost + ", sigHost=" + sigHost + ", staticHost=" + staticHost + ")";
   }
}
