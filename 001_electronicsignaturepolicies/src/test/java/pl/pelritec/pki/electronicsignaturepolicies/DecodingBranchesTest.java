/*
 * Tests the decoding paths taken when optional, defaulted or unexpected members are present or
 * absent. Inputs are either built by hand from ASN.1 objects or made by encoding objects and
 * decoding them again. The helpers attrs, extensions, certificate, trustTree and overTheWire, and
 * the constants SHA256, POLICY_ID and ISSUED, come from the static import of SignaturePolicyTest.
 */
package pl.pelritec.pki.electronicsignaturepolicies;

import static org.junit.Assert.*;
import static pl.pelritec.pki.electronicsignaturepolicies.SignaturePolicyTest.*;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.ENUMERATED;
import iaik.asn1.INTEGER;
import iaik.asn1.NULL;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;

import java.math.BigInteger;
import java.util.Date;

import org.junit.Test;

import pl.pelritec.pki.electronicsignaturepolicies.alg.AlgorithmConstraintSet;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.*;
import pl.pelritec.pki.electronicsignaturepolicies.commitment.CommitmentRules;
import pl.pelritec.pki.electronicsignaturepolicies.commitment.SelectedCommitmentTypes;
import pl.pelritec.pki.electronicsignaturepolicies.common.CommonRules;
import pl.pelritec.pki.electronicsignaturepolicies.sigver.SignerRules;

/**
 * The optional and defaulted members that decoding finds by type, tag and count.
 */
public class DecodingBranchesTest {

	/**
	 * Builds a SEQUENCE from the given components in order, so each test can set out exactly the
	 * members and tags a decoder sees.
	 */
	private static SEQUENCE sequence(ASN1Object... components) {
		SEQUENCE seq = new SEQUENCE();
		for (ASN1Object component : components)
			seq.addComponent(component);
		return seq;
	}

	@Test
	public void signerRulesDefaultsWithoutBooleanAndTags() throws Exception {
		// Only the two attribute sets are given, so the assertions pin the defaults: certificate
		// reference 1, certificate info 0, and no externalSignedData or extensions.
		SignerRules read = new SignerRules(sequence(attrs("1.2.1").toASN1Object(), attrs("1.2.2").toASN1Object()));
		assertNull(read.getExternalSignedData());
		assertEquals(1, read.getMandatedCertificateRef().getCertRefReq());
		assertEquals(0, read.getMandatedCertificateInfo().getCertInfoReq());
		assertNull(read.getSignPolExtensions());
	}

	@Test
	public void signerRulesReadsExtensionsAfterZeroWithoutOne() throws Exception {
		// Tag 0 carries ENUMERATED 2 and tag 2 carries one extension, with tag 1 missing. The
		// reference therefore becomes 2, the info keeps its default 0, and the extension list has
		// one entry.
		SignerRules read = new SignerRules(sequence(attrs("1.2.1").toASN1Object(), attrs("1.2.2").toASN1Object(),
			new CON_SPEC(0, new ENUMERATED(2), false), new CON_SPEC(2, extensions("1.2.3").toASN1Object(), false)));
		assertEquals(2, read.getMandatedCertificateRef().getCertRefReq());
		assertEquals(0, read.getMandatedCertificateInfo().getCertInfoReq());
		assertEquals(1, read.getSignPolExtensions().getSignPolExtns().size());
	}

	@Test
	public void policyConstraintsWithInhibitMappingAlone() throws Exception {
		// Only tag 1 is present, so the first member stays null and the second reads 4.
		PolicyConstraints read = new PolicyConstraints(sequence(new CON_SPEC(1, new INTEGER(4), false)));
		assertNull(read.getRequireExplicityPolicy());
		assertEquals(BigInteger.valueOf(4), read.getInhibitPolicyMapping());
	}

	@Test
	public void emptyGeneralSubtreesAreRefusedBothWays() {
		// An empty SEQUENCE must fail to decode and an empty object must fail to encode, both with
		// CodingException.
		try {
			new GeneralSubtrees(new SEQUENCE());
			fail("decoded an empty GeneralSubtrees");
		} catch (CodingException expected) {
		}
		try {
			new GeneralSubtrees().toASN1Object();
			fail("encoded an empty GeneralSubtrees");
		} catch (CodingException expected) {
		}
	}

	@Test
	public void selectedCommitmentTypesSkipsOtherComponents() throws Exception {
		// Given two components, INTEGER 1 and NULL, the assertions expect a single list entry and
		// expect that entry to be null.
		SelectedCommitmentTypes read = new SelectedCommitmentTypes(sequence(new INTEGER(1), new NULL()));
		assertEquals(1, read.getSelectedCommitmentTypes().size());
		assertNull(read.getSelectedCommitmentTypes().get(0));
	}

	@Test
	public void missingLastOptionalMembersReadAsNull() throws Exception {
		// Built with only required members and empty collections, then encoded and decoded again,
		// to check that absent trailing optional members decode as null.
		CommonRules rules = new CommonRules(new SigningCertTrustCondition(new CertificateTrustTrees(),
			new CertRevReq(new RevReq(4), new RevReq(4))), new AlgorithmConstraintSet());
		SignatureValidationPolicy validation = new SignatureValidationPolicy(new SigningPeriod(ISSUED), rules, new CommitmentRules());
		SignaturePolicy policy = new SignaturePolicy(SHA256, new SignPolicyInfo(POLICY_ID, ISSUED,
			new iaik.asn1.structures.GeneralNames(), "test", validation));

		// None of the checked members was set, so the decoded policy is expected to have no hash,
		// no validation-policy extensions and no notAfter.
		SignaturePolicy read = new SignaturePolicy(overTheWire(policy));
		assertNull(read.getSignPolicyHash());
		assertNull(read.getSignPolicyInfo().getSignatureValidationPolicy().getSignPolExtensions());
		assertNull(read.getSignPolicyInfo().getSignatureValidationPolicy().getSigningPeriod().getNotAfter());
	}

	@Test
	public void commonRulesWithOnlyRequiredMembers() throws Exception {
		// The two RevReq values differ, 2 and 3, so reading 3 back from getCaCerts shows which
		// constructor argument maps to that getter after the round trip.
		CommonRules rules = new CommonRules(new SigningCertTrustCondition(trustTree(certificate()),
			new CertRevReq(new RevReq(2), new RevReq(3))), new AlgorithmConstraintSet());
		CommonRules read = new CommonRules(overTheWire(rules));
		assertNull(read.getSignerAndVeriferRules());
		assertNull(read.getTimeStampTrustCondition());
		assertNull(read.getAttributeTrustCondition());
		assertNull(read.getSignPolExtensions());
		assertEquals(3, read.getSigningCertTrustCondition().getSignerRevReq().getCaCerts().getEnuRevReq());
		assertNotNull(read.getAlgorithmConstraintSet());
	}

	@Test(expected = CodingException.class)
	public void trustPointWithoutCertificateIsACodingException() throws Exception {
		// Tag 0 here holds an INTEGER, and the test requires a CodingException rather than any
		// other exception.
		new CertificateTrustPoint(sequence(new ObjectID("1.2.3"), new CON_SPEC(0, new INTEGER(1), false)));
	}
}
