/*
 * Immutable value object holding logger settings: environment, whether logs go to a server, level,
 * a client token, device id and commit hash. It follows the Kotlin data-class pattern. Null checks
 * go through Intrinsics, equals compares all six fields, and hashCode and toString are derived
 * from them.
 */
package logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logger configuration
 */
public final class LoggerConfig {
    private String environmentName;
    private boolean sendLogsToServer;
    private String logLevel;
    private String datadogClientToken;
    private String deviceId;
    private String commitHash;

    /**
     * Every string field except for the flag is passed through Intrinsics.checkNotNullParameter with its name. hashCode
     * dereferences all of them.
     */
    public LoggerConfig(String environmentName, boolean sendLogsToServer, String logLevel,
                        String datadogClientToken, String deviceId, String commitHash) {
        // All checks run before any field is assigned, so a null argument fails construction
        // outright.
        Intrinsics.checkNotNullParameter(environmentName, "environmentName");
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        Intrinsics.checkNotNullParameter(datadogClientToken, "datadogClientToken");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(commitHash, "commitHash");

        this.environmentName = environmentName;
        this.sendLogsToServer = sendLogsToServer;
        this.logLevel = logLevel;
        this.datadogClientToken = datadogClientToken;
        this.deviceId = deviceId;
        this.commitHash = commitHash;
    }

    public final String getCommitHash() {
        return commitHash;
    }

    public final String getDatadogClientToken() {
        return datadogClientToken;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getEnvironmentName() {
        return environmentName;
    }

    public final String getLogLevel() {
        return logLevel;
    }

    public boolean equals(Object other) {
        if (this  == other) {
            return true;
        } else if (!(other instanceof LoggerConfig)) {
            return false;
        } else {
            LoggerConfig that = (LoggerConfig)other;
            // Fields are compared in declaration order with Intrinsics.areEqual, a null-safe
            // equals; the first difference returns false.
            if (!Intrinsics.areEqual(this.environmentName, that.environmentName)) {
                return false;
            } else if (this.sendLogsToServer != that.sendLogsToServer) {
                return false;
            } else if (!Intrinsics.areEqual(this.logLevel, that.logLevel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.datadogClientToken, that.datadogClientToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.commitHash, that.commitHash);
            }
        }
    }

    public final boolean isSendLogsToServer() {
        return this.sendLogsToServer;
    }

    public int hashCode() {
        int result = this.environmentName.hashCode();
        // The flag maps to 1 for true and 0 for false, and flagHash always ends equal to flag.
        int flag = this.sendLogsToServer ? 1 : 0;
        int flagHash;
        if (flag != 0) {
            flagHash = 1;
        } else {
            flagHash = flag;
        }
        // 31-multiplier combination over all six fields in declaration order; int overflow simply
        // wraps.
        return ((((result * 31 + flagHash) * 31 + this.logLevel.hashCode()) * 31 + this.datadogClientToken.hashCode()) * 31 + this.deviceId.hashCode()) * 31 + this.commitHash.hashCode();
    }

    public String toString() {
        // Lists every field by name in declaration order.
        return "LoggerConfig(environmentName=" + this.environmentName + ", sendLogsToServer=" + this.sendLogsToServer
                + ", logLevel=" + this.logLevel + ", datadogClientToken=" + this.datadogClientToken + ", deviceId=" + this.deviceId
                + ", commitHash=" + this.commitHash + ")";
    }
}
