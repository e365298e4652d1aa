/*
 * Holds the message templates for the validator message codes and formats them on request. Each
 * template starts with its own code, so every formatted message begins with that code, such as
 * "CCV1005E - ...". BUNDLE is built once when the class loads, by asking ResourceBundle.getBundle
 * for this class's own name. The base ListResourceBundle gets its key/value pairs from
 * getContents, which returns the CONTENTS table. getString looks a template up by key and fills
 * its %s slots with String.format. ComponentValidatorMessageCode reads the same table through its
 * own ResourceBundle lookup, so a key added here must match a messageDescription there to be
 * found.
 */
package com.selnenia.cpsd.component.common.i18n;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Internationalization Resource Bundle from which a message can be retrieved using the keys
 */
public final class ComponentValidatorResourceBundle extends ListResourceBundle
{

    /** Main bundle **/
    private static final ComponentValidatorResourceBundle BUNDLE = (ComponentValidatorResourceBundle) ResourceBundle
            .getBundle(ComponentValidatorResourceBundle.class.getName());

    /**
     * Constant for messageID - CCV1001E
     */
    public static final String EMPTY_IPADDRESS = "CCV1001E";

    /**
     * Constant for messageID - CCV1002E
     */
    public static final String EMPTY_USERNAME = "CCV1002E";

    /**
     * Constant for messageID - CCV1003E
     */
    public static final String EMPTY_PASSWORD = "CCV1003E";

    /**
     * Constant for messageID - CCV1004E
     */
    public static final String EMPTY_COMMUNITY = "CCV1004E";

    /**
     * Constant for messageID - CCV1005E
     */
    public static final String INVALID_IPADDRESS = "CCV1005E";

    /**
     * Constant for messageID - CCV1006E
     */
    public static final String INVALID_USERNAME_PASSWORD = "CCV1006E";

    /**
     * Constant for messageID - CCV1007E
     */
    public static final String UNRESOLVABLE_HOST = "CCV1007E";
    
    /**
     * Constant for messageID - CCV1008E
     */
    public static final String CRITERIA_NULL = "CCV1008E";

    /**
     * Constant for messageID - CCV2001I
     */
    public static final String SNMP_VALIDATION_SUCCESSFUL = "CCV2001I";

    /**
     * Constant for messageID - CCV2002I
     */
    public static final String SNMP_VALIDATION_START = "CCV2002I";

    /**
     * Constant for messageID - CCV2001E
     */
    public static final String PDU_REQUEST_FAILED = "CCV2001E";

    /**
     * Constant for messageID - CCV2002E
     */
    public static final String PDU_RESPONSE_NULL = "CCV2002E";

    /**
     * Constant for messageID - CCV2003E
     */
    public static final String AGENT_TIMEOUT = "CCV2003E";

    /**
     * Constant for messageID - CCV2004E
     */
    public static final String UNEXPECTED_EXCEPTION = "CCV2004E";

    /**
     * Constant for messageID - CCV3001I
     */
    public static final String SSH_VALIDATION_START = "CCV3001I";

    /**
     * Constant for messageID - CCV3002I
     */
    public static final String SSH_VALIDATION_SUCCESSFUL = "CCV3002I";

    /**
     * Constant for messageID - CCV3001E
     */
    public static final String SSH_VALIDATION_FAILED = "CCV3001E";

    /**
     * Constant for messageID - CCV4001I
     */
    public static final String UEMCLI_VALIDATION_START = "CCV4001I";

    /**
     * Constant for messageID - CCV4002I
     */
    public static final String UEMCLI_VALIDATION_SUCCESSFUL = "CCV4002I";

    /**
     * Constant for messageID - CCV4001E
     */
    public static final String UEMCLI_VALIDATION_FAILED = "CCV4001E";

    /**
     * Constant for messageID - CCV4002E
     */
    public static final String UEMCLI_UNABLE_TO_CONNECT_TO_STORAGE = "CCV4002E";

    /**
     * Constant for messageID - CCV4003E
     */
    public static final String UEMCLI_UNKNOWN_API_EXCEPTION = "CCV4003E";

    /**
     * Returns the shared instance of this bundle
     *
     * @return ResourceBundle object with a bundle
     */
    public static ComponentValidatorResourceBundle getBundle()
    {
        // The cast on BUNDLE works because the bundle name given to getBundle is this class's
        // name, so the loader creates an instance of this ListResourceBundle subclass. Every
        // caller gets that one instance instead of a new lookup.
        return BUNDLE;
    }

