/*
 * Static helper that formats a message code with its parameters and writes the text to an slf4j
 * logger at the code's level.
 */
package com.selnenia.cpsd.component.common.logging;

import org.slf4j.Logger;

/**
 * Logs message codes on an slf4j logger
 */
public final class LoggingUtils
{
    private LoggingUtils()
    {
    }

    /**
     * Logs the description of a message code at the code's level
     *
     * @param logger the logger to write to
     * @param code the message code
     * @param params the parameters of the message template
     */
    public static void log(Logger logger, IMessageCode code, Object... params)
    {
        String message = code.getMessageDescription(params);
        // The message is formatted before this check; any level other than ERROR, including null,
        // is logged at info.
        if (code.getLevel() == LoggerLevel.ERROR)
        {
            logger.error(message);
        }
        else
        {
            logger.info(message);
        }
    }
}
