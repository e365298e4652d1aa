/*
 * Holds the IP address that every criteria type shares; subclasses add their credentials and pass
 * the address up through the protected constructor.
 */
package com.selnenia.cpsd.component.common;

/**
 * Base of the criteria a component is validated with
 */
public abstract class ComponentCriteria
{
    private final String ipAddress;

    /**
     * @param ipAddress the IP address of the component
     */
    protected ComponentCriteria(String ipAddress)
    {
        this.ipAddress = ipAddress;
    }

    /**
     * @return the IP address of the component
     */
    public String getIpAddress()
    {
        return ipAddress;
    }
}
