/*
 * Keeps an ordered list of GeneralSubtree entries and maps it to and from an ASN.1 SEQUENCE OF,
 * requiring at least one entry in both directions.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import java.util.Iterator;
import java.util.Vector;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * 
 * <p>
 * Definition of type GeneralSubtrees.
 * 
 * <pre>
 * <code> 
 * 
 * GeneralSubtrees ::= SEQUENCE OF GeneralSubtree
 *  
 * </code> 
 * </pre>
 * 
 * </p>
 * 
 * 
 */
public class GeneralSubtrees extends ParentStructure {

	/**
	 * A new instance starts empty, so addGeneralSubtree must be called at least once before
	 * toASN1Object can succeed.
	 */
	private Vector m_generalSubtrees = new Vector();

	public GeneralSubtrees() {
	}

	public GeneralSubtrees(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public void addGeneralSubtree(GeneralSubtree generalSubtree) {
		m_generalSubtrees.add(generalSubtree);
	}

	public Vector getGeneralSubtrees() {
		return m_generalSubtrees;
	}

	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		// An empty SEQUENCE is rejected before anything is added, so the list stays as it was.
		if (num == 0)
			throw new CodingException("No GeneralSubtree object in SEQUENCE.");

		// Each component becomes a GeneralSubtree, in order, and is appended after any existing
		// entries.
		for (int i = 0; i < num; i++)
			m_generalSubtrees.add(new GeneralSubtree(seq.getComponentAt(i)));
	}

	public ASN1Object toASN1Object() throws CodingException {
		// The same one-entry minimum as decode applies here: an empty list throws instead of
		// producing an empty SEQUENCE.
		if (m_generalSubtrees.size() == 0)
			throw new CodingException("No GeneralSubtree object in collection.");

		SEQUENCE seq = new SEQUENCE();
		Iterator itor = m_generalSubtrees.iterator();
		while (itor.hasNext()) {
			seq.addComponent(((GeneralSubtree) itor.next()).toASN1Object());
		}
		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\nGeneralSubtrees: ");
		Iterator itor = m_generalSubtrees.iterator();
		while (itor.hasNext()) {
			// Entries follow the heading directly, without separators.
			sb.append(((GeneralSubtree) itor.next()).toString());
		}
		return sb.toString();
	}
}
