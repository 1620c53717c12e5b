/*
 * Tests the CMP and CRMF ASN.1 classes by building values, encoding them to DER, decoding the
 * bytes into a new object, and comparing fields and re-encoded bytes. The IAIK provider is
 * registered once before any test runs. Certificates come from PEM resources on the test
 * classpath. Most tests pass through overTheWire, so a change in field order, tagging or
 * optional-field handling shows up as a wrong getter value or a byte mismatch in assertSameDer.
 */
package pl.pelritec.cmp;

import static org.junit.Assert.*;

import iaik.asn1.*;
import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.GeneralName;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.pelritec.crmf.EncryptedValue;
import pl.pelritec.crmf.PKIPublicationInfo;
import pl.pelritec.crmf.SinglePubInfo;

public class CmpTest {

    /**
     * Algorithm identifiers for the owf and mac fields; tests compare them with getAlgorithm, that
     * is, by OID only.
     */
    private static final AlgorithmID SHA1 = new AlgorithmID(new ObjectID("1.3.14.3.2.26"));
    private static final AlgorithmID HMAC_SHA1 = new AlgorithmID(new ObjectID("1.3.6.1.5.5.8.1.2"));

    /**
     * Adds the IAIK provider once, before any test in the class; Security.addProvider appends it
     * after the providers already installed.
     */
    @BeforeClass
    public static void registerProvider() {
        Security.addProvider(new iaik.security.provider.IAIK());
    }

