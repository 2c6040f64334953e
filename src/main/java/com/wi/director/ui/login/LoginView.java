/*
 * Lists what a login screen must support. It moves between login steps and shows errors, messages
 * and warnings. It offers team, account and identity-provider choices and asks for a password. It
 * starts OpenID authorization through AppAuth request objects and handles token requests.
 * onAuthSuccess receives the login result, access token, AuthState, email and original request
 * once authentication succeeds.
 */
package com.wi.director.ui.login;

import java.util.List;

import net.openid.appauth.AuthState;
import net.openid.appauth.TokenRequest;

import app.auth.rpc.TeamSelectResult;

import mvp.BaseView;

public interface LoginView extends BaseView {
    void showTeamSelection(TeamSelectResult result);

    void showError(Throwable e, LoginActivity.LoginState state, boolean showCancel);

    void showAccountList(List<app.auth.rpc.LoginTeamInfo> accounts, String activeId);

    void showPasswordPrompt(String identifier, boolean showForgot);

    void showErrorCode(int errorCode);

    void showLoginStep(LoginActivity.LoginState state);

    void showLoginStepArgs(LoginActivity.LoginState state, Object... args);

    void hideProgress();

    void onLoginSuccess();

    void showProviders(String domain, List<app.team.Team> providers);

    void showDialog(int title, int message, boolean resId);

    void startAuthorization(net.openid.appauth.AuthorizationRequest authRequest);

    void showMessage(String message);

    void handleTokenResponse(TokenRequest tokenResponse);

    void startSsoFlow(net.openid.appauth.AuthorizationRequest request);

    void showWarning(String message, int error);

    void onAuthSuccess(app.auth.rpc.LoginResult loginResult, String accessToken, boolean isActiveAccount, AuthState authState, String userEmail, net.openid.appauth.AuthorizationRequest tokenRequest);
}
