/*
 * Carries an agent address and community string, both fixed at construction; ValidateComponent
 * builds it from the second and third arguments when the validator name is snmp.
 */
package com.selnenia.cpsd.component.common.criteria;

import com.selnenia.cpsd.component.common.ComponentCriteria;

/**
 * Criteria of an SNMP v2c validation
 */
public class SnmpCriteria extends ComponentCriteria
{
    private final String community;

    /**
     * @param ipAddress the IP address of the agent
     * @param community the community string
     */
    public SnmpCriteria(String ipAddress, String community)
    {
        super(ipAddress);
        this.community = community;
    }

    /**
     * @return the community string
     */
    public String getCommunity()
    {
        return community;
    }
}
