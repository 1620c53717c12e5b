package pl.pelritec.x509;

import static org.junit.Assert.*;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;

import java.io.InputStream;
import java.security.cert.CertificateFactory;

import org.junit.Test;

import pl.pelritec.x509.extensions.CertificatTemplate;
import pl.pelritec.x509.extensions.SMIMECapabilities;
import pl.pelritec.x509.extensions.qualified.QualifiedCertificatePositionNumber;

public class X509Test {

    private static ASN1Object overTheWire(ASN1Object obj) throws CodingException {
        return DerCoder.decode(DerCoder.encode(obj));
    }

    @Test
    public void subjectPublicKeyInfoOfACertificateRoundTrips() throws Exception {
        byte[] spki;
        try (InputStream in = getClass().getResourceAsStream("/rsa.pem")) {
            spki = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey().getEncoded();
        }
        SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(DerCoder.decode(spki));
        assertEquals("1.2.840.113549.1.1.1", info.getAlgorithm().getAlgorithm().getValue());
        assertArrayEquals(spki, DerCoder.encode(info.toASN1Object()));
        assertTrue(info.toString().contains("bytes="));
    }

    @Test
    public void certificatTemplateIsWrittenAsBmpStringAndReadBack() throws Exception {
        byte[] der = DerCoder.encode(new CertificatTemplate().toASN1Object());
        assertEquals(0x1E, der[0]);
        assertEquals("\u0000D", new String(der, 2, 2, "ISO-8859-1"));

        CertificatTemplate read = new CertificatTemplate();
        read.init(overTheWire(new CertificatTemplate("WebServer").toASN1Object()));
        assertEquals("WebServer", read.toString());
    }

    @Test
    public void smimeCapabilitiesReadBack() throws Exception {
        SMIMECapabilities capabilities = new SMIMECapabilities();
        SMIMECapabilities read = new SMIMECapabilities();
        read.init(overTheWire(capabilities.toASN1Object()));
        assertEquals(capabilities.toString(), read.toString());
    }

    @Test
    public void positionNumberReadsBackAndRefusesNull() throws Exception {
        QualifiedCertificatePositionNumber read = new QualifiedCertificatePositionNumber();
        read.init(overTheWire(new QualifiedCertificatePositionNumber("KR 0123").toASN1Object()));
        assertEquals("KR 0123", read.getPositionNumber());
        try {
            new QualifiedCertificatePositionNumber(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            read.setPositionNumber(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
