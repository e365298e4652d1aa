package com.selnenia.cpsd.component.common.validator;

import com.selnenia.cpsd.component.common.ComponentCriteria;

import java.util.regex.Pattern;

/**
 * A validator of one kind of component
 */
public interface ComponentValidator<T extends ComponentCriteria> extends ValidationService<T>
{
    /**
     * A dotted IPv4 address, each part 0 to 255
     */
    Pattern IP_PATTERN = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
}
