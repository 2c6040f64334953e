package com.wi.common.logging;

import logger.SdkLogger;

/**
 * Logger of the shared com.wi.common classes: the app's SdkLogger under the class's or the given
 * name, with the short info/error forms those classes use.
 */
public class Logger extends SdkLogger {

    public Logger(Class<?> clazz) {
        super(clazz);
    }

    public Logger(String name) {
        super(name);
    }

    public void info(String msg, Throwable throwable) {
        logInfo(msg, throwable, null);
    }

    public void error(String msg) {
        logErrorMessage(msg, null);
    }
}
