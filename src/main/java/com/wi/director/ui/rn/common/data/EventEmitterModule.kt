/*
 * Keeps one shared RCTDeviceEventEmitter, taken from the React context when the module
 * initializes. Static emitEvent overloads can then send events to JS from native code such as
 * AuthProviderModule.onLogout. initialize must run before any emit.
 */
package com.wi.director.ui.rn.common.data

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class EventEmitterModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  override fun getName(): String {
    return "EventEmitterModule"
  }

  override fun initialize() {
    super.initialize()
    eventEmitter = reactApplicationContext.getJSModule(com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
  }

  companion object {
    /**
     * Lives in the companion, so it is shared by all instances, and a later initialize replaces
     * it.
     */
    private lateinit var eventEmitter: com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter


    @JvmStatic
    fun emitEvent(event: String, message: String) {
      eventEmitter.emit(event, message)
    }

    @JvmStatic
    fun emitEvent(event: String, params: WritableMap) {
      // Only this overload checks initialization, and it drops the event when the emitter isn't
      // set yet. The other two read the lateinit directly, which throws
      // UninitializedPropertyAccessException before initialize.
      if (this::eventEmitter.isInitialized) {
        eventEmitter.emit(event, params)
      }
    }

    @JvmStatic
    fun emitEvent(event: String) {
      // Sends the event with a null payload.
      eventEmitter.emit(event, null)
    }
  }
}
