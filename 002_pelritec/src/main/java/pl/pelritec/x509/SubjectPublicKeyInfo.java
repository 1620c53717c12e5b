/*
 * Converts an algorithm identifier and a bit-string key to and from a two-element ASN.1 SEQUENCE.
 * The constructor taking an ASN1Object, or decode, reads component 0 as the algorithm and
 * component 1 as the key, and toASN1Object writes them back in that order.
 */
package pl.pelritec.x509;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.BIT_STRING;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;
import iaik.utils.Util;

public class SubjectPublicKeyInfo implements ASN1Type {
	private AlgorithmID algorithm;
	private BIT_STRING subjectPublicKey;

	public SubjectPublicKeyInfo(AlgorithmID algorithm, BIT_STRING subjectPublicKey) {
		this.algorithm = algorithm;
		this.subjectPublicKey = subjectPublicKey;
	}

	public SubjectPublicKeyInfo(ASN1Object subjectPublicKeyInfo) throws CodingException {
		decode(subjectPublicKeyInfo);
	}

	public AlgorithmID getAlgorithm() {
		return algorithm;
	}

	public BIT_STRING getSubjectPublicKey() {
		return subjectPublicKey;
	}

	public ASN1Object toASN1Object() {
		SEQUENCE sequence = new SEQUENCE();
		// The algorithm must go first, because decode reads it from component 0.
		sequence.addComponent(algorithm.toASN1Object());
		sequence.addComponent(subjectPublicKey);

		return sequence;
	} // toASN1Object()

	public void decode(ASN1Object subjectPublicKeyInfo) throws CodingException {
		algorithm = new AlgorithmID(subjectPublicKeyInfo.getComponentAt(0));
		// If component 1 is not a BIT_STRING, the cast throws ClassCastException.
		subjectPublicKey = (BIT_STRING)subjectPublicKeyInfo.getComponentAt(1);
	} // decode()

	public String toString() {
		StringBuffer sbAlgorithm = new StringBuffer("\nalgorithm: ");
		sbAlgorithm.append(algorithm.getName());

		StringBuffer sbSubjectPublicKey = new StringBuffer("\nsubjectPublicKey: ");
		byte[] bytes = (byte[])subjectPublicKey.getValue();
		// A 3-byte key prints as "3bytes=" followed by the bytes, with no space between.
		sbSubjectPublicKey.append(String.valueOf(bytes.length) + "bytes=" +
		Util.toString(bytes));

		return sbAlgorithm.toString() + sbSubjectPublicKey.toString();
	}
} // class SubjectPublicKeyInfo
