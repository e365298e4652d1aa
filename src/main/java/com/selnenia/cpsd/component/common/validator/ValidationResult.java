/*
 * Collects the outcome of one validation run under a key: a success flag that starts true, plus an
 * ordered list of messages. Validators add messages as they find problems and must call
 * setSuccess(false) themselves, because adding a message never changes the flag. toString prints
 * the key and the outcome, and lists the messages only when the result is a failure.
 */
package com.selnenia.cpsd.component.common.validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a component validation, holding its messages
 * 
 */
public class ValidationResult
{
    /**
     * The getter hands out this list itself, so callers that change the returned list change this
     * result.
     */
    private List<ValidationMessage> validationMessages = new ArrayList<ValidationMessage>();

    private final String key;

    /**
     * The result stays true unless some caller sets it to false.
     */
    private boolean success = true;

    /**
     * Constructs a validation result
     * 
     * @param key the key to associate this result
     */
    public ValidationResult(final String key)
    {
        this.key = key;
    }

    /**
     * @return the validationMessages
     */
    public List<ValidationMessage> getValidationMessages()
    {
        return validationMessages;
    }

    /**
     * @param message the validation message to add
     */
    public void addMessage(String message)
    {
        this.validationMessages.add(new ValidationMessage(message));
    }

    /**
     * @param message the validation message to add
     */
    public void addMessage(ValidationMessage message)
    {
        this.validationMessages.add(message);
    }

    public void addValidationMessages(List<ValidationMessage> messages)
    {
        this.validationMessages.addAll(messages);
    }


    /**
     * Each stack frame becomes one text message, kept in the order of the list.
     */
    public void addStackTrace(List <StackTraceElement> stackTraceElements)
    {
        for(StackTraceElement ste : stackTraceElements)
        {
            this.addMessage(ste.toString());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(key + " validation ");
        stringBuffer.append(success ? "success" : "failure");

        // Messages are printed only on failure, so a successful result that holds messages shows
        // just the header. Example of a failure: "ssh-validation validation failure\n" followed by
        // each message and "\r\n".
        if (!success)
        {
            stringBuffer.append("\n");
            for (ValidationMessage validationMessage : validationMessages)
            {
                stringBuffer.append(validationMessage.toString());
                stringBuffer.append("\r\n");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * The current validation result
     * 
     * @return the result
     */
    public boolean isSuccess()
    {
        return success;
    }

    /**
     * Sets the validation result
     * 
     * @param result the set result
     */
    public void setSuccess(boolean result)
    {
        this.success = result;
    }

    /**
     * @return the key for this validation
     */
    public String getKey()
    {
        return this.key;
    }

}
