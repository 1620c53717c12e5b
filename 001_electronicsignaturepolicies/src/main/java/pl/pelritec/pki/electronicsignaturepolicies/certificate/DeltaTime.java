/*
 * Represents a time offset as four separate counts (seconds, minutes, hours and days) and converts
 * it to and from a SEQUENCE of four INTEGERs. decode and toASN1Object use the same fixed order.
 * The class does no arithmetic on the counts.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;

import java.math.BigInteger;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type DeltaTime.
 * 
 * <pre>
 * <code>
 * DeltaTime ::= SEQUENCE {
 *    deltaSeconds    INTEGER,
 *    deltaMinutes    INTEGER,
 *    deltaHours      INTEGER,
 *    deltaDays       INTEGER
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class DeltaTime extends ParentStructure {

	/**
	 * The four parts are kept separately and never normalised. For example, 90 seconds stays 90
	 * and does not become 1 minute 30 seconds.
	 */
	private int m_deltaSeconds;

	private int m_deltaMinutes;

	private int m_deltaHours;

	private int m_deltaDays;

	public DeltaTime(int deltaSeconds, int deltaMinutes, int deltaHours,
			int deltaDays) {
		m_deltaSeconds = deltaSeconds;
		m_deltaMinutes = deltaMinutes;
		m_deltaHours = deltaHours;
		m_deltaDays = deltaDays;
	}

	public DeltaTime(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public int getDeltaSeconds() {
		return m_deltaSeconds;
	}

	public int getDeltaMinutes() {
		return m_deltaMinutes;
	}

	public int getDeltaHours() {
		return m_deltaHours;
	}

	public int getDeltaDays() {
		return m_deltaDays;
	}

	/**
	 * All four components are required, in the order seconds, minutes, hours, days. Each one is
	 * read as a BigInteger and narrowed with intValue, which keeps only the low 32 bits, so a
	 * count above 2147483647 does not come through as the same number.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		m_deltaSeconds = ((BigInteger) seq.getComponentAt(0).getValue())
				.intValue();
		m_deltaMinutes = ((BigInteger) seq.getComponentAt(1).getValue())
				.intValue();
		m_deltaHours = ((BigInteger) seq.getComponentAt(2).getValue())
				.intValue();
		m_deltaDays = ((BigInteger) seq.getComponentAt(3).getValue())
				.intValue();
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		// Written in the same order decode reads, so the position of each count is kept through a
		// round trip.
		seq.addComponent(new INTEGER(m_deltaSeconds));
		seq.addComponent(new INTEGER(m_deltaMinutes));
		seq.addComponent(new INTEGER(m_deltaHours));
		seq.addComponent(new INTEGER(m_deltaDays));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\ndeltaSeconds: ");
		sb.append(m_deltaSeconds);
		sb.append("\ndeltaMinutes: ");
		sb.append(m_deltaMinutes);
		sb.append("\ndeltaHours: ");
		sb.append(m_deltaHours);
		sb.append("\ndeltaDays: ");
		sb.append(m_deltaDays);

		return sb.toString();
	}
}
