/*
 * Builds an AES-CMAC instance from a key and a JCA provider. It checks a FIPS compatibility policy
 * first, then checks that the provider offers the AESCMAC algorithm, then validates the key's
 * parameters and creates an AES key spec from the key's raw bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac {
    public static AesCmac create(AesCmacKey key, Provider provider) throws GeneralSecurityException {
        AesCmac cmac = new AesCmac();
        // If the policy check fails, Failures.securityError is called, and null is returned only
        // if that call comes back normally.
        if (!FipsPolicy.isCompatible(1)) {
            Failures.securityError("Cannot use AES-CMAC in FIPS-mode.");
            return null;
        }
        try {
            // This only probes whether the algorithm is available; a missing algorithm surfaces as
            // a GeneralSecurityException with the original exception as its cause.
            Mac.getInstance("AESCMAC", provider);
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new GeneralSecurityException("AES-CMAC not available.", noSuchAlgorithmException);
        }
        key.parameters.validate();
        new SecretKeySpec(((ByteSequence) key.keyData.value).toByteArray(), "AES");
        return cmac;
    }
}
