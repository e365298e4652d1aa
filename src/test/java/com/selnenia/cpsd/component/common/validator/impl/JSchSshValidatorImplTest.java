package com.selnenia.cpsd.component.common.validator.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenia.cpsd.component.common.criteria.SshCriteria;
import com.selnenia.cpsd.component.common.validator.ComponentValidator;
import com.selnenia.cpsd.component.common.validator.ValidationResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PublicKey;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class JSchSshValidatorImplTest
{
    private static final String PASSWORD = "open sesame";
    private static SshServer server;
    private static ComponentValidator<SshCriteria> validator;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void start() throws Exception
    {
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // SshCriteria has no port field, so the server listens on the default SSH port for the
        // validator to reach it.
        server.setPort(22);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((user, password, session) -> "alice".equals(user) && PASSWORD.equals(password));
        server.start();
        // Scanning the impl package registers all its validators, and the ssh bean is fetched by
        // name; the raw ComponentValidator class is why the unchecked warning is suppressed.
        validator = new AnnotationConfigApplicationContext(JSchSshValidatorImpl.class.getPackageName()).getBean("ssh", ComponentValidator.class);
    }

    @AfterAll
    static void stop() throws Exception
    {
        server.stop();
    }

    @Test
    void rightPasswordSucceeds()
    {
        ValidationResult result = validator.validate(new SshCriteria("127.0.0.1", "alice", PASSWORD));
        assertTrue(result.isSuccess(), result.toString());
    }

    @Test
    void wrongPasswordFailsWithTheReason()
    {
        ValidationResult result = validator.validate(new SshCriteria("127.0.0.1", "alice", "wrong"));
        assertFalse(result.isSuccess());
        assertEquals(1, result.getValidationMessages().size());
        // "Auth fail" is the text of JSch's exception for rejected credentials, so the single
        // message carries the underlying reason.
        assertTrue(result.toString().contains("Auth fail"), result.toString());
    }

    @Test
    void hostShowingAnotherKeyThanKnownHostsListsFails() throws Exception
    {
        Path home = Files.createTempDirectory("home");
        PublicKey otherKey = new SimpleGeneratorHostKeyProvider().loadKeys(null).iterator().next().getPublic();
        Files.writeString(Files.createDirectory(home.resolve(".ssh")).resolve("known_hosts"), "127.0.0.1 " + PublicKeyEntry.toString(otherKey) + "\n");
        String userHome = System.getProperty("user.home");
        // Redirecting user.home points any known_hosts path built from it, as SshUtils builds one,
        // at the temporary file; the finally block restores the property for the other tests.
        System.setProperty("user.home", home.toString());
        try
        {
            assertFalse(validator.validate(new SshCriteria("127.0.0.1", "alice", PASSWORD)).isSuccess());
        }
        finally
        {
            System.setProperty("user.home", userHome);
        }
    }

    @Test
    void emptyPasswordAndBadAddressFailWithAMessageEach()
    {
        // The last part, 256, is outside the IP_PATTERN range and the password is empty, so two
        // messages are expected, the address error first and the password error second.
        ValidationResult result = validator.validate(new SshCriteria("10.0.0.256", "alice", ""));
        assertFalse(result.isSuccess());
        assertEquals("SSH failure INVALID_IPADDRESS", result.getValidationMessages().get(0).toString());
        assertEquals("SSH failure EMPTY_PASSWORD", result.getValidationMessages().get(1).toString());
    }
}
