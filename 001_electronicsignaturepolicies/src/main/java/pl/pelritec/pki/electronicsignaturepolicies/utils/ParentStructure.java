package pl.pelritec.pki.electronicsignaturepolicies.utils;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;

/**
 * <p>
 * Base of the signature policy types: each one decodes from and encodes to an ASN.1 object.
 * </p>
 */
public abstract class ParentStructure {

	public abstract void decode(ASN1Object obj) throws CodingException;

	public abstract ASN1Object toASN1Object() throws CodingException;

	public abstract String toString();
}
