/*
 * Validates UEM connection criteria by first checking the address, user name and password locally,
 * then running the uemcli tool to list network ports as CSV. validate builds the command and
 * passes it to cliExec, which returns the tool's combined output lines. It then passes those lines
 * to checkForCommonCmdErrors, which uses lookupKeyLine to find a failure line. cliExec appends a
 * line starting with ERROR_LINE_MARKER on a nonzero exit status, so that one marker check covers
 * both failure signals.
 */
package com.selnenia.cpsd.component.common.validator.impl;

import com.selnenia.cpsd.component.common.criteria.UemCriteria;
import com.selnenia.cpsd.component.common.logging.ComponentValidatorMessageCode;
import com.selnenia.cpsd.component.common.logging.LoggingUtils;
import com.selnenia.cpsd.component.common.validator.ComponentValidator;
import com.selnenia.cpsd.component.common.validator.ValidationResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring service under the bean name "uem".
 */
@Service("uem")
public class UemCliValidator implements ComponentValidator<UemCriteria>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(UemCliValidator.class);
    /**
     * Substring that identifies a failure line, and also the prefix cliExec uses for the line it
     * adds on a nonzero exit status.
     */
    private static final String ERROR_LINE_MARKER = "Operation failed. Error code:";

    public UemCliValidator()
    {
    }

    /**
     * Returns the result with success set to false for any empty or malformed input, a launch or
     * read exception, or a failure line; otherwise returns it as constructed.
     */
    public ValidationResult validate(UemCriteria criteria)
    {
        final String address = criteria.getIpAddress();
        final String userName = criteria.getUserName();
        final String password = criteria.getPassword();

        // All three checks run before returning, so each bad field is logged, not only the first;
        // an empty user name and an empty password give two log entries.
        boolean isCriteriaValid = true;

        ValidationResult validationResult = new ValidationResult("uemCli-validation");

        // isEmpty is true for both null and ""; the pattern check runs only on a nonempty address.
        if (StringUtils.isEmpty(address))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.EMPTY_IPADDRESS);
            isCriteriaValid = false;
        }
        else if (!IP_PATTERN.matcher(address).matches())
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.INVALID_IPADDRESS, address);
            isCriteriaValid = false;
        }

        if (StringUtils.isEmpty(userName))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.EMPTY_USERNAME);
            isCriteriaValid = false;
        }

        if (StringUtils.isEmpty(password))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.EMPTY_PASSWORD);
            isCriteriaValid = false;
        }

        if (!isCriteriaValid)
        {
            validationResult.setSuccess(false);
            return validationResult;
        }

        LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.UEMCLI_VALIDATION_START, address);

        // Each value is its own argument and is not split on spaces, unlike with the single-string
        // cliExec overload.
        final String[] cmdTokens = new String[] {"uemcli", "-d", address, "-u", userName, "-p", password, "-noHeader", "/net/port", "show",
                "-output", "csv"};

        String[] cmdResults;
        try
        {
            cmdResults = cliExec(cmdTokens);
        }
        catch (Exception e)
        {
            // Any exception from starting the process, reading its output or waiting on it lands
            // here, such as uemcli not being found, and the exception message is logged.
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.UEMCLI_VALIDATION_FAILED, address, e.getMessage());
            validationResult.setSuccess(false);
            return validationResult;
        }

        // Success needs a zero exit status and no "Operation failed" line in the output, so an empty
        // output passes only with a zero exit status. The result is returned as built, without a
        // setSuccess call.
        if ((cmdResults != null) && checkForCommonCmdErrors(cmdResults))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.UEMCLI_VALIDATION_SUCCESSFUL, address);
            return validationResult;
        }

        // An empty detail fills the argument that the exception path fills with the message.
        LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.UEMCLI_VALIDATION_FAILED, address, "");
        validationResult.setSuccess(false);
        return validationResult;
    }

    /**
     * Linear scan returning the first line that contains the key anywhere, not only at its start;
     * returns null when no line matches, including for an empty array.
     */
    private String lookupKeyLine(final String lookupKey, final String[] lines)
    {
        for (int i = 0; i < lines.length; i++)
        {
            if (-1 != lines[i].indexOf(lookupKey))
            {
                return lines[i];
            }
        }

        return null;
    }

    /**
     * Returns true when no marker line exists; otherwise false. Only the first marker line is
     * inspected, and the codes are tested in order. A marker line with none of the codes still
     * fails, with the unknown-API message. For example, "Operation failed. Error code: 0x100001b"
     * logs UNRESOLVABLE_HOST, and a lone added "exit status 2" line logs the unknown-API message.
     */
    private boolean checkForCommonCmdErrors(final String[] lines)
    {
        boolean result = true;

        int res;

        if (null != lines)
        {
            String line = lookupKeyLine(ERROR_LINE_MARKER, lines);
            if (null != line)
            {
                res = line.indexOf("0x6000001");
                if (-1 != res)
                {
                    LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.INVALID_USERNAME_PASSWORD);
                    result = false;
                }
                else
                {
                    res = line.indexOf("0x100001b");
                    if (-1 != res)
                    {
                        LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.UNRESOLVABLE_HOST);
                        result = false;
                    }
                    else
                    {
                        res = line.indexOf("0x100000a");
                        if (-1 != res)
                        {
                            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.UEMCLI_UNABLE_TO_CONNECT_TO_STORAGE);
                            result = false;
                        }
                        else
                        {
                            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.UEMCLI_UNKNOWN_API_EXCEPTION);
                            result = false;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Splitting on single spaces makes consecutive spaces produce empty tokens, and an argument
     * containing a space cannot be expressed.
     */
    private static String[] cliExec(String cmdLine) throws Exception
    {
        String delims = " ";

        String[] tokens = cmdLine.split(delims);

        return cliExec(tokens);
    }

    private static String[] cliExec(String[] tokens) throws Exception
    {

        String line = null;

        ArrayList<String> lineList = new ArrayList<String>();

        // Merging standard error into standard output lets one reader drain both, so the child
        // cannot stall on an unread error pipe.
        Process p = new ProcessBuilder(tokens).redirectErrorStream(true).start();
        // Closing the child's input gives it end of input at once.
        p.getOutputStream().close();

        BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));

        // Standard output and standard error are read together, up to end of stream, and each line
        // becomes one array element.
        while ((line = input.readLine()) != null)
        {
            lineList.add(line);
        }
        input.close();

        // A nonzero exit status fails like an error line; an error line of the output, if any, comes first.
        if (p.waitFor() != 0)
        {
            lineList.add(ERROR_LINE_MARKER + " exit status " + p.exitValue());
        }

        String[] lines = new String[lineList.size()];

        lineList.toArray(lines);

        return lines;
    }
}
