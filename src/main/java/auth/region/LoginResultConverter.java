package auth.region;

import um.j_2;

import app.auth.rpc.IdpAuth;
import app.auth.rpc.ValidAuthTypes;

public abstract class LoginResultConverter {
   /**
    * Copies the five endpoint fields into a new IdpAuth. The per-region hosts are not carried
    * over. The instance that setTokenEndpoint returns is the one wrapped.
    */
   public static final ValidAuthTypes toValidAuthTypes(LoginResultRegions regions) {
      j_2.f(regions, "<this>");
      IdpAuth idpAuth = new IdpAuth();
      idpAuth.setAuthorizationEndpoint(regions.getAuthorizationEndpoint());
      idpAuth.setEndSessionEndpoint(regions.getEndSessionEndpoint());
      idpAuth.setIdpAlias(regions.getIdpAlias());
      idpAuth.setIssuer(regions.getIssuer());
      IdpAuth completedIdpAuth = idpAuth.setTokenEndpoint(regions.getTokenEndpoint());
      ValidAuthTypes validAuthTypes = (new ValidAuthTypes()).setIdpAuth(completedIdpAuth);
      j_2.e(validAuthTypes, "ValidAuthTypes().run { setIdpAuth(idpAuth) }");
      return validAuthTypes;
   }
}
