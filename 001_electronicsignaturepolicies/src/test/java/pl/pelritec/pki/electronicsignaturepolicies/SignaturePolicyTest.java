/*
 * Builds a signature policy with optional fields set at each nesting level, encodes it to DER,
 * parses the bytes back into a SignaturePolicy and checks the result. Helper methods build the
 * repeated pieces: extensions, CMS attribute lists and certificate trust trees. fullPolicy
 * assembles them from the innermost rules outward, ending with SignPolicyInfo wrapped in the
 * hashed SignaturePolicy. The single test compares the re-encoded bytes and the toString text of
 * both objects. It then reads chosen leaf values back through the getters to confirm each one
 * landed in its own field.
 */
package pl.pelritec.pki.electronicsignaturepolicies;

import static org.junit.Assert.*;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;
import iaik.asn1.ObjectID;
import iaik.asn1.PrintableString;
import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.GeneralName;
import iaik.asn1.structures.GeneralNames;
import iaik.x509.X509Certificate;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.util.Date;

import org.junit.Test;

import pl.pelritec.pki.electronicsignaturepolicies.alg.*;
import pl.pelritec.pki.electronicsignaturepolicies.attrs.*;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.*;
import pl.pelritec.pki.electronicsignaturepolicies.commitment.*;
import pl.pelritec.pki.electronicsignaturepolicies.common.CommonRules;
import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.sigver.*;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * A signature policy filled at every level, as a policy issuer builds it, goes to DER and back.
 */
public class SignaturePolicyTest {

	/**
	 * Hash algorithm named in the outer SignaturePolicy; the 32-byte hash array set in fullPolicy
	 * matches its output length.
	 */
	static final AlgorithmID SHA256 = new AlgorithmID(new ObjectID("2.16.840.1.101.3.4.2.1"));
	/**
	 * Serves both as the policy's own identifier and as the one entry in the commitment rule's
	 * recognized policies, and the test checks it in both places.
	 */
	static final ObjectID POLICY_ID = new ObjectID("1.2.616.1.113527.2.4.1.1");
	/**
	 * Fixed instant, a whole number of seconds, used for both the date of issue and the signing
	 * period's notBefore, so the test compares both getters against this one Date.
	 */
	static final Date ISSUED = new Date(1797000000000L);

	/**
	 * Reads the PEM certificate from the test classpath and returns its DER bytes;
	 * try-with-resources closes the stream, and the same bytes are later compared with the decoded
	 * trust point.
	 */
	static byte[] certificate() throws Exception {
		try (InputStream in = SignaturePolicyTest.class.getResourceAsStream("/rsa.pem")) {
			return CertificateFactory.getInstance("X.509").generateCertificate(in).getEncoded();
		}
	}

	static ASN1Object overTheWire(ParentStructure structure) throws CodingException {
		return DerCoder.decode(DerCoder.encode(structure.toASN1Object()));
	}

	/**
	 * Wraps one extension with a fixed three-byte value under the given id. Each call site passes
	 * its own id, so extensions at different levels differ in the encoding and toString output.
	 */
	static SignPolExtensions extensions(String id) {
		SignPolExtensions extensions = new SignPolExtensions();
		extensions.addSignPolExtn(new ObjectID(id), new byte[] { 4, 1, 7 });
		return extensions;
	}

	/**
	 * Returns a CMSAttrs holding exactly one attribute OID.
	 */
	static CMSAttrs attrs(String id) {
		CMSAttrs attrs = new CMSAttrs();
		attrs.addCMSAttr(new ObjectID(id));
		return attrs;
	}

	/**
	 * Builds one trust point from the given certificate with each optional constraint set: path
	 * length 2, one acceptable policy, one permitted subtree with maximum 3, and policy
	 * constraints 0 and 1. The test reads 2, 1 and 3 back. fullPolicy calls it twice, so the
	 * signing-certificate and timestamp conditions each get their own tree object.
	 */
	static CertificateTrustTrees trustTree(byte[] certificate) throws Exception {
		AcceptablePolicySet policies = new AcceptablePolicySet();
		policies.addCertPolicyID(new ObjectID("2.5.29.32.0"));
		GeneralSubtree subtree = new GeneralSubtree(new GeneralName(GeneralName.directoryName, "O=Pelritec,C=PL"));
		subtree.setMaximum(BigInteger.valueOf(3));
		GeneralSubtrees subtrees = new GeneralSubtrees();
		subtrees.addGeneralSubtree(subtree);
		NameConstraints names = new NameConstraints();
		names.setPermittedSubtrees(subtrees);
		PolicyConstraints constraints = new PolicyConstraints();
		constraints.setRequireExplicityPolicy(BigInteger.ZERO);
		constraints.setInhibitPolicyMapping(BigInteger.ONE);

		CertificateTrustPoint point = new CertificateTrustPoint(new X509Certificate(certificate));
		point.setPathLenConstraint(BigInteger.valueOf(2));
		point.setAcceptablePolicySet(policies);
		point.setNameConstraints(names);
		point.setPolicyConstraints(constraints);
		CertificateTrustTrees trees = new CertificateTrustTrees();
		trees.addCertificateTrustPoint(point);
		return trees;
	}

