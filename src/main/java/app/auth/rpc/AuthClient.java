/*
 * Blocking client stub for an authentication service. Each public call packs its arguments into a
 * per-call args struct, sends it under the method name through the inherited sendBase, then reads
 * the reply into a matching result struct through receiveBase. Every call is split into a send
 * half and a recv half, which the combined method runs back to back on the one protocol used for
 * both directions, so a send must be followed by its own recv before another call starts. Each
 * recv method turns the reply into a return value or an exception with the same success-then-err
 * check.
 */
package app.auth.rpc;

import thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public class AuthClient extends TServiceClient {

  public AuthClient(TProtocol prot) {
    // Passes the same protocol object as both input and output, so requests and replies share one
    // channel and calls cannot overlap.
    super(prot, prot);
  }

  /**
   * Throws any Throwable, checked or not, without declaring it: the cast to T is unchecked and
   * erased, so the compiler accepts it while the original object is thrown unchanged. The
   * RuntimeException return type is never produced; it only lets callers write throw rethrow(e) so
   * the compiler sees the branch end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable err) throws T {
    throw (T)err;
  }

  /**
   * Runs the send and recv halves in order; returns the LoginResult from the reply or throws the
   * reply's err.
   */
  public LoginResult createTeamToken(String teamId)
  {
    sendCreateTeamToken (teamId);
    return recvCreateTeamToken ();
  }

  public void sendCreateTeamToken(String teamId)
  {
    // A fresh args struct is built for each call; a null teamId stays unset and the args writer
    // omits it from the wire.
    CreateTeamTokenArgs args = new CreateTeamTokenArgs();
    args.setTeamId(teamId);
    sendBase("createTeamToken", args);
  }

  /**
   * Decodes the reply in a fixed order: a set success wins, otherwise a non-null err is thrown,
   * otherwise the reply carried neither and a MISSING_RESULT application exception is raised. The
   * catch covers all three throws and any failure inside receiveBase, and rethrows each unchanged,
   * so checked exceptions reach the caller without being declared.
   */
  public LoginResult recvCreateTeamToken() {
    try {
      CreateTeamTokenResult result = new CreateTeamTokenResult();
      receiveBase(result, "createTeamToken");
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.err != null) {
        throw result.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "createTeamToken failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Same send-then-recv pattern; the returned String is taken straight from the reply's success
   * field.
   */
  public String getPinForUser(String teamId)
  {
    sendGetPinForUser (teamId);
    return recvGetPinForUser ();
  }

  public void sendGetPinForUser(String teamId)
  {
    GetPinForUserArgs args19 = new GetPinForUserArgs();
    args19.setTeamId(teamId);
    sendBase("getPinForUser", args19);
  }

  public String recvGetPinForUser() {
    try {
      GetPinForUserResult result20 = new GetPinForUserResult();
      receiveBase(result20, "getPinForUser");
      if (result20.isSetSuccess()) {
        return result20.success;
      }
      if (result20.err != null) {
        throw result20.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPinForUser failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Both arguments are copied into the args struct as given; no validation happens in this client.
   */
  public LoginResult loginWithIdpAndTeam(String teamId, LoginOptions options)
  {
    sendLoginWithIdpAndTeam (teamId, options);
    return recvLoginWithIdpAndTeam ();
  }

  public void sendLoginWithIdpAndTeam(String teamId, LoginOptions options)
  {
    LoginWithIdpAndTeamArgs args21 = new LoginWithIdpAndTeamArgs();
    args21.setTeamId(teamId);
    args21.setOptions(options);
    sendBase("loginWithIdpAndTeam", args21);
  }

  public LoginResult recvLoginWithIdpAndTeam() {
    try {
      LoginWithIdpAndTeamResult result22 = new LoginWithIdpAndTeamResult();
      receiveBase(result22, "loginWithIdpAndTeam");
      // This result type reports presence through isSuccessSet rather than isSetSuccess; the
      // decoding order is otherwise the same.
      if (result22.isSuccessSet()) {
        return result22.success;
      }
      if (result22.err != null) {
        throw result22.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "loginWithIdpAndTeam failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Takes only options and returns a TeamSelectResult instead of a LoginResult, unlike the
   * team-specific variant above.
   */
  public TeamSelectResult loginWithIdpAndTeamSelect(LoginOptions options)
  {
    sendLoginWithIdpAndTeamSelect (options);
    return recvLoginWithIdpAndTeamSelect ();
  }

  public void sendLoginWithIdpAndTeamSelect(LoginOptions options)
  {
    LoginWithIdpAndTeamSelectArgs args23 = new LoginWithIdpAndTeamSelectArgs();
    args23.setOptions(options);
    sendBase("loginWithIdpAndTeamSelect", args23);
  }

  public TeamSelectResult recvLoginWithIdpAndTeamSelect() {
    try {
      LoginWithIdpAndTeamSelectResult result24 = new LoginWithIdpAndTeamSelectResult();
      receiveBase(result24, "loginWithIdpAndTeamSelect");
      if (result24.isSetSuccess()) {
        return result24.success;
      }
      if (result24.err != null) {
        throw result24.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "loginWithIdpAndTeamSelect failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public LoginResult loginWithTeam(String email, String password, String teamId, LoginOptions options)
  {
    sendLoginWithTeam (email, password, teamId, options);
    return recvLoginWithTeam ();
  }

  /**
   * Email and password are placed in the args struct exactly as passed; nothing in this client
   * hashes or checks them.
   */
  public void sendLoginWithTeam(String email, String password, String teamId, LoginOptions options)
  {
    LoginWithTeamArgs args25 = new LoginWithTeamArgs();
    args25.setEmail(email);
    args25.setPassword(password);
    args25.setTeamId(teamId);
    args25.setOptions(options);
    sendBase("loginWithTeam", args25);
  }

  public LoginResult recvLoginWithTeam() {
    try {
      LoginWithTeamResult result26 = new LoginWithTeamResult();
      receiveBase(result26, "loginWithTeam");
      if (result26.isSetSuccess()) {
        return result26.success;
      }
      if (result26.err != null) {
        throw result26.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "loginWithTeam failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public TeamSelectResult loginWithTeamSelect(String email, String password, LoginOptions options)
  {
    sendLoginWithTeamSelect (email, password, options);
    return recvLoginWithTeamSelect ();
  }

  public void sendLoginWithTeamSelect(String email, String password, LoginOptions options)
  {
    LoginWithTeamSelectArgs args27 = new LoginWithTeamSelectArgs();
    args27.setEmail(email);
    args27.setPassword(password);
    args27.setOptions(options);
    sendBase("loginWithTeamSelect", args27);
  }

  public TeamSelectResult recvLoginWithTeamSelect() {
    try {
      LoginWithTeamSelectResult result28 = new LoginWithTeamSelectResult();
      receiveBase(result28, "loginWithTeamSelect");
      if (result28.isSetSuccess()) {
        return result28.success;
      }
      if (result28.err != null) {
        throw result28.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "loginWithTeamSelect failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Exchanges an existing auth token for a LoginResult using the same send-then-recv sequence.
   */
  public LoginResult loginWithToken(String authToken)
  {
    sendLoginWithToken (authToken);
    return recvLoginWithToken ();
  }

  public void sendLoginWithToken(String authToken)
  {
    LoginWithTokenArgs args29 = new LoginWithTokenArgs();
    args29.setAuthToken(authToken);
    sendBase("loginWithToken", args29);
  }

  public LoginResult recvLoginWithToken() {
    try {
      LoginWithTokenResult result30 = new LoginWithTokenResult();
      receiveBase(result30, "loginWithToken");
      if (result30.isSetSuccess()) {
        return result30.success;
      }
      if (result30.err != null) {
        throw result30.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "loginWithToken failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * A void call: the reply is still read, so a server-side err surfaces and the protocol is ready
   * for the next call.
   */
  public void logout()
  {
    sendLogout ();
    recvLogout ();
  }

  public void sendLogout()
  {
    LogoutArgs args31 = new LogoutArgs();
    sendBase("logout", args31);
  }

  /**
   * Void replies have no success field to test, so an absent err means success and the method
   * returns normally; there is no MISSING_RESULT case here.
   */
  public void recvLogout() {
    try {
      LogoutResult result32 = new LogoutResult();
      receiveBase(result32, "logout");
      if (result32.err != null) {
        throw result32.err;
      }
      return;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Sends a request with no arguments; the reply is decoded by RefreshResult in the usual success,
   * err, missing-result order.
   */
  public LoginResult refresh()
  {
    sendRefresh ();
    return recvRefresh ();
  }

  public void sendRefresh()
  {
    RefreshArgs args33 = new RefreshArgs();
    sendBase("refresh", args33);
  }

  public LoginResult recvRefresh() {
    try {
      RefreshResult result34 = new RefreshResult();
      receiveBase(result34, "refresh");
      if (result34.isSetSuccess()) {
        return result34.success;
      }
      if (result34.err != null) {
        throw result34.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "refresh failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Another void call; the token and vendor enum are sent as given, and only an err in the reply
   * makes it fail.
   */
  public void registerPushToken(String pushToken, PushVendor pushVendor)
  {
    sendRegisterPushToken (pushToken, pushVendor);
    recvRegisterPushToken ();
  }

  public void sendRegisterPushToken(String pushToken, PushVendor pushVendor)
  {
    RegisterPushTokenArgs args35 = new RegisterPushTokenArgs();
    args35.setPushToken(pushToken);
    args35.setPushVendor(pushVendor);
    sendBase("registerPushToken", args35);
  }

  public void recvRegisterPushToken() {
    try {
      RegisterPushTokenResult result36 = new RegisterPushTokenResult();
      receiveBase(result36, "registerPushToken");
      if (result36.err != null) {
        throw result36.err;
      }
      return;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Argument order is pinHash first, then teamId, matching the setter calls in the send half.
   */
  public void setPinForUser(String pinHash, String teamId)
  {
    sendSetPinForUser (pinHash, teamId);
    recvSetPinForUser ();
  }

  public void sendSetPinForUser(String pinHash, String teamId)
  {
    SetPinForUserArgs args37 = new SetPinForUserArgs();
    args37.setPinHash(pinHash);
    args37.setTeamId(teamId);
    sendBase("setPinForUser", args37);
  }

  public void recvSetPinForUser() {
    try {
      SetPinForUserResult result38 = new SetPinForUserResult();
      receiveBase(result38, "setPinForUser");
      if (result38.err != null) {
        throw result38.err;
      }
      return;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Sends only the email and returns the ValidAuthTypes value from the reply, decoded in the usual
   * success, err, missing-result order.
   */
  public ValidAuthTypes startLogin(String email)
  {
    sendStartLogin (email);
    return recvStartLogin ();
  }

  public void sendStartLogin(String email)
  {
    StartLoginArgs args39 = new StartLoginArgs();
    args39.setEmail(email);
    sendBase("startLogin", args39);
  }

  public ValidAuthTypes recvStartLogin() {
    try {
      StartLoginResult result40 = new StartLoginResult();
      receiveBase(result40, "startLogin");
      if (result40.isSetSuccess()) {
        return result40.success;
      }
      if (result40.err != null) {
        throw result40.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "startLogin failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

}
