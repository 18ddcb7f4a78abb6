/*
 * Wraps an SLF4J logger behind static factories and level methods. Each level method checks
 * whether the backend is a LocationAwareLogger; if so, it logs through log() with this class's
 * name as FQCN, otherwise it calls the plain SLF4J method of the same level. The isXxxEnabled
 * checks only forward to the wrapped logger.
 */
package org.valnorex.socle.core.utils.log;

import org.slf4j.LoggerFactory;
import org.slf4j.spi.LocationAwareLogger;

/**
 * Overlay on top of SLF4J
 */

public class Logger {
    private org.slf4j.Logger loggerSlf4j;
    /**
     * Passed as the fully qualified caller class so the backend skips this wrapper's frames and
     * reports the location of the code that called debug, info, warn or error.
     */
    private static final String FQCN = Logger.class.getName();


    /**
     * Each call builds a new wrapper around the logger that LoggerFactory returns for the name.
     */
    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz);
    }

    private Logger(String name) {
        loggerSlf4j = LoggerFactory.getLogger(name);
    }

    private Logger(Class<?> clazz) {
        loggerSlf4j = LoggerFactory.getLogger(clazz);
    }

    /**
     * The level is not checked here; because the message is built before the call, callers with
     * costly strings can test isDebugEnabled first.
     */
    public void debug(String message) {
        if(loggerSlf4j instanceof LocationAwareLogger) {
            ((LocationAwareLogger)loggerSlf4j).log(null, FQCN, LocationAwareLogger.DEBUG_INT, message, null);
        } else {
            loggerSlf4j.debug(message);
        }
    }

    public void error(String message, Throwable t) {
        if(loggerSlf4j instanceof LocationAwareLogger) {
            ((LocationAwareLogger)loggerSlf4j).log(null, FQCN, LocationAwareLogger.ERROR_INT, message, t);
        } else {
            loggerSlf4j.error(message, t);
        }
    }

    public void error(String message) {
        if(loggerSlf4j instanceof LocationAwareLogger) {
            ((LocationAwareLogger)loggerSlf4j).log(null, FQCN, LocationAwareLogger.ERROR_INT, message, null);
        } else {
            loggerSlf4j.error(message);
        }
    }

    public void warn(String message, Throwable t) {
        if(loggerSlf4j instanceof LocationAwareLogger) {
            ((LocationAwareLogger)loggerSlf4j).log(null, FQCN, LocationAwareLogger.WARN_INT, message, t);
        } else {
            loggerSlf4j.warn(message, t);
        }
    }

    public void warn(String message) {
        if(loggerSlf4j instanceof LocationAwareLogger) {
            ((LocationAwareLogger)loggerSlf4j).log(null, FQCN, LocationAwareLogger.WARN_INT, message, null);
        } else {
            loggerSlf4j.warn(message);
        }
    }

    public void info(String message) {
        if(loggerSlf4j instanceof LocationAwareLogger) {
            ((LocationAwareLogger)loggerSlf4j).log(null, FQCN, LocationAwareLogger.INFO_INT, message, null);
        } else {
            loggerSlf4j.info(message);
        }
    }

    public boolean isDebugEnabled() {
        return loggerSlf4j.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return loggerSlf4j.isInfoEnabled();
    }

    public boolean isTraceEnabled() {
        return loggerSlf4j.isTraceEnabled();
    }

}
