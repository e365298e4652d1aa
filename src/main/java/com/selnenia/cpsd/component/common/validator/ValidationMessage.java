/*
 * Immutable wrapper around one message text; toString returns the text unchanged, and the
 * validator tests compare it to strings such as SSH failure EMPTY_PASSWORD.
 */
package com.selnenia.cpsd.component.common.validator;

/**
 * One message of a validation result
 */
public class ValidationMessage
{
    private final String message;

    /**
     * @param message the text of the message
     */
    public ValidationMessage(String message)
    {
        this.message = message;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return message;
    }
}
