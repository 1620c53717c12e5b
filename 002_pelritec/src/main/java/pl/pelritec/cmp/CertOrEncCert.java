/*
 * Holds one of two alternatives, a plain X.509 certificate or an EncryptedValue, and converts it
 * to and from a context-specific tagged element: tag 0 for the certificate, tag 1 for the
 * encrypted form. A constructor sets one alternative, and the getter for the other returns null.
 */
package pl.pelritec.cmp;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;
import iaik.x509.X509Certificate;

import java.security.cert.CertificateException;

import pl.pelritec.crmf.EncryptedValue;

/**
CertOrEncCert ::= CHOICE {
        certificate     [0] Certificate,
        encryptedCert   [1] EncryptedValue
        }
 */

public class CertOrEncCert implements ASN1Type {

    private X509Certificate certificate;
    private EncryptedValue  encryptedCert;

    public CertOrEncCert(){}

    public CertOrEncCert(X509Certificate certificate){
        this.certificate = certificate;
    }

    public CertOrEncCert(EncryptedValue encryptedCert){
        this.encryptedCert = encryptedCert;
    }

    public CertOrEncCert(ASN1Object certOrEncCert)
    throws CodingException{
        decode(certOrEncCert);
    }

    public X509Certificate getCertificate(){return certificate;}
    public EncryptedValue getEncryptedCert(){return encryptedCert;}

    public ASN1Object toASN1Object()
    throws CodingException{
        // When both fields are set, the certificate wins; otherwise encryptedCert is written under
        // tag 1.
        if(certificate != null) return new CON_SPEC(0, certificate.toASN1Object());
        return new CON_SPEC(1, encryptedCert.toASN1Object());
    }

    public void decode(ASN1Object certOrEncCert)
    throws CodingException{
        // Any tag other than 0 is read as the encrypted alternative. The certificate is re-encoded
        // to DER and parsed by X509Certificate, and its CertificateException becomes a
        // CodingException so callers handle one exception type.
        CON_SPEC cs = (CON_SPEC)certOrEncCert;
        if(cs.getAsnType().getTag() == 0){
            try {
                certificate = new X509Certificate(DerCoder.encode((ASN1Object)cs.getValue()));
            } catch (CertificateException ex) {
                throw new CodingException(ex.getMessage());
            }
        } else
            encryptedCert = new EncryptedValue((ASN1Object)cs.getValue());
    }

    public String toString(){
        // Prints only the alternative that is set, checking the certificate first as toASN1Object
        // does.
        if(certificate != null) return "\ncertificate: " + getCertificate().toString();
        return "\nencryptedCert: " + getEncryptedCert().toString();
    }

}
