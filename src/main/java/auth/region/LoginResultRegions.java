/*
 * Holds the login response fields that Gson maps from snake_case JSON names: five
 * identity-provider endpoint strings and a map from region id to RegionHosts. Any field stays null
 * when the JSON omits it. LoginResultConverter reads the five endpoint values, while
 * getHostsForRegion reads the map. equals, hashCode and toString cover all six fields.
 */
package auth.region;

import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResultRegions {
   @SerializedName("authorization_endpoint")
   private String authorizationEndpoint;
   @SerializedName("end_session_endpoint")
   private String endSessionEndpoint;
   @SerializedName("idp_alias")
   private String idpAlias;
   @SerializedName("issuer")
   private String issuer;
   @SerializedName("token_endpoint")
   private String tokenEndpoint;
   /**
    * Keyed by region id; it is null when the response has no region_id_to_hosts entry.
    */
   @SerializedName("region_id_to_hosts")
   private Map<String, RegionHosts> regionIdToHosts;

   public final String getAuthorizationEndpoint() {
      return this.authorizationEndpoint;
   }

   public final String getEndSessionEndpoint() {
      return this.endSessionEndpoint;
   }

   public final String getIdpAlias() {
      return this.idpAlias;
   }

   public final String getIssuer() {
      return this.issuer;
   }

   public final String getTokenEndpoint() {
      return this.tokenEndpoint;
   }

   /**
    * Returns null in two cases, a missing map and an unknown region id, so callers cannot tell
    * them apart from the result.
    */
   public final RegionHosts getHostsForRegion(String regionId) {
      // A null regionId throws here rather than being looked up.
      Intrinsics.checkNotNullParameter(regionId, "regionId");
      Map<String, RegionHosts> hosts = this.regionIdToHosts;
      return hosts != null?hosts.get(regionId):null;
   }

   /**
    * Compares all six fields with null-safe equality, so two null values count as equal, and the
    * map is compared entry by entry through Map.equals.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LoginResultRegions)) {
         return false;
      } else {
         LoginResultRegions that = (LoginResultRegions)other;
         if(!Intrinsics.areEqual(this.authorizationEndpoint, that.authorizationEndpoint)) {
            return false;
         } else if(!Intrinsics.areEqual(this.endSessionEndpoint, that.endSessionEndpoint)) {
            return false;
         } else if(!Intrinsics.areEqual(this.idpAlias, that.idpAlias)) {
            return false;
         } else if(!Intrinsics.areEqual(this.issuer, that.issuer)) {
            return false;
         } else if(!Intrinsics.areEqual(this.tokenEndpoint, that.tokenEndpoint)) {
            return false;
         } else if(!Intrinsics.areEqual(this.regionIdToHosts, that.regionIdToHosts)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Folds each field into result times 31 plus the field's hash, with null contributing 0. With
    * only tokenEndpoint set to a string whose hash is h, result reaches h after the issuer and
    * tokenEndpoint step, and the return value is 31h.
    */
   @Override
   public int hashCode() {
      int result = Objects.hashCode(this.authorizationEndpoint);
      result = (result * 31 + Objects.hashCode(this.endSessionEndpoint)) * 31 + Objects.hashCode(this.idpAlias);
      result = (result * 31 + Objects.hashCode(this.issuer)) * 31 + Objects.hashCode(this.tokenEndpoint);
      Map<String, RegionHosts> hosts = this.regionIdToHosts;
      int hostsHash = 0;
      if(hosts != null) {
         hostsHash = hosts.hashCode();
      }

      return result * 31 + hostsHash;
   }

   @Override
   public String toString() {
      // Null fields print as "null", and the map prints through its own toString.
      String authorizationEndpoint = this.authorizationEndpoint;
      String endSessionEndpoint = this.endSessionEndpoint;
      String idpAlias = this.idpAlias;
      String issuer = this.issuer;
      String tokenEndpoint = this.tokenEndpoint;
      Map<String, RegionHosts> regionIdToHosts = this.regionIdToHosts;
      return "LoginResultRegions(authorizationEndpoint=" + authorizationEndpoint + ", endSessionEndpoint=" + endSessionEndpoint + ", idpAlias=" + idpAlias + ", issuer=" + issuer + ", tokenEndpoint=" + tokenEndpoint + ", regionIdToHosts=" + regionIdToHosts + ")";
   }
}