	/**
	 * Assembles the policy bottom-up: signer and verifier rules, revocation requirements,
	 * timestamp and attribute trust conditions, and algorithm constraints. Then come CommonRules,
	 * commitment rules, the validation policy and finally SignPolicyInfo inside SignaturePolicy.
	 */
	static SignaturePolicy fullPolicy(byte[] certificate) throws Exception {
		SignerRules signerRules = new SignerRules(attrs("1.2.840.113549.1.9.3"), attrs("1.2.840.113549.1.9.16.2.14"));
		signerRules.setExternalSignedData(false);
		signerRules.setMandatedCertificateReq(2);
		signerRules.setMandatedCertificateInfo(1);
		signerRules.setSignPolExtensions(extensions("1.2.3.1"));
		VerifierRules verifierRules = new VerifierRules(attrs("1.2.840.113549.1.9.16.2.14"));
		verifierRules.setSignPolExtensions(extensions("1.2.3.2"));

		RevReq endCert = new RevReq(1);
		endCert.setExRevReq(extensions("1.2.3.3"));
		// This one CertRevReq object is reused by the timestamp, attribute and signing-certificate
		// conditions, so it is encoded three times.
		CertRevReq revReq = new CertRevReq(endCert, new RevReq(0));

		TimestampTrustCondition timestamp = new TimestampTrustCondition();
		timestamp.setTtsCertificateTrustTrees(trustTree(certificate));
		timestamp.setTtsRevReq(revReq);
		// After decoding, getDeltaMinutes returns 30, so the second DeltaTime argument holds the
		// minutes.
		timestamp.setCautionPeriod(new DeltaTime(0, 30, 0, 0));
		timestamp.setSignatureTimestampDelay(new DeltaTime(0, 0, 1, 2));

		AttributeTypeConstraints types = new AttributeTypeConstraints();
		types.addAttributeType(new ObjectID("2.5.4.12"));
		AttributeValueConstraints values = new AttributeValueConstraints();
		values.addAttributeTypeAndValue(new ObjectID("2.5.4.12"), new PrintableString("Manager"));
		AttributeConstraints attributeConstraints = new AttributeConstraints();
		attributeConstraints.setAttributeTypeConstraints(types);
		attributeConstraints.setAttributeValueConstraints(values);
		// The second argument comes back from getHowCertAttribute as 2 in the test.
		AttributeTrustCondition attributes = new AttributeTrustCondition(true, 2);
		attributes.setAttrRevReq(revReq);
		attributes.setAttributeConstraints(attributeConstraints);

		AlgAndLength rsa = new AlgAndLength(new AlgorithmID(new ObjectID("1.2.840.113549.1.1.1")));
		rsa.setMinKeyLength(BigInteger.valueOf(2048));
		rsa.setOther(extensions("1.2.3.4"));
		AlgorithmConstraints algorithms = new AlgorithmConstraints();
		algorithms.addAlgAndLength(rsa);
		AlgorithmConstraintSet algorithmSet = new AlgorithmConstraintSet();
		algorithmSet.setSignerAlgorithmConstraints(algorithms);
		// The same constraints serve the signer and the TSA; end-entity constraints stay unset,
		// and the test expects null for them.
		algorithmSet.setTsaCertAlgorithmConstraints(algorithms);

		CommonRules commonRules = new CommonRules(new SigningCertTrustCondition(trustTree(certificate), revReq), algorithmSet);
		commonRules.setSignerAndVeriferRules(new SignerAndVerifierRules(signerRules, verifierRules));
		commonRules.setTimeStampTrustCondition(timestamp);
		commonRules.setAttributeTrustCondition(attributes);
		commonRules.setSignPolExtensions(extensions("1.2.3.5"));

		CommitmentType proofOfOrigin = new CommitmentType(new ObjectID("1.2.840.113549.1.9.16.6.1"));
		proofOfOrigin.setFieldOfApplication("contracts");
		proofOfOrigin.setSemantics("the signer wrote this");
		SelectedCommitmentTypes selected = new SelectedCommitmentTypes();
		selected.addRecognizedComitmentType(proofOfOrigin);
		// Adds the empty alternative of the choice; after decoding it appears as a null element at
		// index 1.
		selected.addEMPTY();
		CommitmentRule commitmentRule = new CommitmentRule(new ObjectID("1.2.3.6"), selected);
		java.util.Vector recognized = new java.util.Vector();
		recognized.add(POLICY_ID);
		commitmentRule.setRecognizedSigPolicies(recognized);
		commitmentRule.setSignPolExtensions(extensions("1.2.3.7"));
		CommitmentRules commitmentRules = new CommitmentRules();
		commitmentRules.addCommitmentRule(commitmentRule);

		SigningPeriod period = new SigningPeriod(ISSUED);
		// notAfter lies one day after notBefore: 86,400,000 ms = 24 × 60 × 60 × 1000.
		period.setNotAfter(new Date(ISSUED.getTime() + 86400000L));
		SignatureValidationPolicy validation = new SignatureValidationPolicy(period, commonRules, commitmentRules);
		validation.setSignPolExtensions(extensions("1.2.3.8"));
		SignPolicyInfo info = new SignPolicyInfo(POLICY_ID, ISSUED,
			new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, "http://example.org/policy")),
			"qualified signatures", validation);
		info.setSignPolExtensions(extensions("1.2.3.9"));
		SignaturePolicy policy = new SignaturePolicy(SHA256, info);
		// A 32-byte array, the length of a SHA-256 digest; the test checks only its length.
		policy.setSignPolicyHash(new byte[32]);
		return policy;
	}

	/**
	 * Checks the round trip in three steps. Re-encoding the decoded object must give the first
	 * bytes, both toString texts must match, and sample leaf values from each level must read back
	 * as set.
	 */
	@Test
	public void fullPolicyGoesToDerAndBackUnchanged() throws Exception {
		byte[] certificate = certificate();
		SignaturePolicy policy = fullPolicy(certificate);
		byte[] der = DerCoder.encode(policy.toASN1Object());

		SignaturePolicy read = new SignaturePolicy(DerCoder.decode(der));
		// Byte-for-byte equality shows that decode accepted each written field and toASN1Object
		// wrote it back with the same order and tagging.
		assertArrayEquals(der, DerCoder.encode(read.toASN1Object()));
		assertEquals(policy.toString(), read.toString());

		assertEquals(32, read.getSignPolicyHash().length);
		SignPolicyInfo info = read.getSignPolicyInfo();
		assertEquals(POLICY_ID, info.getSignPolicyIdentifier());
		assertEquals(ISSUED, info.getDateOfIssue());
		assertEquals("qualified signatures", info.getFieldOfApplication());
		SignatureValidationPolicy validation = info.getSignatureValidationPolicy();
		assertEquals(ISSUED, validation.getSigningPeriod().getNotBefore());

		CommonRules rules = validation.getCommonRules();
		SignerRules signerRules = rules.getSignerAndVeriferRules().getSignerRules();
		assertEquals(Boolean.FALSE, signerRules.getExternalSignedData());
		assertEquals(2, signerRules.getMandatedCertificateRef().getCertRefReq());
		assertEquals(1, signerRules.getMandatedCertificateInfo().getCertInfoReq());
		CertificateTrustPoint point = (CertificateTrustPoint) rules.getSigningCertTrustCondition()
			.getSignerTrustTrees().getCertificateTrustPoints().get(0);
		// The decoded trust point must re-encode to exactly the bytes read from rsa.pem.
		assertArrayEquals(certificate, DerCoder.encode(point.getTrustPoint().toASN1Object()));
		assertEquals(BigInteger.valueOf(2), point.getPathLenConstraint());
		assertEquals(BigInteger.ONE, point.getPolicyConstraints().getInhibitPolicyMapping());
		GeneralSubtree subtree = (GeneralSubtree) point.getNameConstraints().getPermittedSubtrees().getGeneralSubtrees().get(0);
		assertEquals(BigInteger.valueOf(3), subtree.getMaximum());
		assertEquals(30, rules.getTimeStampTrustCondition().getCautionPeriod().getDeltaMinutes());
		AttributeTrustCondition attributes = rules.getAttributeTrustCondition();
		assertEquals(2, attributes.getHowCertAttribute());
		AttributeTypeAndValue value = (AttributeTypeAndValue) attributes.getAttributeConstraints()
			.getAttributeValueConstraints().getAttributeValueConstraints().get(0);
		assertEquals("Manager", value.getValue().getValue());
		AlgAndLength algorithm = (AlgAndLength) rules.getAlgorithmConstraintSet()
			.getSignerAlgorithmConstraints().getAlgorithmConstraints().get(0);
		assertEquals(BigInteger.valueOf(2048), algorithm.getMinKeyLength());
		assertNull(rules.getAlgorithmConstraintSet().getEeCertAlgorithmConstraints());

		CommitmentRule commitment = (CommitmentRule) validation.getCommitmentRules().getCommitmentRules().get(0);
		assertEquals(POLICY_ID, commitment.getRecognizedSigPolicies().get(0));
		java.util.Vector selected = commitment.getSelCommitTypes().getSelectedCommitmentTypes();
		assertEquals("the signer wrote this", ((CommitmentType) selected.get(0)).getSemantics());
		assertNull(selected.get(1));
	}
}
