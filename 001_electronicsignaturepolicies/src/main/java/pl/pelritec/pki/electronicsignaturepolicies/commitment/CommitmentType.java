/*
 * Represents one commitment type: an object identifier plus two optional free-text descriptions.
 * decode reads the identifier by position and takes the texts from explicit context tags 0 and 1.
 * toASN1Object writes non-null texts back under the same tags as UTF8String, so a text read in as
 * any other string type is written out as UTF8String.
 */
package pl.pelritec.pki.electronicsignaturepolicies.commitment;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;
import iaik.asn1.UTF8String;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type CommitmentType.
 * 
 * <pre>
 * <code>
 * CommitmentType ::= SEQUENCE {
 *    identifier             OBJECT IDENTIFIER,
 *    fieldOfApplication [0] DirectoryString    OPTIONAL,
 *    semantics          [1] DirectoryString    OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class CommitmentType extends ParentStructure {

	private ObjectID m_identifier;

	/**
	 * Null means the member is absent; an empty string is still written, as a tagged empty
	 * UTF8String.
	 */
	private String m_fieldOfApplication = null;

	private String m_semantics = null;

	public CommitmentType(ObjectID identifier) {
		m_identifier = identifier;
	}

	public CommitmentType(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public ObjectID getIdentifier() {
		return m_identifier;
	}

	public String getFieldOfApplication() {
		return m_fieldOfApplication;
	}

	public String getSemantics() {
		return m_semantics;
	}

	public void setFieldOfApplication(String fieldOfApplication) {
		m_fieldOfApplication = fieldOfApplication;
	}

	public void setSemantics(String semantics) {
		m_semantics = semantics;
	}

	/**
	 * The strings may be of any string type; they are found by context tag.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		m_identifier = (ObjectID) seq.getComponentAt(0);

		// Untagged components after the identifier, and tags other than 0 and 1, are ignored; a
		// repeated tag keeps the last value.
		for (int i = 1; i < num; i++) {
			if (seq.getComponentAt(i) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
				// Unwraps the explicit tag and then the string object; the inner value must be a
				// string type whose getValue returns a String, or the cast fails.
				String value = (String) ((ASN1Object) cs.getValue()).getValue();
				if (cs.getAsnType().getTag() == 0)
					m_fieldOfApplication = value;
				else if (cs.getAsnType().getTag() == 1)
					m_semantics = value;
			}
		}
	}

	/**
	 * The strings are written as UTF8String.
	 */
	public ASN1Object toASN1Object() {
		// The identifier must be set; a null text member is left out rather than written empty.
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_identifier);
		if (m_fieldOfApplication != null)
			seq.addComponent(new CON_SPEC(0,
					new UTF8String(m_fieldOfApplication), false));
		if (m_semantics != null)
			seq.addComponent(new CON_SPEC(1, new UTF8String(m_semantics),
					false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nidentifier: ");
		sb.append(m_identifier.toString());
		sb.append("\nfieldOfApplication: ");
		sb.append(m_fieldOfApplication != null ? m_fieldOfApplication : "null");
		sb.append("\nsemantics: ");
		sb.append(m_semantics != null ? m_semantics : "null");

		return sb.toString();
	}
}
