/*
 * Wraps a raw token and its parsed claims in a TokenResult, putting in an empty claims map when
 * ClaimsParser throws ClaimsParseException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class TokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory", new String[0]);

    public static TokenResult fromToken(String token) {
        Map claims;
        try {
            claims = ClaimsParser.parseClaims(token);
        } catch (ClaimsParseException e) {
            // Fall back to empty claims when the token cannot be parsed.
            logger.error("Error parsing token claims", e, new Object[0]);
            // Only ClaimsParseException is caught, so any other exception from parseClaims reaches
            // the caller.
            claims = new HashMap<>();
        }

        TokenResult result = new TokenResult();
        result.token = token;
        result.claims = claims;
        return result;
    }
}
