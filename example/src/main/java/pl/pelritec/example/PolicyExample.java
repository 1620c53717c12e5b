/*
 * Reads an X.509 certificate from the file named by the first argument, stores its hash in a
 * CertStatus and checks that hash against the same certificate. It then builds a signature policy
 * around that certificate: a trust tree with the certificate as its root feeds the common rules,
 * and one commitment rule goes into a validation policy, policy info and SignaturePolicy. The
 * policy is DER-encoded and decoded into a new SignaturePolicy, and both objects are printed.
 */
package pl.pelritec.example;

import iaik.asn1.DerCoder;
import iaik.asn1.ObjectID;
import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.GeneralName;
import iaik.asn1.structures.GeneralNames;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import pl.pelritec.cmp.CertStatus;
import pl.pelritec.pki.electronicsignaturepolicies.SignPolicyInfo;
import pl.pelritec.pki.electronicsignaturepolicies.SignaturePolicy;
import pl.pelritec.pki.electronicsignaturepolicies.SignatureValidationPolicy;
import pl.pelritec.pki.electronicsignaturepolicies.SigningPeriod;
import pl.pelritec.pki.electronicsignaturepolicies.alg.AlgorithmConstraintSet;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.CertRevReq;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.CertificateTrustPoint;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.CertificateTrustTrees;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.RevReq;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.SigningCertTrustCondition;
import pl.pelritec.pki.electronicsignaturepolicies.commitment.CommitmentRule;
import pl.pelritec.pki.electronicsignaturepolicies.commitment.CommitmentRules;
import pl.pelritec.pki.electronicsignaturepolicies.commitment.SelectedCommitmentTypes;
import pl.pelritec.pki.electronicsignaturepolicies.common.CommonRules;

/**
 * Hashes a certificate into a CertStatus and puts it into a signature policy that goes to DER and
 * back. Usage: PolicyExample certificate-file
 */
public class PolicyExample {

    public static void main(String[] args) throws Exception {
        // Security.addProvider appends the provider at the lowest priority, so lookups that name
        // "IAIK", or that no earlier provider serves, reach it.
        Security.addProvider(new iaik.security.provider.IAIK());
        X509Certificate certificate;
        // Without an argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
        // printed; try-with-resources closes the file even when parsing fails.
        try (InputStream in = new FileInputStream(args[0])) {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }

        CertStatus status = new CertStatus();
        status.setCertHash(certificate);
        // The request id is set after the hash; both are fields of the same CertStatus printed at
        // the end.
        status.setCertReqId(1);
        // Checks the hash just stored against the certificate it was computed from.
        System.out.println("certHash verifies: " + status.verifyCertHash(certificate));

        // The certificate is the one trust point for signing certificates; revocation by CRL.
        CertificateTrustTrees trustTrees = new CertificateTrustTrees();
        // CertificateTrustPoint takes IAIK's certificate class, so the JCA certificate is rebuilt
        // from its DER encoding.
        trustTrees.addCertificateTrustPoint(new CertificateTrustPoint(new iaik.x509.X509Certificate(certificate.getEncoded())));
        CommonRules commonRules = new CommonRules(
            new SigningCertTrustCondition(trustTrees, new CertRevReq(new RevReq(0), new RevReq(0))),
            new AlgorithmConstraintSet());
        SelectedCommitmentTypes anyCommitment = new SelectedCommitmentTypes();
        // addEMPTY leaves no specific commitment types in the selection, which is why the variable
        // is named anyCommitment.
        anyCommitment.addEMPTY();
        CommitmentRules commitmentRules = new CommitmentRules();
        commitmentRules.addCommitmentRule(new CommitmentRule(new ObjectID("1.2.3.4.1"), anyCommitment));

        // The signing period starts at the current time.
        SignatureValidationPolicy validation = new SignatureValidationPolicy(new SigningPeriod(new Date()), commonRules, commitmentRules);
        SignPolicyInfo info = new SignPolicyInfo(new ObjectID("1.2.3.4"), new Date(),
            new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, "http://example.org/policy")),
            "example policy", validation);
        // ObjectID(id, name) registers "sha256" for this id, so printing the algorithm shows the
        // name and not the dotted id.
        SignaturePolicy policy = new SignaturePolicy(new AlgorithmID(new ObjectID("2.16.840.1.101.3.4.2.1", "sha256")), info);

        byte[] der = DerCoder.encode(policy.toASN1Object());
        // Decoding into a fresh SignaturePolicy shows whether every nested structure survives the
        // round trip; a malformed encoding fails here and not at encoding.
        SignaturePolicy decoded = new SignaturePolicy(DerCoder.decode(der));
        // The byte count is the full DER length of the encoded policy.
        System.out.println("Decoded policy, " + der.length + " bytes of DER:" + decoded);
        System.out.println("\nCertStatus:" + status);
    }
}
