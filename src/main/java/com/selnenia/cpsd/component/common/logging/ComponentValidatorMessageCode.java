/*
 * Lists the log messages of the validator library, each with a logger level, a numeric code and a
 * key into ComponentValidatorResourceBundle. Callers pass a constant to the logging code, which
 * reads getLevel and getMessageDescription(params). That method turns the key into a template
 * through the shared bundle and formats it, and falls back to the bare key when the template is
 * missing. Numeric codes repeat between info and error entries: 2001 is used by both
 * SNMP_VALIDATION_SUCCESSFUL and PDU_REQUEST_FAILED. Only the string key tells the entries apart.
 */
package com.selnenia.cpsd.component.common.logging;

import com.selnenia.cpsd.component.common.i18n.ComponentValidatorResourceBundle;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages for Component Validator Library
 */
public enum ComponentValidatorMessageCode implements IMessageCode
{
    EMPTY_IPADDRESS(LoggerLevel.ERROR, 1001, "CCV1001E"), EMPTY_USERNAME(LoggerLevel.ERROR, 1002, "CCV1002E"), EMPTY_PASSWORD(LoggerLevel.ERROR, 1003,
            "CCV1003E"), EMPTY_COMMUNITY(LoggerLevel.ERROR, 1004, "CCV1004E"), INVALID_IPADDRESS(LoggerLevel.ERROR, 1005,
                    "CCV1005E"), INVALID_USERNAME_PASSWORD(LoggerLevel.ERROR, 1006, "CCV1006E"), UNRESOLVABLE_HOST(LoggerLevel.ERROR, 1007,
                            "CCV1007E"), CRITERIA_NULL(LoggerLevel.ERROR, 1008, "CCV1008E"),

    SNMP_VALIDATION_SUCCESSFUL(LoggerLevel.INFO, 2001, "CCV2001I"), SNMP_VALIDATION_START(LoggerLevel.INFO, 2002, "CCV2002I"),

    PDU_REQUEST_FAILED(LoggerLevel.ERROR, 2001, "CCV2001E"), PDU_RESPONSE_NULL(LoggerLevel.ERROR, 2002,
            "CCV2002E"), AGENT_TIMEOUT(LoggerLevel.ERROR, 2003, "CCV2003E"), UNEXPECTED_EXCEPTION(LoggerLevel.ERROR, 2004,
                    "CCV2004E"), SSH_VALIDATION_START(LoggerLevel.INFO, 3001, "CCV3001I"), SSH_VALIDATION_SUCCESSFUL(LoggerLevel.INFO, 3002,
                            "CCV3002I"), SSH_VALIDATION_FAILED(LoggerLevel.ERROR, 3001, "CCV3001E"),

    UEMCLI_VALIDATION_START(LoggerLevel.INFO, 4001, "CCV4001I"), UEMCLI_VALIDATION_SUCCESSFUL(LoggerLevel.INFO, 4002,
            "CCV4002I"), UEMCLI_VALIDATION_FAILED(LoggerLevel.ERROR, 4001, "CCV4001E"),
    UEMCLI_UNABLE_TO_CONNECT_TO_STORAGE(LoggerLevel.ERROR, 4002, "CCV4002E"),
    UEMCLI_UNKNOWN_API_EXCEPTION(LoggerLevel.ERROR, 4003, "CCV4003E");

    /**
     * The bundle is loaded when the enum class initialises, and every constant shares it.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(ComponentValidatorResourceBundle.class.getName());

    private final int messageCode;
    private final String messageDescription;
    private final LoggerLevel level;

    private ComponentValidatorMessageCode(LoggerLevel level, int messageCode, String messageDescription)
    {
        this.messageCode = messageCode;
        this.messageDescription = messageDescription;
        this.level = level;
    }

    /**
     * Returns the ResourceBundle holding the message templates
     *
     * @return ResourceBundle object with a bundle
     */
    public static ResourceBundle getBundle()
    {
        return bundle;
    }

    /**
     * @return the messageCode
     */
    public int getMessageCode()
    {
        return messageCode;
    }

    /**
     * @return the messageDescription
     */
    public String getMessageDescription()
    {
        return messageDescription;
    }

    /**
     * @return the messageDescription with some parameter.
     */
    public String getMessageDescription(Object... params)
    {
        String message = null;
        try
        {
            // Example: INVALID_IPADDRESS.getMessageDescription("1.2") finds "CCV1005E - Invalid ip
            // address:%s" and returns "CCV1005E - Invalid ip address:1.2".
            String template = bundle.getString(messageDescription);
            message = String.format(template, params);
        }
        catch (MissingResourceException mre)
        {
            // A missing key gives only the code, such as "CCV1005E", and the params are dropped.
            // Only MissingResourceException is caught, so a format error from String.format still
            // reaches the caller.
            message = getMessageDescription();
        }
        return message;
    }

    /**
     * @return the level
     */
    public LoggerLevel getLevel()
    {
        return level;
    }
}
