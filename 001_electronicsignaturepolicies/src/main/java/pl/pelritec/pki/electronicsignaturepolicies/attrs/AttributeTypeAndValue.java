/*
 * Pairs an object identifier with an arbitrary ASN.1 value and converts the pair to and from a
 * two-component SEQUENCE. The value is never inspected or converted. The object that decode or the
 * constructor received is the one toASN1Object adds back.
 */
package pl.pelritec.pki.electronicsignaturepolicies.attrs;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type AttributeTypeAndValue.
 * 
 * <pre>
 * <code>
 * AttributeTypeAndValue ::= SEQUENCE {
 *    type     OBJECT IDENTIFIER,
 *    value    ANY
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class AttributeTypeAndValue extends ParentStructure {

	private ObjectID m_type;

	private ASN1Object m_value;

	public AttributeTypeAndValue(ObjectID type, ASN1Object value) {
		m_type = type;
		m_value = value;
	}

	public AttributeTypeAndValue(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public ObjectID getType() {
		return m_type;
	}

	public ASN1Object getValue() {
		return m_value;
	}

	/**
	 * The value is kept as the decoded ASN.1 object.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		// Any components after the second are ignored.
		m_type = (ObjectID) seq.getComponentAt(0);
		m_value = seq.getComponentAt(1);
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_type);
		seq.addComponent(m_value);

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\ntype: ");
		sb.append(m_type.toString());
		sb.append("\nvalue: ");
		sb.append(m_value.toString());

		return sb.toString();
	}
}
