/*
 * Wraps the platform's X509 trust manager built from a given key store, and passes client checks
 * and accepted issuers straight to it. For server checks it first reorders the presented chain in
 * place so that each certificate is followed by its issuer. It then validates only that linked
 * prefix, leaving out a trailing expired self-signed root when another certificate remains.
 */
package com.galvorix.mobile.yoomath.net.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificateChainTrustManager implements X509TrustManager {
    private X509TrustManager delegate = null;

    /**
     * With a null key store, as SslSocketFactory passes, the factory falls back to the system
     * default trust store. The first trust manager it returns becomes the delegate.
     */
    public CertificateChainTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        TrustManager[] tms = tmf.getTrustManagers();
        if (tms.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        this.delegate = (X509TrustManager) tms[0];
    }

    /**
     * @see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate[],
     * String authType)
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    /**
     * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[],
     * String authType)
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain of one or zero certificates goes to the delegate unchanged. Longer chains are
        // reordered in the caller's own array.
        if (chain.length > 1) {
            int i = 0;
            // Each pass looks after position i for the certificate whose subject equals chain[i]'s
            // issuer and swaps it into i+1. Example: [leaf, root, intermediate] with the leaf
            // issued by the intermediate becomes [leaf, intermediate, root] at i=0. At i=1 the
            // root is already next. At i=2 there is nothing left to search, so the loop stops with
            // i=2.
            for (; i < chain.length; i++) {
                int j = i + 1;
                boolean progress = false;
                while (j < chain.length) {
                    if (chain[i].getIssuerDN().equals(chain[j].getSubjectDN())) {
                        progress = true;
                        if (j != i + 1) {
                            X509Certificate tmp = chain[j];
                            chain[j] = chain[i + 1];
                            chain[i + 1] = tmp;
                        }
                        break;
                    }
                    j++;
                }
                if (!progress) {
                    break;
                }
            }

            // After the loop, i is the index of the last linked certificate, so the increment
            // makes it the length of the linked prefix. Certificates past that point are not
            // validated.
            i++;
            X509Certificate ca = chain[i - 1];
            Date now = new Date();
            // The i > 1 test keeps at least the leaf, so the delegate is never handed an empty
            // array.
            if (ca.getSubjectDN().equals(ca.getIssuerDN()) && now.after(ca.getNotAfter()) && i > 1) {
                // leave an expired self-signed root out of the validated chain
                i--;
            }
            delegate.checkServerTrusted(Arrays.copyOfRange(chain, 0, i), authType);
        } else {
            delegate.checkServerTrusted(chain, authType);
        }

    }

    /**
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

}
