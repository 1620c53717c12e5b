/*
 * Holds two optional attribute constraints, types under context tag 0 and values under tag 1, and
 * converts them to and from an ASN.1 SEQUENCE. decode picks the members out by tag. toASN1Object
 * writes each member that is present inside an explicit tag. An instance from the no-argument
 * constructor starts empty and is filled through the setters.
 */
package pl.pelritec.pki.electronicsignaturepolicies.attrs;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type AttributeConstraints.
 * 
 * <pre>
 * <code>
 * AttributeConstraints ::= SEQUENCE {
 *    attributeTypeConstarints   [0] AttributeTypeConstraints    OPTIONAL,
 *    attributeValueConstarints  [1] AttributeValueConstraints   OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class AttributeConstraints extends ParentStructure {

	/**
	 * Both fields are null when absent, so an instance with neither set encodes as an empty
	 * SEQUENCE.
	 */
	private AttributeTypeConstraints m_attributeTypeConstraints = null;

	private AttributeValueConstraints m_attributeValueConstraints = null;

	public AttributeConstraints() {
	}

	public AttributeConstraints(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public AttributeTypeConstraints getAttributeTypeConstraints() {
		return m_attributeTypeConstraints;
	}

	public AttributeValueConstraints getAttributeValueConstraints() {
		return m_attributeValueConstraints;
	}

	public void setAttributeTypeConstraints(
			AttributeTypeConstraints attributeTypeConstraints) {
		m_attributeTypeConstraints = attributeTypeConstraints;
	}

	public void setAttributeValueConstraints(
			AttributeValueConstraints attributeValueConstraints) {
		m_attributeValueConstraints = attributeValueConstraints;
	}

	/**
	 * Members are found by context tag; other tags are skipped.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		for (int i = 0; i < num; i++) {
			if (seq.getComponentAt(i) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
				// Tag 0 builds the type constraints and tag 1 the value constraints, each from the
				// inner object unwrapped from the tag. If a tag is repeated, the last one decoded
				// is kept.
				if (cs.getAsnType().getTag() == 0)
					m_attributeTypeConstraints = new AttributeTypeConstraints(
							(ASN1Object) cs.getValue());
				else if (cs.getAsnType().getTag() == 1)
					m_attributeValueConstraints = new AttributeValueConstraints(
							(ASN1Object) cs.getValue());
			}
		}
	}

	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		// Explicit tags (the false flag) are used so that getValue in decode returns the wrapped
		// structure. [0] is always written before [1].
		if (m_attributeTypeConstraints != null)
			seq.addComponent(new CON_SPEC(0, m_attributeTypeConstraints
					.toASN1Object(), false));
		if (m_attributeValueConstraints != null)
			seq.addComponent(new CON_SPEC(1, m_attributeValueConstraints
					.toASN1Object(), false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nattributeTypeConstraints: ");
		if (m_attributeTypeConstraints != null)
			sb.append(m_attributeTypeConstraints.toString());
		else
			sb.append("null");
		sb.append("\nattributeValueConstraints: ");
		if (m_attributeValueConstraints != null)
			sb.append(m_attributeValueConstraints.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
