package com.selnenia.cpsd.component.common.logging;

/**
 * A message code that can be logged through {@link LoggingUtils}
 */
public interface IMessageCode
{
    /**
     * @return the level the message is logged at
     */
    LoggerLevel getLevel();

    /**
     * @param params the parameters of the message template
     * @return the message text formatted with the parameters
     */
    String getMessageDescription(Object... params);
}
