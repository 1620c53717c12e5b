/*
 * Represents a signing period as a start date and an optional end date. It converts between Date
 * fields and a SEQUENCE of one or two UTCTime values. decode reads the values by position, and
 * toASN1Object writes them in the same order, leaving out the end date when it is null.
 */
package pl.pelritec.pki.electronicsignaturepolicies;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;
import iaik.asn1.UTCTime;

import java.util.Date;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type SigningPeriod.
 * 
 * <pre>
 * <code>
 * SigningPeriod ::= SEQUENCE {
 *    notBefore    UTCTime,
 *    notAfter     UTCTime    OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class SigningPeriod extends ParentStructure {

	private Date m_notBefore;

	/**
	 * Null stands for an absent notAfter. Only setNotAfter or a two-component decode sets it.
	 */
	private Date m_notAfter = null;

	public SigningPeriod(Date notBefore) {
		m_notBefore = notBefore;
	}

	public SigningPeriod(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public Date getNotBefore() {
		return m_notBefore;
	}

	public Date getNotAfter() {
		return m_notAfter;
	}

	public void setNotAfter(Date notAfter) {
		m_notAfter = notAfter;
	}

	public void decode(ASN1Object seq) throws CodingException {
		m_notBefore = ((UTCTime) seq.getComponentAt(0)).getDate();
		// The second component is cast to UTCTime, so a GeneralizedTime in that position throws
		// ClassCastException. With a single component, notAfter stays null.
		if (seq.countComponents() > 1)
			m_notAfter = ((UTCTime) seq.getComponentAt(1)).getDate();
	}

	/**
	 * UTCTime keeps whole seconds only, so milliseconds are lost on encoding.
	 */
	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(new UTCTime(m_notBefore));
		if (m_notAfter != null)
			seq.addComponent(new UTCTime(m_notAfter));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nnotBefore: ");
		sb.append(m_notBefore.toString());
		sb.append("\nnotAfter: ");
		if (m_notAfter != null)
			sb.append(m_notAfter.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
