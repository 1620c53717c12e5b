/*
 * Collects the rules shared by signer and verifier: a required signing-certificate trust
 * condition, a required algorithm constraint set, and four optional groups. Decoding scans all
 * components and treats any untagged SEQUENCE as the signing-certificate condition. It sends
 * explicit context tags 0, 2, 3, 4 and 5 to the other members, so component order does not matter
 * on input. Encoding writes the members in definition order, wrapping all but the
 * signing-certificate condition in explicit tags and leaving out null optional members. No tag 1
 * is read or written; that slot is the untagged signing-certificate condition.
 */
package pl.pelritec.pki.electronicsignaturepolicies.common;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.alg.AlgorithmConstraintSet;
import pl.pelritec.pki.electronicsignaturepolicies.attrs.AttributeTrustCondition;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.SigningCertTrustCondition;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.TimestampTrustCondition;
import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.sigver.SignerAndVerifierRules;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type CommonRules.
 * 
 * <pre>
 * <code>
 * CommonRules ::= SEQUENCE {
 *    signerAndVeriferRules      [0] SignerAndVerifierRules    OPTIONAL,
 *    signingCertTrustCondition      SigningCertTrustCondition,
 *    timeStampTrustCondition    [2] TimestampTrustCondition   OPTIONAL,
 *    attributeTrustCondition    [3] AttributeTrustCondition   OPTIONAL,
 *    algorithmConstraintSet     [4] AlgorithmConstraintSet,
 *    signPolExtensions          [5] SignPolExtensions         OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class CommonRules extends ParentStructure {

	private SignerAndVerifierRules m_signerAndVeriferRules = null;

	/**
	 * Required; it is read from the untagged SEQUENCE and written without a tag.
	 */
	private SigningCertTrustCondition m_signingCertTrustCondition;

	private TimestampTrustCondition m_timeStampTrustCondition = null;

	private AttributeTrustCondition m_attributeTrustCondition = null;

	/**
	 * Required even though it is tagged [4]; toASN1Object always writes it.
	 */
	private AlgorithmConstraintSet m_algorithmConstraintSet;

	private SignPolExtensions m_signPolExtensions = null;

	/**
	 * Sets only the required members; the optional ones stay null until their setters run.
	 */
	public CommonRules(SigningCertTrustCondition signingCertTrustCondition,
			AlgorithmConstraintSet algorithmConstraintSet) {
		m_signingCertTrustCondition = signingCertTrustCondition;
		m_algorithmConstraintSet = algorithmConstraintSet;
	}

	public CommonRules(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public SignerAndVerifierRules getSignerAndVeriferRules() {
		return m_signerAndVeriferRules;
	}

	public SigningCertTrustCondition getSigningCertTrustCondition() {
		return m_signingCertTrustCondition;
	}

	public TimestampTrustCondition getTimeStampTrustCondition() {
		return m_timeStampTrustCondition;
	}

	public AttributeTrustCondition getAttributeTrustCondition() {
		return m_attributeTrustCondition;
	}

	public AlgorithmConstraintSet getAlgorithmConstraintSet() {
		return m_algorithmConstraintSet;
	}

	public SignPolExtensions getSignPolExtensions() {
		return m_signPolExtensions;
	}

	public void setSignerAndVeriferRules(
			SignerAndVerifierRules signerAndVeriferRules) {
		m_signerAndVeriferRules = signerAndVeriferRules;
	}

	public void setTimeStampTrustCondition(
			TimestampTrustCondition timeStampTrustCondition) {
		m_timeStampTrustCondition = timeStampTrustCondition;
	}

	public void setAttributeTrustCondition(
			AttributeTrustCondition attributeTrustCondition) {
		m_attributeTrustCondition = attributeTrustCondition;
	}

	public void setSignPolExtensions(SignPolExtensions signPolExtensions) {
		m_signPolExtensions = signPolExtensions;
	}

	/**
	 * The untagged SEQUENCE is the signingCertTrustCondition; the other members are found by
	 * context tag. Unknown tags are skipped.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		// If the input has no untagged SEQUENCE or no tag 4, the matching required member stays
		// null, and toASN1Object and toString then cannot use it.
		int num = seq.countComponents();

		for (int i = 0; i < num; i++) {
			ASN1Object obj = seq.getComponentAt(i);
			// Any untagged SEQUENCE becomes the signing-certificate condition. If more than one
			// appears, the last wins; untagged components of other types are ignored.
			if (obj instanceof SEQUENCE) {
				m_signingCertTrustCondition = new SigningCertTrustCondition(obj);
			} else if (obj instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) obj;
				// Tag 1 and tags above 5 match no branch and are skipped; for example, a [1]
				// component is dropped without error.
				int tag = cs.getAsnType().getTag();
				// cs.getValue strips the explicit tag, so each member decodes its own inner
				// structure.
				if (tag == 0)
					m_signerAndVeriferRules = new SignerAndVerifierRules(
							(ASN1Object) cs.getValue());
				else if (tag == 2)
					m_timeStampTrustCondition = new TimestampTrustCondition(
							(ASN1Object) cs.getValue());
				else if (tag == 3)
					m_attributeTrustCondition = new AttributeTrustCondition(
							(ASN1Object) cs.getValue());
				else if (tag == 4)
					m_algorithmConstraintSet = new AlgorithmConstraintSet(
							(ASN1Object) cs.getValue());
				else if (tag == 5)
					m_signPolExtensions = new SignPolExtensions(
							(ASN1Object) cs.getValue());
			}
		}
	}

	/**
	 * signingCertTrustCondition and algorithmConstraintSet must be set. Optional members are
	 * written only when non-null.
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		if (m_signerAndVeriferRules != null)
			seq.addComponent(new CON_SPEC(0, m_signerAndVeriferRules
					.toASN1Object(), false));
		// Placed after the optional tag 0 and before tag 2, so the output follows the definition
		// order.
		seq.addComponent(m_signingCertTrustCondition.toASN1Object());
		if (m_timeStampTrustCondition != null)
			seq.addComponent(new CON_SPEC(2, m_timeStampTrustCondition
					.toASN1Object(), false));
		if (m_attributeTrustCondition != null)
			seq.addComponent(new CON_SPEC(3, m_attributeTrustCondition
					.toASN1Object(), false));
		// Written unconditionally, so m_algorithmConstraintSet must be non-null here.
		seq.addComponent(new CON_SPEC(4, m_algorithmConstraintSet
				.toASN1Object(), false));
		if (m_signPolExtensions != null)
			seq.addComponent(new CON_SPEC(5, m_signPolExtensions
					.toASN1Object(), false));

		return seq;
	}

	/**
	 * Uses both required members directly, so they must be set.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nsignerAndVeriferRules: ");
		if (m_signerAndVeriferRules != null)
			sb.append(m_signerAndVeriferRules.toString());
		else
			sb.append("null");
		sb.append("\nsigningCertTrustCondition: ");
		sb.append(m_signingCertTrustCondition.toString());
		sb.append("\ntimeStampTrustCondition: ");
		if (m_timeStampTrustCondition != null)
			sb.append(m_timeStampTrustCondition.toString());
		else
			sb.append("null");
		sb.append("\nattributeTrustCondition: ");
		if (m_attributeTrustCondition != null)
			sb.append(m_attributeTrustCondition.toString());
		else
			sb.append("null");
		sb.append("\nalgorithmConstraintSet: ");
		sb.append(m_algorithmConstraintSet.toString());
		sb.append("\nsignPolExtensions: ");
		if (m_signPolExtensions != null)
			sb.append(m_signPolExtensions.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
