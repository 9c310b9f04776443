// Stand-in for the native DH key helper (libDHUtils) behind hik.common.isms.security.DHUtils: a Robolectric shadow.
package hik.common.isms.security;

import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.GeneralSecurityException;

import javax.crypto.spec.DHParameterSpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native DH key helper (libDHUtils) behind DHUtils.generateKey: it fills in a
 * Diffie-Hellman group, p as hex and g as a decimal number, the form DHUtils reads them in. The
 * group is made once (1024-bit, from the JDK) and shared, as one platform group would be.
 */
@Implements(className = "hik.common.isms.security.DHUtils", isInAndroidSdk = false)
public class ShadowDHUtils {

    private static DHParameterSpec sGroup;

    @Implementation
    protected static synchronized String generateKey(DHKeyParams params) {
        if (sGroup == null) {
            try {
                AlgorithmParameterGenerator generator = AlgorithmParameterGenerator.getInstance("DH");
                generator.init(1024);
                sGroup = generator.generateParameters().getParameterSpec(DHParameterSpec.class);
            } catch (GeneralSecurityException e) {
                return null;
            }
        }
        BigInteger p = sGroup.getP();
        params.p = p.toString(16);
        params.g = sGroup.getG().toString();
        return params.p;
    }
}
