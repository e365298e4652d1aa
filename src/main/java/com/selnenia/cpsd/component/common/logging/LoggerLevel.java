/*
 * LoggingUtils logs ERROR codes at error and INFO codes at info.
 */
package com.selnenia.cpsd.component.common.logging;

/**
 * Levels a message code is logged at
 */
public enum LoggerLevel
{
    ERROR, INFO
}
