/*
 * Checks SNMP v2c reachability by sending one GET for sysObjectID to UDP port 161 with the given
 * community string. A null criteria object and empty or malformed fields are reported before any
 * network use, and every such check adds a message and sets the result to failed. After that, only
 * a response PDU with noError returns the result untouched, so it stays successful and has no
 * messages. An error status, a missing event, or an IOException is only logged, and a null
 * response PDU also adds one message; all of these fall through to setSuccess(false) at the end.
 */
package com.selnenia.cpsd.component.common.validator.impl;

import com.selnenia.cpsd.component.common.criteria.SnmpCriteria;
import com.selnenia.cpsd.component.common.logging.ComponentValidatorMessageCode;
import com.selnenia.cpsd.component.common.logging.LoggingUtils;
import com.selnenia.cpsd.component.common.validator.ComponentValidator;
import com.selnenia.cpsd.component.common.validator.ValidationResult;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.springframework.stereotype.Service;

/**
 * This class can used to validate the SNMP v2c connectivity using SNMP4J library
 * 
 */
@Service("snmp")
public class Snmp4jValidatorImpl implements ComponentValidator<SnmpCriteria>
{
    /**
     * The port is kept as a string because it is joined into the "host/port" address text.
     */
    private static final String       PORT         = "161";
    private static final int          SNMPVERSION  = SnmpConstants.version2c;
    private static final OID          OIDVALUE     = SnmpConstants.sysObjectID;
    private static final Logger       LOGGER       = LoggerFactory.getLogger(Snmp4jValidatorImpl.class);
    private static final String SNMP_CONNECTION_FAILED = "SNMP connection failed: ";
    /**
     * This method will perform basic snmp Validation
     * 
     * @param criteria-- Pass ipAddress and community through criteria
     */
    @Override
    public ValidationResult validate(SnmpCriteria criteria)
    {

        ValidationResult validationResult = new ValidationResult("snmp-valiation");
        if (criteria == null)
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.CRITERIA_NULL);
            // The message holds the constant's name, such as "SNMP connection failed:
            // CRITERIA_NULL", and not its formatted template.
            validationResult.addMessage(SNMP_CONNECTION_FAILED + ComponentValidatorMessageCode.CRITERIA_NULL);
            validationResult.setSuccess(false);
            return validationResult;
        }
        boolean isCriteriaValid = true;
        String address = criteria.getIpAddress();
        String community = criteria.getCommunity();

        if (StringUtils.isEmpty(address))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.EMPTY_IPADDRESS);
            validationResult.addMessage(SNMP_CONNECTION_FAILED + ComponentValidatorMessageCode.EMPTY_IPADDRESS);
            isCriteriaValid = false;
        }
        else if (!IP_PATTERN.matcher(address).matches())
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.INVALID_IPADDRESS, address);
            validationResult.addMessage(SNMP_CONNECTION_FAILED + ComponentValidatorMessageCode.INVALID_IPADDRESS);
            isCriteriaValid = false;
        }

        if (StringUtils.isEmpty(community))
        {
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.EMPTY_COMMUNITY);
            validationResult.addMessage(SNMP_CONNECTION_FAILED + ComponentValidatorMessageCode.EMPTY_COMMUNITY);
            isCriteriaValid = false;
        }

        // The address and community checks both run first, so the result can hold two messages
        // before this return.
        if (!isCriteriaValid)
        {
            validationResult.setSuccess(false);
            return validationResult;
        }

        LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.SNMP_VALIDATION_START, address);

        try
        {
            // listen binds a local UDP socket so that the reply has somewhere to arrive; it must
            // run before snmp.get.
            TransportMapping transport = new DefaultUdpTransportMapping();

            transport.listen();

            CommunityTarget communitytarget = new CommunityTarget();
            communitytarget.setCommunity(new OctetString(community));
            communitytarget.setVersion(SNMPVERSION);
            communitytarget.setAddress(new UdpAddress(address + "/" + PORT));
            // Two retries with a 1000 ms timeout allow up to three sends, so a silent agent can
            // block the call for about three seconds.
            communitytarget.setRetries(2);
            communitytarget.setTimeout(1000);

            // Create PDU
            PDU pdu = new PDU();
            pdu.add(new VariableBinding(new OID(OIDVALUE)));
            pdu.setType(PDU.GET);
            // The request ID is fixed at 1, because only one request is ever in flight on this
            // transport.
            pdu.setRequestID(new Integer32(1));

            Snmp snmp = new Snmp(transport);
            // The get blocks until a reply arrives or the retries run out.
            ResponseEvent response = snmp.get(pdu, communitytarget);

            // Process Agent Response
            if (response != null)
            {
                PDU responsePDU = response.getResponse();
                if (responsePDU != null)
                {
                    int errorStatus = responsePDU.getErrorStatus();
                    int errorIndex = responsePDU.getErrorIndex();
                    String errorStatusText = responsePDU.getErrorStatusText();
                    if (errorStatus != PDU.noError)
                    {
                        // An error status is only logged and adds no message to the result, and
                        // control falls through to the failure at the end.
                        LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.PDU_REQUEST_FAILED, errorStatus, errorIndex, errorStatusText);
                    }
                    else
                    {
                        LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.SNMP_VALIDATION_SUCCESSFUL, address);
                        // The transport is closed before the early return, because this path skips
                        // the close further down.
                        snmp.close();
                        return validationResult;
                    }
                }
                else
                {
                    LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.PDU_RESPONSE_NULL, address);
                    // This is the only network failure that also records a message in the result.
                    validationResult.addMessage(SNMP_CONNECTION_FAILED + ComponentValidatorMessageCode.PDU_RESPONSE_NULL);
                }
            }
            else
            {
                LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.AGENT_TIMEOUT, address);
            }
            snmp.close();

        }
        catch (IOException e)
        {
            // Catches IOException thrown while creating the transport, listening or sending. It is
            // logged but not added to the result.
            LoggingUtils.log(LOGGER, ComponentValidatorMessageCode.UNEXPECTED_EXCEPTION,  e.getMessage());
        }
        // Every path except a noError response reaches this line, so the result is marked as
        // failed here.
        validationResult.setSuccess(false);
        return validationResult;

    }

}
