/*
 * Keeps an ordered list of CertificateTrustPoint entries and maps it to and from an ASN.1 SEQUENCE
 * OF, handing the decoding and encoding of each element to CertificateTrustPoint.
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
 * Definition of type CertificateTrustTrees.
 * 
 * <pre>
 * <code> 
 * 
 * CertificateTrustTrees ::= SEQUENCE OF CertificateTrustPoint
 * 
 * 
 * </code> 
 * </pre>
 * 
 * </p>
 * 
 */
public class CertificateTrustTrees extends ParentStructure {

	private Vector m_certificateTrustPoints = new Vector();

	public CertificateTrustTrees() {
	}

	public CertificateTrustTrees(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public void addCertificateTrustPoint(
			CertificateTrustPoint certificateTrustPoint) {
		m_certificateTrustPoints.add(certificateTrustPoint);
	}

	/**
	 * Returns the internal vector itself; toASN1Object and toString cast every element in it to
	 * CertificateTrustPoint.
	 */
	public Vector getCertificateTrustPoints() {
		return m_certificateTrustPoints;
	}

	/**
	 * Decodes components in order and appends them after any existing entries. If one trust point
	 * fails with CodingException, decoding stops there and the points decoded before it remain in
	 * the vector.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		for (int i = 0; i < num; i++)
			m_certificateTrustPoints.add(new CertificateTrustPoint(seq
					.getComponentAt(i)));
	}

	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		Iterator itor = m_certificateTrustPoints.iterator();

		while (itor.hasNext())
			seq.addComponent(((CertificateTrustPoint) itor.next())
					.toASN1Object());

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nCertificateTrustTrees: ");
		Iterator itor = m_certificateTrustPoints.iterator();
		while (itor.hasNext()) {
			// Each trust point starts on a new line after the heading.
			sb.append("\n" + ((CertificateTrustPoint) itor.next()).toString());
		}

		return sb.toString();
	}
}
