/*
 * Models an encrypted value: up to five optional algorithm, key and hint fields plus the mandatory
 * encrypted bits. toASN1Object writes the optional fields as implicitly tagged context-specific
 * elements [0] to [4] in tag order, followed by the untagged encValue BIT STRING. decode walks the
 * components, takes the non-CON_SPEC one as encValue, and restores each tagged one to its
 * universal type before storing it. The CRMF test checks this encoding against a fixed DER byte
 * string.
 */
package pl.pelritec.crmf;

import iaik.asn1.ASN;
import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.BIT_STRING;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.OCTET_STRING;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;
import iaik.utils.Util;

/**
EncryptedValue ::= SEQUENCE {
        intendedAlg   [0] AlgorithmIdentifier  OPTIONAL,
        symmAlg       [1] AlgorithmIdentifier  OPTIONAL,
        encSymmKey    [2] BIT STRING           OPTIONAL,
        keyAlg        [3] AlgorithmIdentifier  OPTIONAL,
        valueHint     [4] OCTET STRING         OPTIONAL,
        encValue      BIT STRING
        }
 */

public class EncryptedValue implements ASN1Type {

    private AlgorithmID     intendedAlg;
    private AlgorithmID     symmAlg;
    private BIT_STRING      encSymmKey;
    private AlgorithmID     keyAlg;
    private OCTET_STRING    valueHint;
    /**
     * Mandatory; set by the BIT_STRING or ASN1Object constructor, and printed by toString with no
     * null check.
     */
    private BIT_STRING      encValue;

    public EncryptedValue(){}

    public EncryptedValue(BIT_STRING encValue){
        this.encValue = encValue;
    }

    public EncryptedValue(ASN1Object encryptedValue)
    throws CodingException{
        decode(encryptedValue);
    }

    public void setIntendedAlg(AlgorithmID intendedAlg){this.intendedAlg = intendedAlg;}
    public void setSymmAlg(AlgorithmID symmAlg){this.symmAlg = symmAlg;}
    public void setEncSymmKey(BIT_STRING encSymmKey){this.encSymmKey = encSymmKey;}
    public void setKeyAlg(AlgorithmID keyAlg){this.keyAlg = keyAlg;}
    public void setValueHint(OCTET_STRING valueHint){this.valueHint = valueHint;}

    public AlgorithmID getIntendedAlg(){return intendedAlg;}
    public AlgorithmID getSymmAlg(){return symmAlg;}
    public BIT_STRING getEncSymmKey(){return encSymmKey;}
    public AlgorithmID getKeyAlg(){return keyAlg;}
    public OCTET_STRING getValueHint(){return valueHint;}
    public BIT_STRING getEncValue(){return encValue;}

    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        // The third argument true makes each tag implicit, replacing the inner value's own tag,
        // which is why decode must restore the type.
        if(intendedAlg != null) sequence.addComponent(new CON_SPEC(0, intendedAlg.toASN1Object(), true));
        if(symmAlg != null)     sequence.addComponent(new CON_SPEC(1, symmAlg.toASN1Object(), true));
        if(encSymmKey != null)  sequence.addComponent(new CON_SPEC(2, encSymmKey, true));
        if(keyAlg != null)      sequence.addComponent(new CON_SPEC(3, keyAlg.toASN1Object(), true));
        if(valueHint != null)   sequence.addComponent(new CON_SPEC(4, valueHint, true));
        // encValue goes last, after all tagged fields, as the SEQUENCE definition requires.
        sequence.addComponent(encValue);
        return sequence;
    }

    public void decode(ASN1Object encryptedValue)
    throws CodingException{
        // The optional fields are recognised by their implicit CON_SPEC tag; the untagged BIT STRING is encValue.
        for(int i = 0; i < encryptedValue.countComponents(); i++){
            ASN1Object component = encryptedValue.getComponentAt(i);
            if(!(component instanceof CON_SPEC)){
                encValue = (BIT_STRING)component;
                continue;
            }
            // An implicit tag hides the universal type, so it is forced back from the tag number:
            // [2] is a BIT STRING, [4] an OCTET STRING, and [0], [1] and [3] are
            // AlgorithmIdentifier SEQUENCEs. For example, a [1] element is forced to SEQUENCE and
            // then parsed into symmAlg.
            int tag = component.getAsnType().getTag();
            ((CON_SPEC)component).forceImplicitlyTagged(tag == 2 ? ASN.BIT_STRING : tag == 4 ? ASN.OCTET_STRING : ASN.SEQUENCE);
            ASN1Object value = (ASN1Object)component.getValue();
            // Tags above 4 are forced to SEQUENCE and then ignored by the switch, so unknown
            // fields are dropped rather than rejected.
            switch(tag){
                case 0: intendedAlg = new AlgorithmID(value); break;
                case 1: symmAlg = new AlgorithmID(value); break;
                case 2: encSymmKey = (BIT_STRING)value; break;
                case 3: keyAlg = new AlgorithmID(value); break;
                case 4: valueHint = (OCTET_STRING)value; break;
            }
        }
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();
        if(intendedAlg!=null) sb.append("\nintendedAlg: ").append(getIntendedAlg().toString());
        if(symmAlg!=null) sb.append("\nsymmAlg: ").append(getSymmAlg().toString());
        if(encSymmKey!=null) sb.append("\nencSymmKey: ").append(getEncSymmKey().toString());
        if(keyAlg!=null) sb.append("\nkeyAlg: ").append(getKeyAlg().toString());
        if(valueHint!=null) sb.append("\nvalueHint: ").append(getValueHint().toString());
        // encValue bytes are printed through Util.toString; the optional fields use their own
        // toString.
        sb.append("\nencValue: ").append(Util.toString((byte[])getEncValue().getValue()));
        return sb.toString();
    }

}
