/*
 * Keeps an ordered list of AttributeTypeAndValue pairs and maps it to and from an ASN.1 SEQUENCE
 * OF, where AttributeTypeAndValue itself encodes and decodes each pair.
 */
package pl.pelritec.pki.electronicsignaturepolicies.attrs;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;

import java.util.Iterator;
import java.util.Vector;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type AttributeValueConstraints.
 * 
 * <pre>
 * <code>
 * AttributeValueConstraints  ::= SEQUENCE OF  AttributeTypeAndValue
 * </code> 
 * </pre>
 * 
 * </p>
 * 
 */
public class AttributeValueConstraints extends ParentStructure {
	/**
	 * <pre>
	 * <code>
	 *  AttributeTypeAndValue ::= SEQUENCE {
	 *      type      AttributeType,
	 *      value
	 *    }
	 * </code> 
	 * </pre>   
	 * @see AttributeTypeAndValue
	 */
	private Vector m_attributeTypeAndValue = new Vector();

	public AttributeValueConstraints() {
	}

	public AttributeValueConstraints(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	/**
	 * Convenience overload that wraps the type identifier and value in a new AttributeTypeAndValue
	 * before storing it; both overloads append at the end of the list.
	 */
	public void addAttributeTypeAndValue(ObjectID type, ASN1Object value) {
		m_attributeTypeAndValue.add(new AttributeTypeAndValue(type, value));
	}

	public void addAttributeTypeAndValue(
			AttributeTypeAndValue attributeTypeAndValue) {
		m_attributeTypeAndValue.add(attributeTypeAndValue);
	}

	/**
	 * Returns the internal vector itself, and toASN1Object and toString cast every element in it
	 * to AttributeTypeAndValue.
	 */
	public Vector getAttributeValueConstraints() {
		return m_attributeTypeAndValue;
	}

	/**
	 * Appends one AttributeTypeAndValue per component in SEQUENCE order, after any pairs already
	 * held; an empty SEQUENCE adds nothing.
	 */
	public void decode(ASN1Object seq) throws CodingException {

		int num = seq.countComponents();
		for (int i = 0; i < num; i++)
			m_attributeTypeAndValue.add(new AttributeTypeAndValue(seq
					.getComponentAt(i)));
	}

	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();
		// Pairs are encoded in the order they were added, so the output SEQUENCE keeps the list
		// order.
		Iterator itor = m_attributeTypeAndValue.iterator();
		while (itor.hasNext()) {
			seq.addComponent(((AttributeTypeAndValue) itor.next())
					.toASN1Object());
		}

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

 		sb.append("\nAttributeValueConstraints: ");
		Iterator itor = m_attributeTypeAndValue.iterator();
		while (itor.hasNext()) {
		 	// The text of each pair follows the heading directly, with no label or separator added
		 	// here.
		 	sb.append(((AttributeTypeAndValue) itor.next()).toString());
		}

		return sb.toString();
	}

}
