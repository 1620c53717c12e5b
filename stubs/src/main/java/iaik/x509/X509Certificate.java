/*
 * Stand-in for IAIK-JCE's iaik.x509.X509Certificate; not IAIK-JCE itself. The JDK's X.509
 * CertificateFactory parses the certificate.
 */
package iaik.x509;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;

/**
 * Wraps a JDK certificate instead of extending java.security.cert.X509Certificate, as IAIK's class
 * does.
 */
public class X509Certificate {

    private final java.security.cert.X509Certificate certificate;

    public X509Certificate(byte[] encoding) throws CertificateException {
        certificate = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(encoding));
    }

    public ASN1Object toASN1Object() throws CodingException {
        try {
            return DerCoder.decode(certificate.getEncoded());
        } catch (CertificateEncodingException e) {
            throw new CodingException(e.getMessage());
        }
    }

    public String toString() { return certificate.toString(); }
}
