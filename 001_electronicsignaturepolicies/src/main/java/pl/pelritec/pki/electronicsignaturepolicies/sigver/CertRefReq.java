package pl.pelritec.pki.electronicsignaturepolicies.sigver;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.ENUMERATED;

import java.math.BigInteger;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type CertRefReq.
 * 
 * <pre>
 * <code>
 * CertRefReq ::= ENUMERATED {
 *    signerOnly (1),
 *    fullPath   (2)
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class CertRefReq extends ParentStructure {

	private int m_certRefReq;

	public CertRefReq(int certRefReq) {
		m_certRefReq = certRefReq;
	}

	public CertRefReq(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public int getCertRefReq() {
		return m_certRefReq;
	}

	public void decode(ASN1Object obj) throws CodingException {
		m_certRefReq = ((BigInteger) obj.getValue()).intValue();
	}

	public ASN1Object toASN1Object() {
		return new ENUMERATED(m_certRefReq);
	}

	/**
	 * The name of the value, or the number when it is not in the list.
	 */
	public String toString() {
		switch (m_certRefReq) {
		case 1:
			return "signerOnly";
		case 2:
			return "fullPath";
		default:
			return String.valueOf(m_certRefReq);
		}
	}
}
