/*
 * React Native bridge module that gives JS the current auth token and the name of the logout
 * event. onLogout pushes that event through EventEmitterModule. The two listener methods are
 * empty.
 */
package com.wi.director.ui.rn.auth.data

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.wi.director.account.AccountManager
import com.wi.director.ui.rn.common.data.EventEmitterModule

class AuthProviderModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  @ReactMethod
  fun getAuthToken(promise: Promise) {
    // Resolves with whatever the account manager returns, null included, and never rejects.
    promise.resolve(AccountManager.getInstance().getAuthToken())
  }

  override fun getName() = "AuthProviderModule"

  override fun getConstants(): MutableMap<String, Any> {
    // This value must match the string onLogout emits, because JS subscribes using this name.
    return mutableMapOf(
        "LOGOUT_EVENT" to "LOGOUT_RN_EVENT"
    )
  }

  // Listener hooks exposed to JS; intentionally no-op
  @ReactMethod
  fun addListener(eventName: String) {
  }

  @ReactMethod
  fun removeListeners(count: Int) {
  }

  companion object {
    @JvmStatic
    fun onLogout() {
      EventEmitterModule.emitEvent("LOGOUT_RN_EVENT")
    }
  }
}
