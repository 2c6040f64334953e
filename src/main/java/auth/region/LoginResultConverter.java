/*
 * Copies the five identity-provider values from a LoginResultRegions into a fresh IdpAuth and
 * wraps it in a new ValidAuthTypes; the region hosts map is not carried over.
 */
package auth.region;

import kotlin.jvm.internal.Intrinsics;

import app.auth.rpc.IdpAuth;
import app.auth.rpc.ValidAuthTypes;

public abstract class LoginResultConverter {
   public static final ValidAuthTypes toValidAuthTypes(LoginResultRegions regions) {
      Intrinsics.checkNotNullParameter(regions, "<this>");
      IdpAuth idpAuth = new IdpAuth();
      idpAuth.setAuthorizationEndpoint(regions.getAuthorizationEndpoint());
      idpAuth.setEndSessionEndpoint(regions.getEndSessionEndpoint());
      idpAuth.setIdpAlias(regions.getIdpAlias());
      idpAuth.setIssuer(regions.getIssuer());
      IdpAuth completedIdpAuth = idpAuth.setTokenEndpoint(regions.getTokenEndpoint());
      ValidAuthTypes validAuthTypes = (new ValidAuthTypes()).setIdpAuth(completedIdpAuth);
      // Throws if setIdpAuth returned null, so callers never receive null from this method.
      Intrinsics.checkNotNullExpressionValue(validAuthTypes, "ValidAuthTypes().run { setIdpAuth(idpAuth) }");
      return validAuthTypes;
   }
}
