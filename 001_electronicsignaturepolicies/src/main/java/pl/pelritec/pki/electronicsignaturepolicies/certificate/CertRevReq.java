/*
 * Holds the revocation requirements for end certificates and for CA certificates, and converts
 * them to and from a two-component ASN.1 SEQUENCE. The second component is wrapped in an explicit
 * context tag 0. decode and toASN1Object both handle the two members by position.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type CertRevReq.
 * 
 * <pre>
 * <code>
 * CertRevReq ::= SEQUENCE {
 *    endCertRevReq     RevReq,
 *    caCerts       [0] RevReq
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class CertRevReq extends ParentStructure {

	private RevReq m_endCertRevReq;

	private RevReq m_caCerts;

	/**
	 * Both arguments are required: toASN1Object and toString call methods on each of them, so
	 * neither may be null.
	 */
	public CertRevReq(RevReq endCertRevReq, RevReq caCerts) {
		m_endCertRevReq = endCertRevReq;
		m_caCerts = caCerts;
	}

	public CertRevReq(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public RevReq getEndCertRevReq() {
		return m_endCertRevReq;
	}

	public RevReq getCaCerts() {
		return m_caCerts;
	}

	/**
	 * Both members are positional; the tag of the second ([0]) is not checked.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		m_endCertRevReq = new RevReq(seq.getComponentAt(0));
		// Component 1 is cast to CON_SPEC and unwrapped, so an untagged second component throws
		// ClassCastException. The value inside the tag is then decoded as a RevReq.
		m_caCerts = new RevReq((ASN1Object) ((CON_SPEC) seq.getComponentAt(1))
				.getValue());
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_endCertRevReq.toASN1Object());
		seq.addComponent(new CON_SPEC(0, m_caCerts.toASN1Object(), false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nendCertRevReq: ");
		sb.append(m_endCertRevReq.toString());
		sb.append("\ncaCerts: ");
		sb.append(m_caCerts.toString());

		return sb.toString();
	}
}
