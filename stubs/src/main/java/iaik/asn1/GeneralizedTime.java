/*
 * Stand-in for IAIK-JCE's iaik.asn1.GeneralizedTime; not IAIK-JCE itself. getValue() is the time
 * string as encoded, such as "20261217161152Z".
 */
package iaik.asn1;

import java.util.Date;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Primitive;

public class GeneralizedTime extends ASN1Object {

    /** To the second, in UTC. */
    public GeneralizedTime(Date date) { this(new ASN1GeneralizedTime(date).getTimeString()); }

    GeneralizedTime(String time) {
        super(24);
        this.value = time;
    }

    public Date getDate() throws CodingException {
        try {
            return new ASN1GeneralizedTime((String) value).getDate();
        } catch (java.text.ParseException e) {
            throw new CodingException("Bad GeneralizedTime " + value);
        }
    }

    ASN1Primitive toBC() { return new ASN1GeneralizedTime((String) value); }
}
