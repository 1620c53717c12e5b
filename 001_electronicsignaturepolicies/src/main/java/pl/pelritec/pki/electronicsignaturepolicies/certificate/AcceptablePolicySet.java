/*
 * Keeps an ordered list of certificate policy object identifiers and maps it to and from an ASN.1
 * SEQUENCE OF OBJECT IDENTIFIER; CertificateTrustPoint stores one of these under tag 1.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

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
 * Definition of type AcceptablePolicySet.
 * 
 * <pre>
 * <code>
 * AcceptablePolicySet ::= SEQUENCE OF CertPolicyId
 * </code> 
 * </pre>
 * 
 * </p>
 * 
 */
public class AcceptablePolicySet extends ParentStructure {

	private Vector m_certPolicyIds = new Vector();

	public AcceptablePolicySet() {
	}
	
	public void addCertPolicyID(ObjectID certPolicyId) {
		m_certPolicyIds.add(certPolicyId);
	}

	public AcceptablePolicySet(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	/**
	 * Returns the internal vector itself, so callers can change the set that the next toASN1Object
	 * writes.
	 */
	public Vector getCertPolicyIds() {
		return m_certPolicyIds;
	}

	/**
	 * Casts each component to ObjectID and appends it in order after any existing entries; an
	 * empty SEQUENCE leaves the set empty.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		for (int i = 0; i < num; i++)
			m_certPolicyIds.add((ObjectID) seq.getComponentAt(i));
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		Iterator itor = m_certPolicyIds.iterator();
		while (itor.hasNext()) {
			seq.addComponent((ObjectID) itor.next());
		}

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nAcceptablePolicySet: ");
		Iterator itor = m_certPolicyIds.iterator();
		while (itor.hasNext()) {
			// Each identifier is printed after a tab and a label, with no newline between entries.
			sb.append("\tcertPolicyId: ");
			sb.append(((ObjectID) itor.next()).toString());
		}

		return sb.toString();
	}

}
