/*
 * Points a JSch instance at known_hosts under the user.home system property and swallows the
 * JSchException, so a load failure leaves JSch running without known hosts.
 */
package com.selnenia.cpsd.component.common.ssh;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

/**
 * SSH helpers
 */
public final class SshUtils
{
    private SshUtils()
    {
    }

    /**
     * Points JSch at the user's ~/.ssh/known_hosts, ignoring any failure to do so
     *
     * @param jsch the JSch instance
     */
    public static void setKnownHostsSilently(JSch jsch)
    {
        try
        {
            // user.home is read on every call, so a test can redirect it by changing the property
            // first.
            jsch.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");
        }
        catch (JSchException e)
        {
            // silently: validation goes on without known hosts
        }
    }
}
