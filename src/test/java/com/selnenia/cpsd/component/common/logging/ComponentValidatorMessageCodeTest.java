/*
 * Checks that INVALID_IPADDRESS formats its template with the given parameter: "1.2.3" yields the
 * code-prefixed text ending in that address.
 */
package com.selnenia.cpsd.component.common.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ComponentValidatorMessageCodeTest
{
    @Test
    void descriptionIsTheBundleTemplateFormattedWithTheParameters()
    {
        assertEquals("CCV1005E - Invalid ip address:1.2.3", ComponentValidatorMessageCode.INVALID_IPADDRESS.getMessageDescription("1.2.3"));
    }
}
