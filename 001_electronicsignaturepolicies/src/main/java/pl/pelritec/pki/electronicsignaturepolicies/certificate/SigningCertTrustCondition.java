/*
 * Holds the trust trees and the revocation requirements for the signer's certificate, and converts
 * them to and from a two-member ASN.1 SEQUENCE. decode reads both members by position: the first
 * component must be the trust trees and the second the revocation requirement. toASN1Object writes
 * them back in the same order, so an encoded value decodes into the same members.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type SigningCertTrustCondition.
 * 
 * <pre>
 * <code>
 * SigningCertTrustCondition ::= SEQUENCE {
 *    signerTrustTrees    CertificateTrustTrees,
 *    signerRevReq        CertRevReq
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class SigningCertTrustCondition extends ParentStructure {

	private CertificateTrustTrees m_signerTrustTrees;

	private CertRevReq m_signerRevReq;

	public SigningCertTrustCondition(CertificateTrustTrees signerTrustTrees,
			CertRevReq signerRevReq) {
		m_signerTrustTrees = signerTrustTrees;
		m_signerRevReq = signerRevReq;
	}

	public SigningCertTrustCondition(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public CertificateTrustTrees getSignerTrustTrees() {
		return m_signerTrustTrees;
	}

	public CertRevReq getSignerRevReq() {
		return m_signerRevReq;
	}

	/**
	 * Reads positions 0 and 1 only, so any further components are ignored; each member type
	 * decodes its own component.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		m_signerTrustTrees = new CertificateTrustTrees(seq.getComponentAt(0));
		m_signerRevReq = new CertRevReq(seq.getComponentAt(1));
	}

	/**
	 * Both members must be non-null, because neither is checked before it is encoded.
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_signerTrustTrees.toASN1Object());
		seq.addComponent(m_signerRevReq.toASN1Object());

		return seq;
	}

	/**
	 * Like toASN1Object, this uses both members directly and so needs both to be set.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nsignerTrustTrees: ");
		sb.append(m_signerTrustTrees.toString());
		sb.append("\nsignerRevReq: ");
		sb.append(m_signerRevReq.toString());

		return sb.toString();
	}
}
