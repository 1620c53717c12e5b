package pl.pelritec.pki.electronicsignaturepolicies.signature;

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
 * -- SignPolExtensions --
 *  
 *   SignPolExtensions ::= SEQUENCE SIZE (1..MAX) OF SignPolExtn
 * </pre>
 */
public class SignPolExtensions extends ParentStructure {
	 
	/**
	 * The list is set up here so both constructors have it before decode appends to it.
	 */
	private Vector m_signPolExtensions = new Vector();
	
	/**
	 * Constructor 
	 */
	public SignPolExtensions() {
		
	}
	
	/**
	 * Constructor 
	 * @param obj - ASN.1 Object
	 * @throws CodingException
	 */
	public SignPolExtensions(ASN1Object obj) throws CodingException {
		decode(obj); 
	}
	
	/**
	 * 
	 * @param extnID - object id of the extension
	 * @param extnValue - encoded extension
	 */
	public void addSignPolExtn(ObjectID extnID, byte[] extnValue) {
		m_signPolExtensions.add( new SignPolExtn(extnID, extnValue));
	}
	
	/**
	 * @return Returns the signPolExtensions.
	 */
	public Vector getSignPolExtns() {
		// This returns the live list. Anything added through it must be a SignPolExtn, or
		// toASN1Object and toString fail on the cast.
		return m_signPolExtensions;
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#decode(iaik.asn1.ASN1Object)
	 */
	public void decode(ASN1Object seq) throws CodingException { 
		int num = seq.countComponents();
		
		// Each component is parsed on its own as a SignPolExtn. An empty SEQUENCE gives an empty
		// list, and the SIZE (1..MAX) bound is not checked.
		for( int i=0; i<num; i++) {
			ASN1Object obj = seq.getComponentAt(i);
			m_signPolExtensions.add( new SignPolExtn(obj));
		}
	}

	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toASN1Object()
	 */
	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		Iterator itor = m_signPolExtensions.iterator();
		while( itor.hasNext()) {
			seq.addComponent( ((SignPolExtn)itor.next()).toASN1Object());
		}
		
		return seq;
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\nSignPolExtensions: ");
		Iterator itor = m_signPolExtensions.iterator();
		while( itor.hasNext()) {
			sb.append("\tSignPolExtn: ");
			sb.append(((SignPolExtn)itor.next()).toString());

		}

		return sb.toString();
	}
}
