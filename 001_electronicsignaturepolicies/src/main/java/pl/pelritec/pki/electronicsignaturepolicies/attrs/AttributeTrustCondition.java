/*
 * Describes how attributes are to be trusted, as two mandatory members followed by up to three
 * optional members under context tags 0 to 2. It converts this data to and from an ASN.1 SEQUENCE.
 * decode reads the BOOLEAN and the ENUMERATED first, then scans the remaining components for tags.
 * toASN1Object writes them back in the same layout, and the optional members are explicitly
 * tagged.
 */
package pl.pelritec.pki.electronicsignaturepolicies.attrs;

import iaik.asn1.ASN1Object;
import iaik.asn1.BOOLEAN;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.ENUMERATED;
import iaik.asn1.SEQUENCE;

import java.math.BigInteger;

import pl.pelritec.pki.electronicsignaturepolicies.certificate.CertRevReq;
import pl.pelritec.pki.electronicsignaturepolicies.certificate.CertificateTrustTrees;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type AttributeTrustCondition.
 * 
 * <pre>
 * <code>
 * AttributeTrustCondition ::= SEQUENCE {
 *    attributeMandated              BOOLEAN,
 *    howCertAttribute               ENUMERATED {
 *                                      claimedAttribute (0),
 *                                      certifiedAttribtes (1),
 *                                      either (2) },
 *    attrCertificateTrustTrees  [0] CertificateTrustTrees   OPTIONAL,
 *    attrRevReq                 [1] CertRevReq              OPTIONAL,
 *    attributeConstraints       [2] AttributeConstraints    OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class AttributeTrustCondition extends ParentStructure {

	/**
	 * Mandatory BOOLEAN, stored as the first component.
	 */
	private boolean m_attributeMandated;

	/**
	 * Raw ENUMERATED value, which the schema limits to 0, 1 or 2. No range check is made here, so
	 * the value given is stored and re-encoded unchanged.
	 */
	private int m_howCertAttribute;

	private CertificateTrustTrees m_attrCertificateTrustTrees = null;

	private CertRevReq m_attrRevReq = null;

	private AttributeConstraints m_attributeConstraints = null;

	/**
	 * Sets only the two mandatory members. The three tagged members start null and are added
	 * through the setters.
	 */
	public AttributeTrustCondition(boolean attributeMandated,
			int howCertAttribute) {
		m_attributeMandated = attributeMandated;
		m_howCertAttribute = howCertAttribute;
	}

	public AttributeTrustCondition(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public boolean getAttributeMandated() {
		return m_attributeMandated;
	}

	public int getHowCertAttribute() {
		return m_howCertAttribute;
	}

	public CertificateTrustTrees getAttrCertificateTrustTrees() {
		return m_attrCertificateTrustTrees;
	}

	public CertRevReq getAttrRevReq() {
		return m_attrRevReq;
	}

	public AttributeConstraints getAttributeConstraints() {
		return m_attributeConstraints;
	}

	public void setAttrCertificateTrustTrees(
			CertificateTrustTrees attrCertificateTrustTrees) {
		m_attrCertificateTrustTrees = attrCertificateTrustTrees;
	}

	public void setAttrRevReq(CertRevReq attrRevReq) {
		m_attrRevReq = attrRevReq;
	}

	public void setAttributeConstraints(
			AttributeConstraints attributeConstraints) {
		m_attributeConstraints = attributeConstraints;
	}

	/**
	 * The BOOLEAN and ENUMERATED are positional; the rest are found by context tag.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		// Component 0 must be a BOOLEAN and component 1 an ENUMERATED, otherwise the casts throw
		// ClassCastException.
		m_attributeMandated = ((Boolean) ((BOOLEAN) seq.getComponentAt(0))
				.getValue()).booleanValue();
		// intValue keeps only the low 32 bits of the BigInteger. This is exact for the listed
		// values 0 to 2.
		m_howCertAttribute = ((BigInteger) ((ENUMERATED) seq.getComponentAt(1))
				.getValue()).intValue();

		// The scan starts after the two fixed members. The tagged members may come in any order,
		// and if a tag is repeated the last one is kept.
		for (int i = 2; i < num; i++) {
			if (seq.getComponentAt(i) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
				if (cs.getAsnType().getTag() == 0)
					m_attrCertificateTrustTrees = new CertificateTrustTrees(
							(ASN1Object) cs.getValue());
				else if (cs.getAsnType().getTag() == 1)
					m_attrRevReq = new CertRevReq((ASN1Object) cs.getValue());
				else if (cs.getAsnType().getTag() == 2)
					m_attributeConstraints = new AttributeConstraints(
							(ASN1Object) cs.getValue());
			}
		}
	}

	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		// The fixed members come first, then tags 0, 1 and 2 in that order, each written only when
		// non-null.
		seq.addComponent(new BOOLEAN(m_attributeMandated));
		seq.addComponent(new ENUMERATED(m_howCertAttribute));
		if (m_attrCertificateTrustTrees != null)
			seq.addComponent(new CON_SPEC(0, m_attrCertificateTrustTrees
					.toASN1Object(), false));
		if (m_attrRevReq != null)
			seq.addComponent(new CON_SPEC(1, m_attrRevReq.toASN1Object(),
					false));
		if (m_attributeConstraints != null)
			seq.addComponent(new CON_SPEC(2, m_attributeConstraints
					.toASN1Object(), false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nattributeMandated: ");
		sb.append(m_attributeMandated);
		sb.append("\nhowCertAttribute: ");
		// Printed as the raw number, e.g. 1, not as a name.
		sb.append(m_howCertAttribute);
		sb.append("\nattrCertificateTrustTrees: ");
		if (m_attrCertificateTrustTrees != null)
			sb.append(m_attrCertificateTrustTrees.toString());
		else
			sb.append("null");
		sb.append("\nattrRevReq: ");
		if (m_attrRevReq != null)
			sb.append(m_attrRevReq.toString());
		else
			sb.append("null");
		sb.append("\nattributeConstraints: ");
		if (m_attributeConstraints != null)
			sb.append(m_attributeConstraints.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