    /**
     * @param key The message property key.
     * @param args Variable arguments for format the message with parameters.
     * @return the formatted message
     */
    public String getString(final String key, String... args)
    {
        // getObject throws MissingResourceException for a key that is not in CONTENTS, and the
        // cast assumes the value is a String. The varargs are passed on as Object[] so that
        // String.format receives them as separate arguments. For example,
        // getString(INVALID_IPADDRESS, "10.0.0") gives "CCV1005E - Invalid ip address:10.0.0".
        // Extra arguments are ignored by a template that has no %s. A template with more %s slots
        // than arguments makes String.format throw.
        return String.format((String) getObject(key), (Object[]) args);
    }

    /**
     * Loading list of messages per message code.
     */
    @Override
    protected Object[][] getContents()
    {
        // CONTENTS is declared after BUNDLE, so it is still null while BUNDLE is being built.
        // Lookups work because the base class calls getContents only when a key is first read. For
        // that reason, no lookup may run during static initialisation before CONTENTS is assigned.
        return CONTENTS;
    }
    
    /**
     * Message templates keyed by message code.
     */
    private static final Object[][] CONTENTS = {

            { EMPTY_IPADDRESS,  EMPTY_IPADDRESS+" - ip address can not be empty" },
            { EMPTY_USERNAME,   EMPTY_USERNAME+" - username can not be empty" },
            { EMPTY_PASSWORD,   EMPTY_PASSWORD+" - password can not be empty" },
            { EMPTY_COMMUNITY,  EMPTY_COMMUNITY+" - community can not be empty" },
            { INVALID_IPADDRESS, INVALID_IPADDRESS+" - Invalid ip address:%s" },
            { INVALID_USERNAME_PASSWORD, INVALID_USERNAME_PASSWORD+" - Invalid username or password" },
            { UNRESOLVABLE_HOST, UNRESOLVABLE_HOST+" - Unable to resolve the specified remote host address" },
            { CRITERIA_NULL, CRITERIA_NULL+" - Criteria parameter is null" },
            { PDU_REQUEST_FAILED, PDU_REQUEST_FAILED+" - snmp PDU request failed. Error Status = %s, Error Index = %s, Error Status Text = %s" },
            { PDU_RESPONSE_NULL, PDU_RESPONSE_NULL+" - snmp response PDU is null from %s" },
            { AGENT_TIMEOUT,   AGENT_TIMEOUT+" - Agent %s timeout" },
            { UNEXPECTED_EXCEPTION, UNEXPECTED_EXCEPTION+" - Unexpected exception in snmp validation:%s" },
            { SNMP_VALIDATION_SUCCESSFUL, SNMP_VALIDATION_SUCCESSFUL+" - snmp validation successful for component %s" },
            { SNMP_VALIDATION_START, SNMP_VALIDATION_START+" - snmp validation starting for component %s ..." },
            { SSH_VALIDATION_FAILED,  SSH_VALIDATION_FAILED+" - SSH validation failed on %s due to exception %s" },
            { SSH_VALIDATION_START, SSH_VALIDATION_START+" - SSH validation starting for component %s ..." },
            { SSH_VALIDATION_SUCCESSFUL, SSH_VALIDATION_SUCCESSFUL+" - SSH validation successful for component %s" },
            { UEMCLI_VALIDATION_FAILED, 	UEMCLI_VALIDATION_FAILED +" - uemcli validation failed on %s due to exception %s" },
            { UEMCLI_UNABLE_TO_CONNECT_TO_STORAGE, 	UEMCLI_UNABLE_TO_CONNECT_TO_STORAGE +" - The system was unable to connect to the storage server." },
            { UEMCLI_UNKNOWN_API_EXCEPTION, 	UEMCLI_UNKNOWN_API_EXCEPTION +" - Unknown API Exception." },
            { UEMCLI_VALIDATION_START,  UEMCLI_VALIDATION_START+" - uemcli validation starting for component %s ..." },
            { UEMCLI_VALIDATION_SUCCESSFUL, UEMCLI_VALIDATION_SUCCESSFUL+" - uemcli validation successful for component %s" } 
    };
}
