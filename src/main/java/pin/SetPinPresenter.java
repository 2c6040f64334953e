/*
 * Drives setting a new PIN in two entries: setPin keeps the first entry in pinValue, and
 * confirmPin compares the second entry against it. On a match, a network task checks the pin
 * alias, hashes the pin, sends the hash to the auth service for the current team and then stores
 * it locally. On a mismatch or failure, pinValue is cleared and the view shows a hint or an error
 * along with the keyboard. Each outcome also records through AccountManager whether a pin is set.
 */
package pin;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.R;
import com.wi.director.account.AccountManager;

import app.auth.rpc.AuthClient;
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

public class SetPinPresenter extends BasePresenter {
    private SdkLogger logger = new SdkLogger("SetPinPresenter");
    private AccountManager accountManager;
    private TaskExecutor taskRunner;
    private NetworkManager connectivity;
    private SecurityPolicy securityPolicy;
    /**
     * Holds the first entry between setPin and confirmPin; it is set to null after a mismatch or a
     * failed upload.
     */
    private String pinValue;
    private EndpointProvider teamProvider;
    private TeamInfoManager pinLengthProvider;

    public SetPinPresenter(SetPinView setPinView, AccountManager accountManager, TaskExecutor taskRunner, NetworkManager connectivity, SecurityPolicy securityPolicy, EndpointProvider teamProvider, TeamInfoManager pinLengthProvider) {
        super(setPinView);
        this.accountManager = accountManager;
        this.taskRunner = taskRunner;
        this.connectivity = connectivity;
        this.securityPolicy = securityPolicy;
        this.teamProvider = teamProvider;
        this.pinLengthProvider = pinLengthProvider;
    }

    private void checkPinOnline(final String pin) {
        // The upload task is queued only when isSlow() returns true; otherwise the pin is marked
        // empty and a network-unavailable error is shown without any request.
        if (connectivity.isSlow()) {
            taskRunner.executeTask(new TaskExecutor.MvpTask((SetPinView) view) {
                @Override
                protected void onPreExecute2() {
                    super.onPreExecute2();
                    ((SetPinView) SetPinPresenter.this.view).showProgress();
                }

                @Override
                protected void doWork() throws Throwable {
                    String pinEncryptionAlias = accountManager.getPinAlias();
                    if(StringUtils.isEmpty(pinEncryptionAlias)){
                        String activeUserId = accountManager.getActiveUserId();
                        String activeTeamId = accountManager.getTeamId();
                        logger.logDebug("Pin alias is null for user: " + activeUserId + " activeTeamId: " + activeTeamId);
                        // The message is a localized failure text, since onError may display the
                        // throwable's localized message directly.
                        throw new Throwable(UIUtils.getString4(R.string.operation_failed));
                    }
                    String encryptedPin = securityPolicy.hashPin(pin);
                    AuthClient repository = createRepository();
                    // The server is updated before the local copy, so a failing setPinForUser
                    // leaves the locally stored pin unchanged.
                    repository.setPinForUser(encryptedPin, accountManager.getTeamId());
                    accountManager.setPin(encryptedPin);
                }

                @Override
                protected void onError(Throwable throwable) {
                    logger.logError(throwable);
                    pinValue = null;
                    accountManager.setPinEmpty(true);
                    ((SetPinView) SetPinPresenter.this.view).hideLoading();
                    ((SetPinView) SetPinPresenter.this.view).hideProgress();
                    ((SetPinView) SetPinPresenter.this.view).showKeyboard2();
                    String errorMessage = UIUtils.getString4(R.string.operation_failed);
                    // Example: a transient network error shows the connection-unavailable text,
                    // any other throwable shows its own localized message, and a null throwable
                    // keeps the generic failure text.
                    if (throwable != null) {
                        if (NetworkErrors.isTransientError(throwable)) {
                            errorMessage = UIUtils.getString4(R.string.network_connection_unavailable);
                        } else {
                            errorMessage = throwable.getLocalizedMessage();
                        }
                    }
                    ((SetPinView) SetPinPresenter.this.view).showError(errorMessage);
                }

                @Override
                protected void onSuccess() {
                    ((SetPinView) SetPinPresenter.this.view).hideLoading();
                    accountManager.setPinEmpty(false);
                    ((SetPinView) SetPinPresenter.this.view).showSuccess();
                }

            }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);
        } else {
            accountManager.setPinEmpty(true);
            ((SetPinView) view).showError(UIUtils.getString4(R.string.network_connection_unavailable));
        }
    }

    private AuthClient createRepository() {
        // A new client is built on every call, pointed at the current auth URL.
        return RequestFactory.newPollClient(teamProvider.getAuthUrl());
    }

    public String getPinValue() {
        return pinValue;
    }

    public int getPinLength(){
        return pinLengthProvider.getDefaultLimit();
    }

    public void confirmPin(String confirmPin) {
        // Requires setPin to have run first: pinValue is dereferenced here, and it is null at the
        // start and after any mismatch or failure.
        if(pinValue.equals(confirmPin)){
            checkPinOnline(confirmPin);
        }else{
            showPinMismatch(true);
        }
    }

    /**
     * true selects the mismatch hint and false the set-new-pin hint; both are formatted with the
     * default pin length.
     */
    public void showPinMismatch(boolean showEnterNewPinError){
        pinValue=null;
        ((SetPinView) view).hideProgress();
        ((SetPinView) view).showPinHint(showEnterNewPinError ? UIUtils.getString4(R.string.pin_not_match, pinLengthProvider.getDefaultLimit()) : UIUtils.getString4(R.string.set_new_pin, pinLengthProvider.getDefaultLimit()));
        ((SetPinView) view).showKeyboard2();
    }

    public void setPin(String pin) {
        // The input is cleared after the first entry is stored, ready for the confirmation entry.
        this.pinValue = pin;
        ((SetPinView) view).clearPinInput();
        ((SetPinView) view).hideProgress();
        ((SetPinView) view).showKeyboard2();
    }
}
