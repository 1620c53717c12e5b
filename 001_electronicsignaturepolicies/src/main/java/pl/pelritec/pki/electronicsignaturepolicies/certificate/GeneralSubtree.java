package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.GeneralName;

import java.math.BigInteger;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type GeneralSubtree.
 * 
 * <pre>
 * <code>
 * GeneralSubtree ::= SEQUENCE {
 *    base            GeneralName,
 *    minimum     [0] INTEGER   DEFAULT 0,
 *    maximum     [1] INTEGER   OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class GeneralSubtree extends ParentStructure {

	private GeneralName m_base;

	private BigInteger m_minimum = BigInteger.ZERO;

	private BigInteger m_maximum = null;

	public GeneralSubtree(GeneralName base) {
		m_base = base;
	}

	public GeneralSubtree(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public GeneralName getBase() {
		return m_base;
	}

	public BigInteger getMinimum() {
		return m_minimum;
	}

	public BigInteger getMaximum() {
		return m_maximum;
	}

	public void setMinimum(BigInteger minimum) {
		m_minimum = minimum;
	}

	public void setMaximum(BigInteger maximum) {
		m_maximum = maximum;
	}

	/**
	 * The base is always the first component (a GeneralName is itself context tagged); minimum
	 * and maximum follow by tag. An absent minimum stays 0.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		m_base = new GeneralName(seq.getComponentAt(0));

		for (int i = 1; i < num; i++) {
			if (seq.getComponentAt(i) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
				if (cs.getAsnType().getTag() == 0)
					m_minimum = (BigInteger) ((INTEGER) cs.getValue())
							.getValue();
				else if (cs.getAsnType().getTag() == 1)
					m_maximum = (BigInteger) ((INTEGER) cs.getValue())
							.getValue();
			}
		}
	}

	/**
	 * minimum is written only when it differs from the DEFAULT 0.
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_base.toASN1Object());
		if (m_minimum != null && m_minimum.signum() != 0)
			seq.addComponent(new CON_SPEC(0, new INTEGER(m_minimum), false));
		if (m_maximum != null)
			seq.addComponent(new CON_SPEC(1, new INTEGER(m_maximum), false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nbase: ");
		sb.append(m_base.toString());
		sb.append("\nminimum: ");
		sb.append(m_minimum);
		sb.append("\nmaximum: ");
		if (m_maximum != null)
			sb.append(m_maximum.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