    /**
     * Loads a certificate by file name from the classpath root and returns the JCA
     * X509Certificate; tests that need the IAIK type re-parse its encoding.
     */
    static X509Certificate certificate(String name) throws Exception {
        try (InputStream in = CmpTest.class.getResourceAsStream("/" + name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    /** Encodes to DER and decodes again, as a receiver of the message would. */
    static ASN1Object overTheWire(ASN1Type type) throws CodingException {
        return DerCoder.decode(DerCoder.encode(type.toASN1Object()));
    }

    /**
     * Compares the DER of both objects, so it passes only when decode kept each field that
     * toASN1Object writes.
     */
    static void assertSameDer(ASN1Type expected, ASN1Type actual) throws CodingException {
        assertArrayEquals(DerCoder.encode(expected.toASN1Object()), DerCoder.encode(actual.toASN1Object()));
    }

    /**
     * The expected hash is the SHA-256 digest of the whole DER certificate, which matches the
     * digest of this certificate's signature algorithm; a different certificate must then fail
     * verification.
     */
    @Test
    public void certHashTakesTheSignaturesDigestAndVerifiesOnlyItsCertificate() throws Exception {
        X509Certificate rsa = certificate("rsa.pem"); // sha256WithRSAEncryption
        CertStatus status = new CertStatus();
        status.setCertHash(rsa);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(rsa.getEncoded()),
            status.getCertHash().getWholeValue());
        assertTrue(status.verifyCertHash(rsa));
        assertFalse(status.verifyCertHash(certificate("ec.pem")));
    }

    @Test
    public void certStatusRoundTripKeepsHashIdAndStatusInfo() throws Exception {
        PKIStatusInfo info = new PKIStatusInfo(new INTEGER(2));
        info.setStatusString(new PKIFreeText("rejected"));
        // 0x80 sets only the first bit of a one-byte failure bit string.
        info.setFailInfo(new BIT_STRING(new byte[] { (byte) 0x80 }));
        CertStatus status = new CertStatus(new OCTET_STRING(new byte[] { 1, 2, 3 }), new INTEGER(7));
        status.setStatusInfo(info);

        // The decoded copy is checked field by field and then as a whole encoding.
        CertStatus read = new CertStatus(overTheWire(status));
        assertArrayEquals(new byte[] { 1, 2, 3 }, read.getCertHash().getWholeValue());
        assertEquals(7, ((java.math.BigInteger) read.getCertReqId().getValue()).intValue());
        assertEquals("rejected", read.getStatusInfo().getStatusString().getTexts()[0]);
        assertArrayEquals(new byte[] { (byte) 0x80 }, (byte[]) read.getStatusInfo().getFailInfo().getValue());
        assertSameDer(status, read);
    }

    @Test
    public void certStatusWithoutStatusInfoReadsItAsNull() throws Exception {
        // A CertStatus with hash and request id but no status info must decode with getStatusInfo
        // returning null.
        CertStatus read = new CertStatus(overTheWire(new CertStatus(new OCTET_STRING(new byte[1]), new INTEGER(1))));
        assertNull(read.getStatusInfo());
    }

    /**
     * Two INTEGERs where the first field should be an OCTET STRING; the constructor must report
     * this as a CodingException rather than another exception type.
     */
    @Test(expected = CodingException.class)
    public void malformedCertStatusIsACodingException() throws Exception {
        SEQUENCE seq = new SEQUENCE();
        seq.addComponent(new INTEGER(1));
        seq.addComponent(new INTEGER(2));
        new CertStatus(seq);
    }

    @Test
    public void certifiedKeyPairWithCertificateRoundTrips() throws Exception {
        byte[] der = certificate("rsa.pem").getEncoded();
        // The JCA certificate is re-parsed from its DER bytes into the IAIK X509Certificate that
        // CertOrEncCert takes; the decoded copy must re-encode to the same bytes.
        CertifiedKeyPair pair = new CertifiedKeyPair(new CertOrEncCert(new iaik.x509.X509Certificate(der)));
        CertifiedKeyPair read = new CertifiedKeyPair(overTheWire(pair));
        assertArrayEquals(der, DerCoder.encode(read.getCertOrEncCert().getCertificate().toASN1Object()));
        // Neither optional field was set, so both getters must return null.
        assertNull(read.getPrivateKey());
        assertNull(read.getPublicationInfo());
    }

    @Test
    public void certifiedKeyPairWithEncryptedCertKeyAndPublicationInfoRoundTrips() throws Exception {
        // EncryptedValue as CRMF's implicit tags write it: [0] rc2-CBC, [1] des-EDE3-CBC, [2] 0909, [4] 05, 01020304
        byte[] standard = java.util.HexFormat.of().parseHex("3027a00a06082a864886f70d0302a10a06082a864886f70d0307"
            + "820300090984010503050001020304");
        // The encrypted certificate has tags [0], [1], [2] and [4] set but not [3], so its
        // encoding can be checked against the fixed bytes above.
        EncryptedValue cert = new EncryptedValue(new BIT_STRING(new byte[] { 1, 2, 3, 4 }));
        cert.setIntendedAlg(AlgorithmID.rc2_CBC);
        cert.setSymmAlg(AlgorithmID.des_EDE3_CBC);
        cert.setEncSymmKey(new BIT_STRING(new byte[] { 9, 9 }));
        cert.setValueHint(new OCTET_STRING(new byte[] { 5 }));
        assertArrayEquals(standard, DerCoder.encode(cert.toASN1Object()));
        // The private key starts from the same fixed bytes, which exercises decode, and then gains
        // keyAlg, so the round trip also covers tag [3].
        EncryptedValue key = new EncryptedValue(DerCoder.decode(standard));
        key.setKeyAlg(AlgorithmID.rc4);
        CertifiedKeyPair pair = new CertifiedKeyPair(new CertOrEncCert(cert));
        pair.setPrivateKey(key);
        pair.setPublicationInfo(publicationInfo());

        CertifiedKeyPair read = new CertifiedKeyPair(overTheWire(pair));
        EncryptedValue readKey = read.getPrivateKey();
        assertEquals("RC2-CBC", readKey.getIntendedAlg().getName());
        assertEquals("DES-EDE3-CBC", readKey.getSymmAlg().getName());
        assertArrayEquals(new byte[] { 9, 9 }, (byte[]) readKey.getEncSymmKey().getValue());
        assertEquals("RC4", readKey.getKeyAlg().getName());
        assertArrayEquals(new byte[] { 5 }, readKey.getValueHint().getWholeValue());
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, (byte[]) readKey.getEncValue().getValue());
        // GeneralName.toString prefixes the type number, and 6 is the URI alternative of
        // GeneralName.
        assertEquals("6: ldap://example.org/", read.getPublicationInfo().getPubInfos()[0].getPubLocation().toString());
        assertSameDer(pair, read);
    }

    private static PKIPublicationInfo publicationInfo() {
        SinglePubInfo ldap = new SinglePubInfo(new INTEGER(3));
        ldap.setPubLocation(new GeneralName(GeneralName.uniformResourceIdentifier, "ldap://example.org/"));
        PKIPublicationInfo info = new PKIPublicationInfo(new INTEGER(1));
        info.addPubInfo(ldap);
        return info;
    }

    /**
     * Only publicationInfo is set among the optional fields, so decoding must not read it as the
     * private key.
     */
    @Test
    public void publicationInfoWithoutPrivateKeyIsStillRead() throws Exception {
        CertifiedKeyPair pair = new CertifiedKeyPair(new CertOrEncCert(new EncryptedValue(new BIT_STRING(new byte[] { 1 }))));
        pair.setPublicationInfo(publicationInfo());
        CertifiedKeyPair read = new CertifiedKeyPair(overTheWire(pair));
        assertNull(read.getPrivateKey());
        assertEquals(1, read.getPublicationInfo().getPubInfos().length);
    }

    @Test
    public void challengeRoundTripsWithAndWithoutOwf() throws Exception {
        Challenge plain = new Challenge(new OCTET_STRING(new byte[] { 1 }), new OCTET_STRING(new byte[] { 2 }));
        Challenge read = new Challenge(overTheWire(plain));
        assertNull(read.getOwf());
        assertArrayEquals(new byte[] { 2 }, read.getChallenge().getWholeValue());

        // The same object is encoded again with owf added, checking that the optional field does
        // not shift witness and challenge.
        plain.setOwf(SHA1);
        read = new Challenge(overTheWire(plain));
        assertEquals(SHA1.getAlgorithm(), read.getOwf().getAlgorithm());
        assertArrayEquals(new byte[] { 1 }, read.getWitness().getWholeValue());
        assertArrayEquals(new byte[] { 2 }, read.getChallenge().getWholeValue());
    }

    @Test
    public void dhbmParameterRoundTrips() throws Exception {
        // Both algorithm fields are set and compared by OID after the round trip.
        DHBMParameter read = new DHBMParameter(overTheWire(new DHBMParameter(SHA1, HMAC_SHA1)));
        assertEquals(SHA1.getAlgorithm(), read.getOwf().getAlgorithm());
        assertEquals(HMAC_SHA1.getAlgorithm(), read.getMac().getAlgorithm());
    }

    @Test
    public void errorMsgContentReadsCodeAndDetailsOrDetailsAlone() throws Exception {
        ErrorMsgContent error = new ErrorMsgContent(new PKIStatusInfo(new INTEGER(2)));
        error.setErrorCode(new INTEGER(42));
        error.setErrorDetails(new PKIFreeText("no such request"));
        ErrorMsgContent read = new ErrorMsgContent(overTheWire(error));
        assertEquals(42, ((java.math.BigInteger) read.getErrorCode().getValue()).intValue());
        assertEquals("no such request", read.getErrorDetails().getTexts()[0]);

        // Clearing errorCode leaves details as the only optional field written, so decode must
        // recognise them without the code present.
        error.setErrorCode(null);
        read = new ErrorMsgContent(overTheWire(error));
        assertNull(read.getErrorCode());
        assertEquals("no such request", read.getErrorDetails().getTexts()[0]);
        assertEquals(2, ((java.math.BigInteger) read.getPKIStatusInfo().getStatus().getValue()).intValue());
    }
}
