/*
 * Serves two roles, depending on what delegate holds. As a splitter strategy, a matches the text
 * against a JdkPattern's regex, wraps the Matcher in a JdkMatcher and returns a SplittingIterator.
 * As an engine policy, zza asks the EngineWrapper for the algorithm from each of two named
 * providers in turn. It skips providers that are not installed and returns the first result that
 * does not throw. Otherwise it calls the factory with a null provider.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

import javax.crypto.NoSuchPaddingException;

/**
 * delegate must be a JdkPattern for a() and an EngineWrapper for zza(), or the cast throws. The no-arg constructor
 * leaves it null.
 */
public final class ProviderFallback implements SplitterStrategy, EngineFactoryPolicy {
    public Object delegate;

    public ProviderFallback(Object obj) {
        this.delegate = obj;
    }

    @Override
    public Iterator a(Splitter owner, CharSequence charSequence) {
        Matcher matcher = ((JdkPattern) this.delegate).d.matcher(charSequence);
        JdkMatcher matcherHolder = new JdkMatcher();
        matcher.getClass();
        matcherHolder.a = matcher;
        return new SplittingIterator(owner, charSequence, matcherHolder, (byte) 0);
    }

    public ProviderFallback() {
    }

    // Tries each available preferred provider in order, then falls back to the default lookup.
    @Override
    public Object zza(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        EngineWrapper factory = (EngineWrapper) this.delegate;
        Provider[] providerArr = {Security.getProvider("GmsCore_OpenSSL"), Security.getProvider("AndroidOpenSSL")};
        ArrayList arrayList = new ArrayList();
        // Only installed providers are kept, so the list holds zero, one or two entries, in the
        // array's order.
        for (int i = 0; i < 2; i++) {
            Provider provider = providerArr[i];
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        Exception exc = null;
        while (it.hasNext()) {
            try {
                return factory.b(algorithm, (Provider) it.next());
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        // This is reached when neither provider is installed or each attempt threw. Any exception
        // from this call propagates to the caller.
        return factory.b(algorithm, null);
    }
}
