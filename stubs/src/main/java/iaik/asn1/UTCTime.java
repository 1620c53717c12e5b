/*
 * Stand-in for IAIK-JCE's iaik.asn1.UTCTime; not IAIK-JCE itself. getValue() is the time string
 * as encoded, such as "261217161152Z".
 */
package iaik.asn1;

import java.util.Date;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1UTCTime;

public class UTCTime extends ASN1Object {

    /** To the second, in UTC. */
    public UTCTime(Date date) { this(new ASN1UTCTime(date).toString()); }

    UTCTime(String time) {
        super(23);
        this.value = time;
    }

    public Date getDate() throws CodingException {
        try {
            return new ASN1UTCTime((String) value).getAdjustedDate();
        } catch (java.text.ParseException e) {
            throw new CodingException("Bad UTCTime " + value);
        }
    }

    ASN1Primitive toBC() { return new ASN1UTCTime((String) value); }
}
