/*
 * Command-line driver that scans the validator implementation package into a Spring context,
 * fetches the validator bean named by the first argument, builds the matching criteria from the
 * remaining arguments and prints the result. Try-with-resources closes the context after printing.
 */
import com.selnenia.cpsd.component.common.ComponentCriteria;
import com.selnenia.cpsd.component.common.criteria.SnmpCriteria;
import com.selnenia.cpsd.component.common.criteria.SshCriteria;
import com.selnenia.cpsd.component.common.criteria.UemCriteria;
import com.selnenia.cpsd.component.common.validator.ComponentValidator;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Validates one component: ValidateComponent ssh|uem ADDRESS USER PASSWORD, or ValidateComponent snmp ADDRESS COMMUNITY
 */
public class ValidateComponent
{
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args)
    {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                "com.selnenia.cpsd.component.common.validator.impl"))
        {
            ComponentValidator validator = context.getBean(args[0], ComponentValidator.class);
            ComponentCriteria criteria = switch (args[0])
            {
                case "snmp" -> new SnmpCriteria(args[1], args[2]);
                case "uem" -> new UemCriteria(args[1], args[2], args[3]);
                // Reached for ssh and for any other bean name that getBean accepted; with fewer
                // than four arguments args[3] throws before validation.
                default -> new SshCriteria(args[1], args[2], args[3]);
            };
            System.out.println(validator.validate(criteria));
        }
    }
}
