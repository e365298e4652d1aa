/*
 * Adds no state to SshCriteria; as a distinct type, it is what ValidateComponent and the uem tests
 * pass to the uem validator bean.
 */
package com.selnenia.cpsd.component.common.criteria;

/**
 * Criteria of a uemcli validation: the storage system's IP address, user name and password
 */
public class UemCriteria extends SshCriteria
{
    /**
     * @param ipAddress the IP address of the storage system
     * @param userName the user name
     * @param password the password
     */
    public UemCriteria(String ipAddress, String userName, String password)
    {
        super(ipAddress, userName, password);
    }
}
