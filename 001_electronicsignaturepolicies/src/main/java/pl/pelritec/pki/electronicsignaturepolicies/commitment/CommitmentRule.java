/*
 * Ties a commitment rule identifier to the commitment types it allows, optionally with the
 * signature policies it recognises and policy extensions. The identifier and
 * SelectedCommitmentTypes are always the first two SEQUENCE components, read and written by
 * position. The two optional members follow under explicit context tags 1 and 2. The recognised
 * policies are kept as a Vector of ObjectID and copied item by item into and out of an inner
 * SEQUENCE.
 */
package pl.pelritec.pki.electronicsignaturepolicies.commitment;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;

import java.util.Iterator;
import java.util.Vector;

import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type CommitmentRule.
 * 
 * <pre>
 * <code>
 * CommitmentRule ::= SEQUENCE {
 *    commitmentRulesIdentifier       OBJECT IDENTIFIER,
 *    selCommitTypes                  SelectedCommitmentTypes,
 *    recognizedSigPolicies       [1] SEQUENCE OF OBJECT IDENTIFIER   OPTIONAL,
 *    signPolExtensions           [2] SignPolExtensions               OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class CommitmentRule extends ParentStructure {

	private ObjectID m_commitmentRulesIdentifier;

	private SelectedCommitmentTypes m_selCommitTypes;

	/**
	 * Holds ObjectID values; null when absent.
	 */
	private Vector m_recognizedSigPolicies = null;

	private SignPolExtensions m_signPolExtensions = null;

	/**
	 * The optional members stay null until set, so a rule built this way encodes as a
	 * two-component SEQUENCE.
	 */
	public CommitmentRule(ObjectID commitmentRulesIdentifier,
			SelectedCommitmentTypes selCommitTypes) {
		m_commitmentRulesIdentifier = commitmentRulesIdentifier;
		m_selCommitTypes = selCommitTypes;
	}

	public CommitmentRule(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public ObjectID getCommitmentRulesIdentifier() {
		return m_commitmentRulesIdentifier;
	}

	public SelectedCommitmentTypes getSelCommitTypes() {
		return m_selCommitTypes;
	}

	public Vector getRecognizedSigPolicies() {
		return m_recognizedSigPolicies;
	}

	public SignPolExtensions getSignPolExtensions() {
		return m_signPolExtensions;
	}

	/**
	 * @param recognizedSigPolicies Vector of ObjectID, or null to leave the member out.
	 */
	public void setRecognizedSigPolicies(Vector recognizedSigPolicies) {
		m_recognizedSigPolicies = recognizedSigPolicies;
	}

	public void setSignPolExtensions(SignPolExtensions signPolExtensions) {
		m_signPolExtensions = signPolExtensions;
	}

	/**
	 * The first two components are positional; the rest are found by context tag.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		// The cast requires the first component to be an ObjectID; any other type fails with
		// ClassCastException, not CodingException.
		m_commitmentRulesIdentifier = (ObjectID) seq.getComponentAt(0);
		m_selCommitTypes = new SelectedCommitmentTypes(seq.getComponentAt(1));

		// Scanning starts at index 2, past the positional members; untagged components and tags
		// other than 1 and 2 are skipped.
		for (int i = 2; i < num; i++) {
			if (seq.getComponentAt(i) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
				ASN1Object value = (ASN1Object) cs.getValue();
				if (cs.getAsnType().getTag() == 1) {
					// A fresh Vector replaces any earlier list. An empty inner SEQUENCE gives an
					// empty Vector, which differs from null and encodes back as an empty [1]
					// SEQUENCE.
					m_recognizedSigPolicies = new Vector();
					for (int j = 0; j < value.countComponents(); j++)
						m_recognizedSigPolicies.add((ObjectID) value
								.getComponentAt(j));
				} else if (cs.getAsnType().getTag() == 2)
					m_signPolExtensions = new SignPolExtensions(value);
			}
		}
	}

	/**
	 * Both positional members must be non-null, since they are written without checks.
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_commitmentRulesIdentifier);
		seq.addComponent(m_selCommitTypes.toASN1Object());

		// Each element is cast to ObjectID, so a Vector holding anything else fails here with
		// ClassCastException.
		if (m_recognizedSigPolicies != null) {
			SEQUENCE policies = new SEQUENCE();
			Iterator itor = m_recognizedSigPolicies.iterator();
			while (itor.hasNext())
				policies.addComponent((ObjectID) itor.next());
			seq.addComponent(new CON_SPEC(1, policies, false));
		}

		if (m_signPolExtensions != null)
			seq.addComponent(new CON_SPEC(2, m_signPolExtensions
					.toASN1Object(), false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\ncommitmentRulesIdentifier: ");
		sb.append(m_commitmentRulesIdentifier.toString());
		sb.append("\nselCommitTypes: ");
		sb.append(m_selCommitTypes.toString());
		sb.append("\nrecognizedSigPolicies: ");
		// Each policy is printed on the same line as the label, after a tab; an empty Vector
		// prints nothing after the label.
		if (m_recognizedSigPolicies != null) {
			Iterator itor = m_recognizedSigPolicies.iterator();
			while (itor.hasNext()) {
				sb.append("\tsigPolicyId: ");
				sb.append(((ObjectID) itor.next()).toString());
			}
		} else
			sb.append("null");
		sb.append("\nsignPolExtensions: ");
		if (m_signPolExtensions != null)
			sb.append(m_signPolExtensions.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
