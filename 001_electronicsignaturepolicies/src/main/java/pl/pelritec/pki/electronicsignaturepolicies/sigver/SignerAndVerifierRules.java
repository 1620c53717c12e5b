/*
 * Bundles the signer's rules and the verifier's rules into a two-member SEQUENCE, with each member
 * read and written by position and decoded by its own type. Both members are required: the
 * constructors set them, and encoding and printing use them without null checks.
 */
package pl.pelritec.pki.electronicsignaturepolicies.sigver;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type SignerAndVerifierRules.
 * 
 * <pre>
 * <code>
 * SignerAndVerifierRules ::= SEQUENCE {
 *    signerRules      SignerRules,
 *    verifierRules    VerifierRules
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class SignerAndVerifierRules extends ParentStructure {

	private SignerRules m_signerRules;

	private VerifierRules m_verifierRules;

	public SignerAndVerifierRules(SignerRules signerRules,
			VerifierRules verifierRules) {
		m_signerRules = signerRules;
		m_verifierRules = verifierRules;
	}

	public SignerAndVerifierRules(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public SignerRules getSignerRules() {
		return m_signerRules;
	}

	public VerifierRules getVerifierRules() {
		return m_verifierRules;
	}

	/**
	 * Component 0 must be the signer rules and component 1 the verifier rules; nothing here checks
	 * which is which, so swapped input goes to the wrong decoder.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		m_signerRules = new SignerRules(seq.getComponentAt(0));
		m_verifierRules = new VerifierRules(seq.getComponentAt(1));
	}

	/**
	 * The order matches decode, so an encoded value decodes back into the same members.
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_signerRules.toASN1Object());
		seq.addComponent(m_verifierRules.toASN1Object());

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nsignerRules: ");
		sb.append(m_signerRules.toString());
		sb.append("\nverifierRules: ");
		sb.append(m_verifierRules.toString());

		return sb.toString();
	}
}
