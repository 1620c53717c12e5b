/*
 * Keeps an ordered list of AlgAndLength entries and maps it to and from an ASN.1 SEQUENCE OF, one
 * component per entry.
 */
package pl.pelritec.pki.electronicsignaturepolicies.alg;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import java.util.Iterator;
import java.util.Vector;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * 
 * <p>
 * 
 * Definition of type AlgorithmConstraints.
 * 
 * <pre>
 * <code> 
 * 
 * AlgorithmConstraints::= SEQUENCE OF  AlgAndLength
 *  
 * 
 * </code> 
 * </pre>
 * 
 * </p>
 * 
 */
public class AlgorithmConstraints extends ParentStructure {

	// AlgAndLength ::= SEQUENCE {
	//   algID               AlgorithmIdentifier,
	//   minKeyLength        INTEGER                OPTIONAL,
	//   other               SupportedAlgorithm
	// }

	private Vector m_algAndLength = new Vector();

	public AlgorithmConstraints() {

	}

	public AlgorithmConstraints(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public void addAlgAndLength(AlgAndLength algAndLength) {
		m_algAndLength.add(algAndLength);
	}

	/**
	 * Returns the internal vector itself, so entries a caller adds or removes there are part of
	 * the next encoding; toASN1Object casts each element to AlgAndLength.
	 */
	public Vector getAlgorithmConstraints() {
		return m_algAndLength;
	}

	/**
	 * Wraps each component in a new AlgAndLength in sequence order and appends it to the vector,
	 * so entries already in the list stay in front; an empty SEQUENCE adds nothing.
	 */
	public void decode(ASN1Object seq) throws CodingException {

		int num = seq.countComponents();
		for (int i = 0; i < num; i++)
			m_algAndLength.add(new AlgAndLength(seq
					.getComponentAt(i)));
	}

	/**
	 * Emits entries in vector order; an empty list yields an empty SEQUENCE.
	 */
	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		Iterator itor = m_algAndLength.iterator();

		while (itor.hasNext()) {
			seq.addComponent(((AlgAndLength) itor.next()).toASN1Object());
		}

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nAlgorithm constraints: ");
		Iterator itor = m_algAndLength.iterator();
		while (itor.hasNext()) {
			// Entries are appended one after another, each after a tab, with no line break between
			// them.
			sb.append("\tAlgAndLength: ");
			sb.append(((AlgAndLength) itor.next()).toString());
		}

		return sb.toString();
	}

}
