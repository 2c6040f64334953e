/*
 * Implements Feature over an SdkCore, a log writer and a RUM context provider, with a fixed
 * one-entry tag set.
 */
package userlogs

import feature.Feature
import rum.RumContextProvider
import sdk.SdkCore
import writer.LogWriter

class UserLogsFeature(
    private val sdkCore: SdkCore,
    private val userLogsWriter: LogWriter,
    private val rumContextProvider: RumContextProvider,
) : Feature {

    companion object {
        private val logTags = setOf("log")
    }

}
