package com.selnenia.cpsd.component.common.validator;

import com.selnenia.cpsd.component.common.ComponentCriteria;

/**
 * Common Service for Validation
 * 
 */
public interface ValidationService<T extends ComponentCriteria>
{
    /**
     * Validation Service to perform validations
     * 
     * @param criteria the criteria to validate
     * @return the validation result
     */
    public ValidationResult validate(T criteria);
}
