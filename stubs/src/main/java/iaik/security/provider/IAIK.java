/*
 * Stand-in for IAIK-JCE's security provider "IAIK"; not IAIK-JCE itself. Serves the MessageDigest
 * algorithms SHA (SHA-1), SHA-224 to SHA-512, MD2 and MD5, handed on to BouncyCastle's digests.
 */
package iaik.security.provider;

import java.security.Provider;

public final class IAIK extends Provider {

    public IAIK() {
        super("IAIK", "1.0", "Stand-in for the IAIK provider: SHA, SHA-2, MD2 and MD5 digests");
        put("MessageDigest.SHA", "org.bouncycastle.jcajce.provider.digest.SHA1$Digest");
        put("MessageDigest.SHA-224", "org.bouncycastle.jcajce.provider.digest.SHA224$Digest");
        put("MessageDigest.SHA-256", "org.bouncycastle.jcajce.provider.digest.SHA256$Digest");
        put("MessageDigest.SHA-384", "org.bouncycastle.jcajce.provider.digest.SHA384$Digest");
        put("MessageDigest.SHA-512", "org.bouncycastle.jcajce.provider.digest.SHA512$Digest");
        put("MessageDigest.MD2", "org.bouncycastle.jcajce.provider.digest.MD2$Digest");
        put("MessageDigest.MD5", "org.bouncycastle.jcajce.provider.digest.MD5$Digest");
    }
}
