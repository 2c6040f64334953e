package com.wi.director.communication.pushnotification

import android.content.Context
import logger.SdkLogger

/**
 * Push messages for the app. A push message is parsed by the sync service
 * (SyncService.handleFcmMessage), and the device's push token is registered with the backend
 * (AuthClient.registerPushToken) so the server can reach the device.
 *
 * This build carries no push client, so the device has no push token: the backend registration
 * is skipped and stays pending (UserPreferences.isFcmBackendRegistered stays false), and the app
 * learns about changes through the WebSocket (SignalClient) instead.
 */
class ParsableFirebaseMessagingService {

    companion object {
        private val LOG = SdkLogger("ParsableFirebaseMessagingService")

        /**
         * Registers the device's push token with the backend. Without a push client there is no
         * token, so nothing is sent and the registration stays pending.
         */
        fun registerWithBackend(context: Context) {
            LOG.logInfo("No push client in this build; push token registration skipped")
        }
    }
}
