/*
 * Models a SEQUENCE OF choices between a recognized CommitmentType and a NULL meaning any
 * commitment type. The list stores CommitmentType objects for the first choice and null (the EMPTY
 * marker) for the second. decode, toASN1Object and toString all switch on null versus
 * CommitmentType, and all keep list order.
 */
package pl.pelritec.pki.electronicsignaturepolicies.commitment;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.NULL;
import iaik.asn1.SEQUENCE;

import java.util.Iterator;
import java.util.Vector;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * 
 * <pre>
 * -- SelectedCommitmentTypes --
 *  
 *   SelectedCommitmentTypes ::= SEQUENCE SIZE (1..MAX) OF
 *     CHOICE { 
 *       recognizedCommitmentType CommitmentType,
 *       anyCommitmentType NULL
 *   	}
 * </pre>
 */
public class SelectedCommitmentTypes extends ParentStructure {
	
	/**
	 * Java null stands for the anyCommitmentType choice inside the list; the ASN.1 NULL object is
	 * created only when encoding.
	 */
	public static final Object EMPTY = null;
	
	private Vector m_selectedCommitmentTypes = null;
	
	/**
	 * Constructor
	 */
	public SelectedCommitmentTypes() {
		m_selectedCommitmentTypes = new Vector();
	}
	
	/**
	 * Constructor
	 */
	public SelectedCommitmentTypes(ASN1Object obj) throws CodingException {
		m_selectedCommitmentTypes = new Vector();
		decode(obj);
	}

	/**
	 * Adds an anyCommitmentType (NULL) entry.
	 */
	public void addEMPTY() {
		m_selectedCommitmentTypes.add(EMPTY);
	}
	
	/**
	 * @param recognizedCommitmentType
	 */
	public void addRecognizedComitmentType(CommitmentType recognizedCommitmentType) {
		m_selectedCommitmentTypes.add(recognizedCommitmentType);
	}
	
	/**
	 * @return Returns the selectedCommitmentTypes.
	 */
	public Vector getSelectedCommitmentTypes() {
		// Returns the live Vector, in which null entries are meaningful choices rather than
		// missing data.
		return m_selectedCommitmentTypes;
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#decode(iaik.asn1.ASN1Object)
	 */
	public void decode(ASN1Object seq) throws CodingException { 
		int num = seq.countComponents();
		if( num > 0) {
			for( int i=0; i<num; i++) {
				// Only NULL and SEQUENCE components are taken, and a component of any other type
				// is dropped silently. For example, NULL, SEQUENCE, INTEGER decodes to a two-entry
				// list [null, CommitmentType].
				if( seq.getComponentAt(i) instanceof NULL) {
					m_selectedCommitmentTypes.add(EMPTY);
				}
				else if( seq.getComponentAt(i) instanceof SEQUENCE) {
					 m_selectedCommitmentTypes.add(new CommitmentType(seq.getComponentAt(i)));
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toASN1Object()
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		Iterator itor = m_selectedCommitmentTypes.iterator();
		while( itor.hasNext()) {
			Object obj = itor.next();
			// Entries that are neither null nor a CommitmentType can reach the live Vector through
			// getSelectedCommitmentTypes; they are left out of the encoding.
			if( obj==null) {
				seq.addComponent( new NULL());
			}
			else if( obj instanceof CommitmentType) {
				seq.addComponent( ((CommitmentType)obj).toASN1Object());
			}
		}
		return seq;
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\nSelectedCommitmentTypes: ");
		
		Iterator itor = m_selectedCommitmentTypes.iterator();
		while( itor.hasNext()) {
			Object obj = itor.next();
			if( obj==null) {
				// An anyCommitmentType entry prints as the literal text "null" on its own line.
				sb.append("\nnull");
			}
			else if( obj instanceof CommitmentType) {
				sb.append("\n" + ((CommitmentType)obj).toString());
			}
		}
		
		return sb.toString();
	}	
}
