package com.selnenia.cpsd.component.common.validator.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenia.cpsd.component.common.criteria.SnmpCriteria;
import com.selnenia.cpsd.component.common.validator.ComponentValidator;
import com.selnenia.cpsd.component.common.validator.ValidationResult;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class Snmp4jValidatorImplTest
{
    private static final String COMMUNITY = "private";
    /**
     * The only OID the agent knows; any other requested OID is answered with noSuchObject, so the
     * success test holds only while the validator asks for sysObjectID alone.
     */
    private static final Map<OID, Variable> VALUES = Map.of(SnmpConstants.sysObjectID, new OID("1.3.6.1.4.1.8072.3.2.10"));
    private static Snmp agent;
    private static ComponentValidator<SnmpCriteria> validator;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void start() throws Exception
    {
        // SnmpCriteria carries no port, so the agent listens on the standard SNMP port where the
        // validator sends.
        agent = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/161")));
        agent.addCommandResponder(Snmp4jValidatorImplTest::answer);
        // Starts receiving on the transport; without it, no request reaches answer.
        agent.listen();
        validator = new AnnotationConfigApplicationContext(Snmp4jValidatorImpl.class.getPackageName()).getBean("snmp", ComponentValidator.class);
    }

    /**
     * Answers a GET made with the agent's community, as a v2c agent does; ignores other requests.
     */
    private static <A extends org.snmp4j.smi.Address> void answer(CommandResponderEvent<A> event)
    {
        // For a community-based request the security name is the community string. Returning here
        // sends no reply at all, which is why the wrong-community test sees a null response rather
        // than an error PDU.
        if (event.getPDU().getType() != PDU.GET || !COMMUNITY.equals(new String(event.getSecurityName())))
        {
            return;
        }
        // Copying the request keeps its request ID and bindings, so the reply matches the request
        // the validator is waiting for.
        PDU response = new PDU(event.getPDU());
        response.setType(PDU.RESPONSE);
        for (VariableBinding binding : response.getVariableBindings())
        {
            binding.setVariable(VALUES.getOrDefault(binding.getOid(), Null.noSuchObject));
        }
        try
        {
            // Replies through the same dispatcher, model and security parameters that the request
            // arrived with; setProcessed then marks the event as handled.
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(), event.getSecurityName(),
                    event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
            event.setProcessed(true);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    @AfterAll
    static void stop() throws Exception
    {
        agent.close();
    }

    @Test
    void rightCommunitySucceeds()
    {
        ValidationResult result = validator.validate(new SnmpCriteria("127.0.0.1", COMMUNITY));
        assertTrue(result.isSuccess(), result.toString());
    }

    @Test
    void wrongCommunityGetsNoResponse()
    {
        ValidationResult result = validator.validate(new SnmpCriteria("127.0.0.1", "public"));
        assertFalse(result.isSuccess());
        // The agent never replies to "public", so the validator gets a null response and reports
        // it as PDU_RESPONSE_NULL.
        assertEquals("SNMP connection failed: PDU_RESPONSE_NULL", result.getValidationMessages().get(0).toString());
    }

    @Test
    void nullCriteriaFails()
    {
        ValidationResult result = validator.validate(null);
        assertFalse(result.isSuccess());
        assertEquals("SNMP connection failed: CRITERIA_NULL", result.getValidationMessages().get(0).toString());
    }
}
