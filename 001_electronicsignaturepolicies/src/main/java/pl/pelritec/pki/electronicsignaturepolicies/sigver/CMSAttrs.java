/*
 * Holds an ordered list of attribute object identifiers and converts it to and from an ASN.1
 * SEQUENCE whose components are the ObjectID values themselves, with no wrapping structure.
 */
package pl.pelritec.pki.electronicsignaturepolicies.sigver;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;

import java.util.Iterator;
import java.util.Vector;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * 
 * <pre>
 * -- CMSAttrs --
 *  
 *   CMSAttrs ::= SEQUENCE SIZE (1..MAX) OF ATTRIBUTE
 * </pre>
 */
public class CMSAttrs extends ParentStructure{
	
	private Vector m_objectsIds = new Vector();
	
	/**
	 * Constructor
	 */
	public CMSAttrs() {
		
	}
	
	/**
	 * @param objectId Identifier of the attribute to be added
	 */
	public void addCMSAttr( ObjectID objectId) {
		m_objectsIds.add(objectId);
	}
	
	/**
	 * Constructor 
	 * @param object - ASN.1 Object
	 * @throws CodingException
	 */
	public CMSAttrs(ASN1Object object) throws CodingException {
		decode(object);
	}

	/**
	 * @return Returns the objectsIds.
	 */
	public Vector getObjectsIDs() {
		// Returns the live Vector; anything added to it must be an ObjectID, or toASN1Object and
		// toString fail on their casts.
		return m_objectsIds;
	}

	public void decode(ASN1Object seq) throws CodingException { 
		int num = seq.countComponents();

		for( int i=0; i<num; i++) {
			// Each component is cast straight to ObjectID, so a component of any other type ends
			// decoding with a ClassCastException. The entries before it stay appended.
			m_objectsIds.add((ObjectID) seq.getComponentAt(i));
		}
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		Iterator itor = m_objectsIds.iterator();
		while( itor.hasNext()) {
			// The stored ObjectID objects are added directly as components, mirroring the cast in
			// decode, and list order is kept.
			seq.addComponent((ObjectID)itor.next());
		}

		return seq;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\nCMSAttrs: ");
		Iterator itor = m_objectsIds.iterator();
		while( itor.hasNext()) {
			sb.append("\tobject identifier: ");
			sb.append(((ObjectID)itor.next()).toString());
		}

		return sb.toString();
	}
}
