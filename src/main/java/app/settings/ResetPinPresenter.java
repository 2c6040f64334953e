/*
 * Drives the PIN reset screen by checking PIN length against the team's default limit, verifying
 * an old PIN through hashes, and setting a new one. resetPin runs a background task that needs a
 * connection and a stored PIN alias. The task hashes the PIN with the security policy, sends the
 * hash with the team id to the auth service, and then stores it locally. loadAlias separately
 * fills the flag read by isAliasSet and tells the view once it is ready.
 */
package app.settings;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.R;
import com.wi.director.account.AccountManager;

import app.auth.rpc.AuthClient;
import app.jobs2.FastUserManager;
import app.jobs2.TeamInfoManager;
import app.mapping.RequestFactory;
import app.net.NetworkErrors;
import app.net.NetworkManager;
import app.task.TaskExecutor;
import app.util2.StringUtils;
import app.util.UIUtils;
import endpoints.EndpointProvider;
import logger.SdkLogger;
import mvp.BasePresenter;

public class ResetPinPresenter extends BasePresenter {
  private SdkLogger logger;
  private TeamInfoManager pinSettings;
  private EndpointProvider session;
  private NetworkManager networkMonitor;
  private TaskExecutor taskRunner;
  private AccountManager accountManager;
  private SecurityPolicy securityPolicy;
  private FastUserManager pinStore;
  /**
   * Holds the pinStore.usesSsoById result for the active user and stays false until loadAlias has
   * run.
   */
  private boolean aliasSet;

  public ResetPinPresenter(ResetPinView view, TeamInfoManager pinSettings, EndpointProvider session, TaskExecutor taskRunner, NetworkManager networkMonitor, AccountManager accountManager, SecurityPolicy securityPolicy, FastUserManager pinStore) {
    super(view);
    this.logger = new SdkLogger("SettingsResetPresenter");
    this.pinSettings = pinSettings;
    this.session = session;
    this.taskRunner = taskRunner;
    this.networkMonitor = networkMonitor;
    this.accountManager = accountManager;
    this.securityPolicy = securityPolicy;
    this.pinStore = pinStore;
  }

  /**
   * Builds a new client from the current auth URL on each call.
   */
  private AuthClient getSessionAccount() {
    return RequestFactory.newPollClient(this.session.getAuthUrl());
  }

  public int getPinLength() {
    return this.pinSettings.getDefaultLimit();
  }

  public boolean hasValidLength(String pin) {
    return pin.length() == this.getPinLength();
  }

  public boolean isOnline() {
    return this.networkMonitor.isConnected();
  }

  /**
   * A valid PIN is non-empty and exactly getPinLength() characters long; with a limit of 4, "123"
   * and "12345" both fail.
   */
  public boolean isValidPin(String pin) {
    return !StringUtils.isEmpty(pin) && this.hasValidLength(pin);
  }

  public boolean isAliasSet() {
    return this.aliasSet;
  }

  public void resetPin(final String pin) {
    // Offline requests never start a task; the view gets the connect message at once.
    if (this.networkMonitor.isConnected()) {
      this.taskRunner.executeDefault(new TaskExecutor.MvpTask((ResetPinView)this.view) {
        @Override
        protected void onPreExecute2() {
          super.onPreExecute2();
          ((ResetPinView)ResetPinPresenter.this.view).showProgress();
        }

        @Override
        protected void onError(Throwable error) {
          ResetPinPresenter.this.logger.logError(error);
          ((ResetPinView)ResetPinPresenter.this.view).hideProgress();
          // This default covers a null error. Transient errors ask the user to connect, and others
          // show their own text, such as the operation_failed message thrown by doWork.
          String message = UIUtils.getString4(R.string.operation_failed);
          if (error != null) {
            message = NetworkErrors.isTransientError(error) ? UIUtils.getString4(R.string.connect_to_reset) : error.getLocalizedMessage();
          }

          ((ResetPinView)ResetPinPresenter.this.view).showMessage(message);
        }

        @Override
        protected void onSuccess() {
          ((ResetPinView)ResetPinPresenter.this.view).hideProgress();
          // Reached only after both the server call and the local store succeed, so the account
          // then no longer counts as having an empty PIN.
          ResetPinPresenter.this.accountManager.setPinEmpty(false);
          ((ResetPinView)ResetPinPresenter.this.view).finishReset();
        }

        @Override
        protected void doWork() throws Throwable {
          // Without a PIN alias the reset stops before any hashing or network call.
          if (StringUtils.isEmpty(ResetPinPresenter.this.accountManager.getPinAlias())) {
            ResetPinPresenter.this.logger.log("Pin alias is null for user: " + ResetPinPresenter.this.accountManager.getActiveUserId() + " activeTeamId: " + ResetPinPresenter.this.accountManager.getTeamId());
            throw new Throwable(UIUtils.getString4(R.string.operation_failed));
          } else {
            String hash = ResetPinPresenter.this.securityPolicy.hashPin(pin);
            // The server update comes first, so a failure there leaves the local PIN unchanged.
            ResetPinPresenter.this.getSessionAccount().setPinForUser(hash, ResetPinPresenter.this.accountManager.getTeamId());
            ResetPinPresenter.this.accountManager.setPin(hash);
          }
        }
      });
    } else {
      ((ResetPinView)this.view).showMessage(UIUtils.getString4(R.string.connect_to_reset));
    }

  }

  /**
   * A PIN of the wrong length fails without hashing, and any error while hashing or checking is
   * logged and counts as no match.
   */
  public boolean verifyPin(String oldPin) {
    if (this.hasValidLength(oldPin)) {
      try {
        return this.accountManager.verifyPin(this.securityPolicy.hashPin(oldPin));
      } catch (Throwable e) {
        this.logger.logError(e);
      }
    }

    return false;
  }

  /**
   * Both entries must be valid and equal: with a length of 4, "1234" and "1234" match, while
   * "1234" and "123" do not.
   */
  public boolean pinsMatch(String first, String second) {
    return this.isValidPin(first) && this.isValidPin(second) && first.equals(second);
  }

  public void loadAlias() {
    this.taskRunner.executeDefault(new TaskExecutor.MvpTask((ResetPinView)this.view) {
      @Override
      protected void onError(Throwable error) {
        ResetPinPresenter.this.logger.logError(error);
      }

      @Override
      protected void onSuccess() {
        ((ResetPinView)ResetPinPresenter.this.view).showAlias();
      }

      @Override
      protected void doWork() {
        // showAlias runs only after this value is stored, so isAliasSet is current by the time the
        // view reacts.
        ResetPinPresenter.this.aliasSet = ResetPinPresenter.this.pinStore.usesSsoById(ResetPinPresenter.this.accountManager.getActiveUserId());
      }
    });
  }
}
