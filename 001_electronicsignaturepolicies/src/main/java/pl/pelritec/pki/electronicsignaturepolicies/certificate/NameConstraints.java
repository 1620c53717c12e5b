/*
 * Holds optional permitted and excluded name subtrees under context tags 0 and 1, and converts
 * them to and from an ASN.1 SEQUENCE. decode finds each member by its tag, and toASN1Object writes
 * each member that is present inside an explicit tag. The subtree lists themselves are encoded and
 * decoded by GeneralSubtrees.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type NameConstraints.
 * 
 * <pre>
 * <code>
 * NameConstraints ::= SEQUENCE {
 *    permittedSubtrees  [0] GeneralSubtrees   OPTIONAL,
 *    excludedSubtrees   [1] GeneralSubtrees   OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class NameConstraints extends ParentStructure {

	/**
	 * Both fields are null by default. The no-argument constructor plus the setters can build a
	 * set with only one of them.
	 */
	private GeneralSubtrees m_permittedSubtrees = null;

	private GeneralSubtrees m_excludedSubtrees = null;

	public NameConstraints() {
	}

	public NameConstraints(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public GeneralSubtrees getPermittedSubtrees() {
		return m_permittedSubtrees;
	}

	public GeneralSubtrees getExcludedSubtrees() {
		return m_excludedSubtrees;
	}

	public void setPermittedSubtrees(GeneralSubtrees permittedSubtrees) {
		m_permittedSubtrees = permittedSubtrees;
	}

	public void setExcludedSubtrees(GeneralSubtrees excludedSubtrees) {
		m_excludedSubtrees = excludedSubtrees;
	}

	/**
	 * Members are found by context tag; other tags are skipped.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		for (int i = 0; i < num; i++) {
			if (seq.getComponentAt(i) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
				// Tag 0 fills the permitted subtrees and tag 1 the excluded ones. If a tag is
				// repeated the last one is kept, and if both tags are missing both fields stay
				// null.
				if (cs.getAsnType().getTag() == 0)
					m_permittedSubtrees = new GeneralSubtrees((ASN1Object) cs
							.getValue());
				else if (cs.getAsnType().getTag() == 1)
					m_excludedSubtrees = new GeneralSubtrees((ASN1Object) cs
							.getValue());
			}
		}
	}

	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		// Explicit tags are used, permitted before excluded. An instance with neither set encodes
		// as an empty SEQUENCE.
		if (m_permittedSubtrees != null)
			seq.addComponent(new CON_SPEC(0, m_permittedSubtrees
					.toASN1Object(), false));
		if (m_excludedSubtrees != null)
			seq.addComponent(new CON_SPEC(1,
					m_excludedSubtrees.toASN1Object(), false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\npermittedSubtrees: ");
		if (m_permittedSubtrees != null)
			sb.append(m_permittedSubtrees.toString());
		else
			sb.append("null");
		sb.append("\nexcludedSubtrees: ");
		if (m_excludedSubtrees != null)
			sb.append(m_excludedSubtrees.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
