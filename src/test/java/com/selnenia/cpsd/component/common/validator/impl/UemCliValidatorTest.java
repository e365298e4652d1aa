package com.selnenia.cpsd.component.common.validator.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenia.cpsd.component.common.criteria.UemCriteria;
import com.selnenia.cpsd.component.common.validator.ComponentValidator;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Runs against stubs/uemcli, which surefire puts first on the PATH with the storage system it plays.
 */
class UemCliValidatorTest
{
    /**
     * Reads the stub system's address and credentials from the UEMCLI_SYSTEM, UEMCLI_USER and
     * UEMCLI_PASSWORD environment variables, so the tests pass only when these match what the stub
     * accepts. Each failing test changes one input from the succeeding case.
     */
    private static final String SYSTEM = System.getenv("UEMCLI_SYSTEM");
    private static final String USER = System.getenv("UEMCLI_USER");
    private static final String PASSWORD = System.getenv("UEMCLI_PASSWORD");

    /**
     * Built once at class load by scanning the impl package and looking up the bean named uem.
     */
    @SuppressWarnings("unchecked")
    private static final ComponentValidator<UemCriteria> VALIDATOR = new AnnotationConfigApplicationContext(UemCliValidator.class.getPackageName())
            .getBean("uem", ComponentValidator.class);

    @Test
    void rightPasswordSucceeds()
    {
        assertTrue(VALIDATOR.validate(new UemCriteria(SYSTEM, USER, PASSWORD)).isSuccess());
    }

    @Test
    void wrongPasswordFails()
    {
        assertFalse(VALIDATOR.validate(new UemCriteria(SYSTEM, USER, "wrong")).isSuccess());
    }

    @Test
    void anotherAddressFails()
    {
        // Keeps valid credentials but uses an address other than the configured one, so the
        // address alone decides the failure.
        assertFalse(VALIDATOR.validate(new UemCriteria("127.0.0.2", USER, PASSWORD)).isSuccess());
    }
}
