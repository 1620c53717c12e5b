/*
 * Pairs an algorithm identifier with an optional minimum key length and optional extensions, and
 * converts the group to and from an ASN.1 SEQUENCE. The algorithm identifier always comes first.
 * decode tells the two optional members apart by their ASN.1 type, not by their position, and
 * toASN1Object writes whichever ones are set.
 */
package pl.pelritec.pki.electronicsignaturepolicies.alg;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;

import java.math.BigInteger;

import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type AlgAndLength.
 * 
 * <pre>
 * <code>
 * AlgAndLength ::= SEQUENCE {
 *    algID           AlgorithmIdentifier,
 *    minKeyLength    INTEGER              OPTIONAL,
 *    other           SignPolExtensions    OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class AlgAndLength extends ParentStructure {

	private AlgorithmID m_algID;

	/**
	 * Null means no minimum was given. decode leaves it null unless an INTEGER follows algID.
	 */
	private BigInteger m_minKeyLength = null;

	private SignPolExtensions m_other = null;

	public AlgAndLength(AlgorithmID algID) {
		m_algID = algID;
	}

	public AlgAndLength(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public AlgorithmID getAlgID() {
		return m_algID;
	}

	public BigInteger getMinKeyLength() {
		return m_minKeyLength;
	}

	public SignPolExtensions getOther() {
		return m_other;
	}

	public void setMinKeyLength(BigInteger minKeyLength) {
		m_minKeyLength = minKeyLength;
	}

	public void setOther(SignPolExtensions other) {
		m_other = other;
	}

	/**
	 * After algID, an INTEGER is minKeyLength and a SEQUENCE is other.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		m_algID = new AlgorithmID(seq.getComponentAt(0));

		// Matching by type lets either optional member appear on its own. If two INTEGERs appear,
		// the later one wins, and components of any other type are ignored.
		for (int i = 1; i < num; i++) {
			ASN1Object obj = seq.getComponentAt(i);
			if (obj instanceof INTEGER)
				m_minKeyLength = (BigInteger) obj.getValue();
			else if (obj instanceof SEQUENCE)
				m_other = new SignPolExtensions(obj);
		}
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_algID.toASN1Object());
		// Components are written as algID, then minKeyLength, then other, each optional part only
		// when non-null. For example, a length of 2048 with no extensions gives a two-component
		// SEQUENCE.
		if (m_minKeyLength != null)
			seq.addComponent(new INTEGER(m_minKeyLength));
		if (m_other != null)
			seq.addComponent(m_other.toASN1Object());

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nalgID: ");
		sb.append(m_algID.toString());
		sb.append("\nminKeyLength: ");
		if (m_minKeyLength != null)
			sb.append(m_minKeyLength.toString());
		else
			sb.append("null");
		sb.append("\nother: ");
		if (m_other != null)
			sb.append(m_other.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
