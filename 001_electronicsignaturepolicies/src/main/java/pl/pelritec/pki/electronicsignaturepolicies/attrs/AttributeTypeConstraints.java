/*
 * Keeps an ordered list of attribute type object identifiers and maps it to and from an ASN.1
 * SEQUENCE OF OBJECT IDENTIFIER.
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
 * 
 * <p>
 * Definition of type AttributeTypeConstraints.
 * 
 * <pre> 
 * AttributeTypeConstraints ::= SEQUENCE OF AttributeType
 * 
 * AttributeType  ::= OBJECT IDENTIFIER
 * </pre>
 * </p>
 * 
 */
public class AttributeTypeConstraints extends ParentStructure {

	/**
	 * <code>
	 * AttributeType ::= OBJECT IDENTIFIER
	 * </code>
	 */
	private Vector m_attributeType = new Vector();

	public AttributeTypeConstraints() {
	}

	public AttributeTypeConstraints(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public void addAttributeType(ObjectID attributeType) {
		m_attributeType.add(attributeType);
	}

	/**
	 * Returns the internal vector itself; changes made through it reach toASN1Object, which casts
	 * every element to ObjectID.
	 */
	public Vector getAttributeTypes() {
		return m_attributeType;
	}

	/**
	 * Each component is cast straight to ObjectID and appended after any types already held,
	 * keeping the SEQUENCE order; an empty SEQUENCE adds nothing.
	 */
	public void decode(ASN1Object seq) throws CodingException {

		int num = seq.countComponents();
		for (int i = 0; i < num; i++)
			m_attributeType.add((ObjectID) seq.getComponentAt(i));

	}

	/**
	 * The held ObjectID instances are added in vector order; with no entries the result is an
	 * empty SEQUENCE.
	 */
	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		Iterator itor = m_attributeType.iterator();
		while (itor.hasNext()) {
			seq.addComponent((ObjectID) itor.next());
		}
		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nAttributeTypeConstraints: ");
		Iterator itor = m_attributeType.iterator();
		while (itor.hasNext()) {
			sb.append("\tcertPolicyId: ");
			sb.append(((ObjectID) itor.next()).toString());
		}

		return sb.toString();
	}
}
