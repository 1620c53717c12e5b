/*
 * Groups up to five optional algorithm-constraint sets, each tied to one context tag from 0 to 4,
 * and converts them to and from an ASN.1 SEQUENCE. An instance can start empty from the
 * no-argument constructor and be filled with setters, or it can be filled by decode. decode takes
 * the sets from tagged components found anywhere in the sequence. toASN1Object writes the sets
 * that are present in tag order, each wrapped in an explicit tag. toString lists all five sets,
 * printing null for any that are absent.
 */
package pl.pelritec.pki.electronicsignaturepolicies.alg;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type AlgorithmConstraintSet.
 * 
 * <pre>
 * <code>
 * AlgorithmConstraintSet ::= SEQUENCE {
 *    signerAlgorithmConstraints   [0] AlgorithmConstraints   OPTIONAL,
 *    eeCertAlgorithmConstraints   [1] AlgorithmConstraints   OPTIONAL,
 *    caCertAlgorithmConstraints   [2] AlgorithmConstraints   OPTIONAL,
 *    aaCertAlgorithmConstraints   [3] AlgorithmConstraints   OPTIONAL,
 *    tsaCertAlgorithmConstraints  [4] AlgorithmConstraints   OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class AlgorithmConstraintSet extends ParentStructure {

	/**
	 * Each of the five fields is null when its tag is absent. A field's tag is its place in this
	 * list: signer 0, eeCert 1, caCert 2, aaCert 3, tsaCert 4.
	 */
	private AlgorithmConstraints m_signerAlgorithmConstraints = null;

	private AlgorithmConstraints m_eeCertAlgorithmConstraints = null;

	private AlgorithmConstraints m_caCertAlgorithmConstraints = null;

	private AlgorithmConstraints m_aaCertAlgorithmConstraints = null;

	private AlgorithmConstraints m_tsaCertAlgorithmConstraints = null;

	/**
	 * Creates a set with no constraints. Encoding it as it stands gives an empty SEQUENCE.
	 */
	public AlgorithmConstraintSet() {
	}

	public AlgorithmConstraintSet(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public AlgorithmConstraints getSignerAlgorithmConstraints() {
		return m_signerAlgorithmConstraints;
	}

	public AlgorithmConstraints getEeCertAlgorithmConstraints() {
		return m_eeCertAlgorithmConstraints;
	}

	public AlgorithmConstraints getCaCertAlgorithmConstraints() {
		return m_caCertAlgorithmConstraints;
	}

	public AlgorithmConstraints getAaCertAlgorithmConstraints() {
		return m_aaCertAlgorithmConstraints;
	}

	public AlgorithmConstraints getTsaCertAlgorithmConstraints() {
		return m_tsaCertAlgorithmConstraints;
	}

	public void setSignerAlgorithmConstraints(
			AlgorithmConstraints signerAlgorithmConstraints) {
		m_signerAlgorithmConstraints = signerAlgorithmConstraints;
	}

	public void setEeCertAlgorithmConstraints(
			AlgorithmConstraints eeCertAlgorithmConstraints) {
		m_eeCertAlgorithmConstraints = eeCertAlgorithmConstraints;
	}

	public void setCaCertAlgorithmConstraints(
			AlgorithmConstraints caCertAlgorithmConstraints) {
		m_caCertAlgorithmConstraints = caCertAlgorithmConstraints;
	}

	public void setAaCertAlgorithmConstraints(
			AlgorithmConstraints aaCertAlgorithmConstraints) {
		m_aaCertAlgorithmConstraints = aaCertAlgorithmConstraints;
	}

	public void setTsaCertAlgorithmConstraints(
			AlgorithmConstraints tsaCertAlgorithmConstraints) {
		m_tsaCertAlgorithmConstraints = tsaCertAlgorithmConstraints;
	}

	/**
	 * Members are found by context tag; other tags are skipped.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		// Components that are not context-specific are passed over. If a tag appears twice in the
		// input, only the value decoded last is kept.
		for (int i = 0; i < num; i++) {
			if (seq.getComponentAt(i) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
				int tag = cs.getAsnType().getTag();
				// The inner value is taken from the tag wrapper, which matches the explicit
				// tagging used when encoding. For example, [1] wrapping a SEQUENCE passes that
				// SEQUENCE to the eeCert constraints.
				ASN1Object value = (ASN1Object) cs.getValue();
				if (tag == 0)
					m_signerAlgorithmConstraints = new AlgorithmConstraints(value);
				else if (tag == 1)
					m_eeCertAlgorithmConstraints = new AlgorithmConstraints(value);
				else if (tag == 2)
					m_caCertAlgorithmConstraints = new AlgorithmConstraints(value);
				else if (tag == 3)
					m_aaCertAlgorithmConstraints = new AlgorithmConstraints(value);
				else if (tag == 4)
					m_tsaCertAlgorithmConstraints = new AlgorithmConstraints(value);
			}
		}
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		// An absent set produces no component. The false flag builds an explicit tag, so decode
		// can unwrap the value with getValue. Tags are written in ascending order from 0 to 4,
		// whatever order the setters were called in.
		if (m_signerAlgorithmConstraints != null)
			seq.addComponent(new CON_SPEC(0, m_signerAlgorithmConstraints
					.toASN1Object(), false));
		if (m_eeCertAlgorithmConstraints != null)
			seq.addComponent(new CON_SPEC(1, m_eeCertAlgorithmConstraints
					.toASN1Object(), false));
		if (m_caCertAlgorithmConstraints != null)
			seq.addComponent(new CON_SPEC(2, m_caCertAlgorithmConstraints
					.toASN1Object(), false));
		if (m_aaCertAlgorithmConstraints != null)
			seq.addComponent(new CON_SPEC(3, m_aaCertAlgorithmConstraints
					.toASN1Object(), false));
		if (m_tsaCertAlgorithmConstraints != null)
			seq.addComponent(new CON_SPEC(4, m_tsaCertAlgorithmConstraints
					.toASN1Object(), false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		// The printed lines follow the same fixed order as the tags.
		sb.append("\nsignerAlgorithmConstraints: ");
		if (m_signerAlgorithmConstraints != null)
			sb.append(m_signerAlgorithmConstraints.toString());
		else
			sb.append("null");
		sb.append("\neeCertAlgorithmConstraints: ");
		if (m_eeCertAlgorithmConstraints != null)
			sb.append(m_eeCertAlgorithmConstraints.toString());
		else
			sb.append("null");
		sb.append("\ncaCertAlgorithmConstraints: ");
		if (m_caCertAlgorithmConstraints != null)
			sb.append(m_caCertAlgorithmConstraints.toString());
		else
			sb.append("null");
		sb.append("\naaCertAlgorithmConstraints: ");
		if (m_aaCertAlgorithmConstraints != null)
			sb.append(m_aaCertAlgorithmConstraints.toString());
		else
			sb.append("null");
		sb.append("\ntsaCertAlgorithmConstraints: ");
		if (m_tsaCertAlgorithmConstraints != null)
			sb.append(m_tsaCertAlgorithmConstraints.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
