/*
 * Pins ValidationResult.toString: a successful result prints only its name and "validation
 * success", while a failed one adds a newline and each message followed by CRLF.
 */
package com.selnenia.cpsd.component.common.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ValidationResultTest
{
    @Test
    void onlyAFailedResultListsItsMessages()
    {
        ValidationResult result = new ValidationResult("test");
        result.addMessage("first");
        result.addMessage("second");
        // The messages added earlier are kept but not printed while the result is successful.
        assertEquals("test validation success", result.toString());

        result.setSuccess(false);
        assertEquals("test validation failure\nfirst\r\nsecond\r\n", result.toString());
    }
}
