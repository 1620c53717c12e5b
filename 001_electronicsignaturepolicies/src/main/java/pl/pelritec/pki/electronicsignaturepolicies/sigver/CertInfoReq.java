package pl.pelritec.pki.electronicsignaturepolicies.sigver;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.ENUMERATED;

import java.math.BigInteger;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type CertInfoReq.
 * 
 * <pre>
 * <code>
 * CertInfoReq ::= ENUMERATED {
 *    none       (0),
 *    signerOnly (1),
 *    fullPath   (2)
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class CertInfoReq extends ParentStructure {

	private int m_certInfoReq;

	public CertInfoReq(int certInfoReq) {
		m_certInfoReq = certInfoReq;
	}

	public CertInfoReq(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public int getCertInfoReq() {
		return m_certInfoReq;
	}

	public void decode(ASN1Object obj) throws CodingException {
		m_certInfoReq = ((BigInteger) obj.getValue()).intValue();
	}

	public ASN1Object toASN1Object() {
		return new ENUMERATED(m_certInfoReq);
	}

	/**
	 * The name of the value, or the number when it is not in the list.
	 */
	public String toString() {
		switch (m_certInfoReq) {
		case 0:
			return "none";
		case 1:
			return "signerOnly";
		case 2:
			return "fullPath";
		default:
			return String.valueOf(m_certInfoReq);
		}
	}
}
