/*
 * Checks SSH credentials by opening a password session to port 22 and closing it again. The
 * address, username and password checks all run before any network use, so one call can report
 * several problems; if any check fails, the method returns without connecting. IP_PATTERN is used
 * unqualified and is not declared here, so it comes from the ComponentValidator interface. Known
 * hosts are loaded through SshUtils before the session is made. A JSchException marks the result
 * as failed and adds a shortened form of its message.
 */
package com.selnenia.cpsd.component.common.validator.impl;

import com.selnenia.cpsd.component.common.criteria.SshCriteria;
import com.selnenia.cpsd.component.common.logging.ComponentValidatorMessageCode;
import com.selnenia.cpsd.component.common.logging.LoggingUtils;
import com.selnenia.cpsd.component.common.ssh.SshUtils;
import com.selnenia.cpsd.component.common.validator.ComponentValidator;
import com.selnenia.cpsd.component.common.validator.ValidationResult;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * This class can be used to validate the SSH Credentials
 * 
 */
@Service("ssh")
public class JSchSshValidatorImpl implements ComponentValidator<SshCriteria>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(JSchSshValidatorImpl.class);
    private static final String SSH_FAILURE = "SSH failure ";

    /**
     * This method is used to perform Basic SSH validation
     * 
     * @param criteria -- Pass the ipAddress,userName and Password through criteria
     */
    @Override
    public ValidationResult validate(SshCriteria criteria)
    {
        // The criteria object is read at once with no null check, so the caller must pass a
        // non-null object.
        String address = criteria.getIpAddress();
        String username = criteria.getUserName();
        String password = criteria.getPassword();
        ValidationResult validationResult = new ValidationResult("ssh-validation");

        boolean isCriteriaValid = true;
        if (StringUtils.isEmpty(address))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.EMPTY_IPADDRESS);
            // The message text uses the enum constant's name, not its bundle template. An empty
            // address gives "SSH failure EMPTY_IPADDRESS".
            validationResult.addMessage(SSH_FAILURE + ComponentValidatorMessageCode.EMPTY_IPADDRESS);
            isCriteriaValid = false;
        }
        else if (!(IP_PATTERN.matcher(address).matches()))
        {
            // Because this is an else-if, the format check runs only on a non-empty address, so at
            // most one address message is added.
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.INVALID_IPADDRESS, address);
            validationResult.addMessage(SSH_FAILURE + ComponentValidatorMessageCode.INVALID_IPADDRESS);
            isCriteriaValid = false;
        }

        if (StringUtils.isEmpty(username))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.EMPTY_USERNAME);
            validationResult.addMessage(SSH_FAILURE + ComponentValidatorMessageCode.EMPTY_USERNAME);
            isCriteriaValid = false;
        }

        if (StringUtils.isEmpty(password))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.EMPTY_PASSWORD);
            validationResult.addMessage(SSH_FAILURE + ComponentValidatorMessageCode.EMPTY_PASSWORD);
            isCriteriaValid = false;
        }

        // Up to three messages can be present here: one for the address, one for the username and
        // one for the password.
        if (!isCriteriaValid)
        {
            validationResult.setSuccess(false);
            return validationResult;
        }
        LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.SSH_VALIDATION_START, address);

        JSch jsch = new JSch();

        try
        {
            SshUtils.setKnownHostsSilently(jsch);

            // The port is fixed at 22 and is not taken from the criteria.
            Session session = jsch.getSession(username, address, 22);
            session.setPassword(password);
            // A host listed in known_hosts must show a key listed for it; an unlisted host is taken as it comes.
            session.setConfig("StrictHostKeyChecking", jsch.getHostKeyRepository().getHostKey(address, null).length > 0 ? "yes" : "no");
            // Success means the TCP connection, the host key check and the password login all
            // passed. The session is closed at once because no commands are run.
            session.connect();
            session.disconnect();
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.SSH_VALIDATION_SUCCESSFUL, address);
        }
        catch (JSchException e)
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.SSH_VALIDATION_FAILED, address, e.getMessage());
            validationResult.setSuccess(false);
            String message = e.getMessage();
            // Only the text from the first colon onward is kept, colon included.
            // "java.net.UnknownHostException: foo" becomes "SSH failure  : foo" (two spaces), and
            // a message with no colon, such as "Auth fail", is kept whole.
            if (message.contains(":"))
            {
                message = message.substring(message.indexOf(":"),message.length());
            }
            validationResult.addMessage(SSH_FAILURE + " " + message);
        }
        return validationResult;
    }



}
