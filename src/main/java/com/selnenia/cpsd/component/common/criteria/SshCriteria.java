/*
 * Adds a fixed user name and password to the inherited address for validators that log in.
 * UemCriteria reuses it unchanged, and ValidateComponent falls back to it for every validator name
 * except snmp and uem.
 */
package com.selnenia.cpsd.component.common.criteria;

import com.selnenia.cpsd.component.common.ComponentCriteria;

/**
 * Criteria of a validation that logs in with a user name and password
 */
public class SshCriteria extends ComponentCriteria
{
    private final String userName;
    /**
     * Stored as given, even when empty; the ssh validator reports an empty one as EMPTY_PASSWORD.
     */
    private final String password;

    /**
     * @param ipAddress the IP address of the component
     * @param userName the user name
     * @param password the password
     */
    public SshCriteria(String ipAddress, String userName, String password)
    {
        super(ipAddress);
        this.userName = userName;
        this.password = password;
    }

    /**
     * @return the user name
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * @return the password
     */
    public String getPassword()
    {
        return password;
    }
}
