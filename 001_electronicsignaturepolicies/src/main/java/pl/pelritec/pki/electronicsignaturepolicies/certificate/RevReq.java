/*
 * Holds a revocation-checking requirement as an enumerated code plus optional extensions, and
 * converts it to and from an ASN.1 SEQUENCE. decode reads the two components by position, and
 * toASN1Object writes them in the same order, leaving out the extensions when they are null.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.ENUMERATED;
import iaik.asn1.SEQUENCE;

import java.math.BigInteger;

import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type RevReq.
 * 
 * <pre>
 * <code>
 * RevReq ::= SEQUENCE {
 *    enuRevReq    ENUMERATED {
 *                    clrCheck (0),
 *                    ocspCheck (1),
 *                    bothCheck (2),
 *                    eitherCheck (3),
 *                    noCheck (4),
 *                    other (5) },
 *    exRevReq     SignPolExtensions   OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class RevReq extends ParentStructure {

	/**
	 * Raw ENUMERATED value, which the schema lists as 0 to 5, e.g. 1 for ocspCheck. Any int is
	 * stored and encoded without a range check.
	 */
	private int m_enuRevReq;

	private SignPolExtensions m_exRevReq = null;

	public RevReq(int enuRevReq) {
		m_enuRevReq = enuRevReq;
	}

	public RevReq(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public int getEnuRevReq() {
		return m_enuRevReq;
	}

	public SignPolExtensions getExRevReq() {
		return m_exRevReq;
	}

	public void setExRevReq(SignPolExtensions exRevReq) {
		m_exRevReq = exRevReq;
	}

	public void decode(ASN1Object seq) throws CodingException {
		m_enuRevReq = ((BigInteger) ((ENUMERATED) seq.getComponentAt(0))
				.getValue()).intValue();
		// Any second component is taken as the extensions without checking its type. With only one
		// component, the field keeps its current value: null on a new object.
		if (seq.countComponents() > 1)
			m_exRevReq = new SignPolExtensions(seq.getComponentAt(1));
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		// The enumeration comes first, then the extensions only when they are set, which matches
		// the positions decode reads.
		seq.addComponent(new ENUMERATED(m_enuRevReq));
		if (m_exRevReq != null)
			seq.addComponent(m_exRevReq.toASN1Object());

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nenuRevReq: ");
		sb.append(m_enuRevReq);
		sb.append("\nexRevReq: ");
		if (m_exRevReq != null)
			sb.append(m_exRevReq.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
