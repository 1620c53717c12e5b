/*
 * Pairs a publication method integer with an optional GeneralName location and encodes them as a
 * SEQUENCE of one or two components. decode treats a second component, when present, as the
 * location. PKIPublicationInfo builds its list of entries from these objects.
 */
package pl.pelritec.crmf;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.GeneralName;

/**
SinglePubInfo ::= SEQUENCE {
        pubMethod    INTEGER {
                       dontCare    (0),
                       x500        (1),
                       web         (2),
                       ldap        (3) },
        pubLocation  GeneralName OPTIONAL
        }
 */

public class SinglePubInfo implements ASN1Type {

    private INTEGER     pubMethod;
    private GeneralName pubLocation;

    public SinglePubInfo(){}

    public SinglePubInfo(INTEGER pubMethod){
        this.pubMethod = pubMethod;
    }

    public SinglePubInfo(ASN1Object singlePubInfo)
    throws CodingException{
        decode(singlePubInfo);
    }

    public void setPubLocation(GeneralName pubLocation){this.pubLocation = pubLocation;}

    public INTEGER getPubMethod(){return pubMethod;}
    public GeneralName getPubLocation(){return pubLocation;}

    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        // pubMethod is added without a check, so it must be set before encoding, through the
        // INTEGER or ASN1Object constructor.
        sequence.addComponent(pubMethod);
        if(pubLocation != null) sequence.addComponent(pubLocation.toASN1Object());
        return sequence;
    }

    public void decode(ASN1Object singlePubInfo)
    throws CodingException{
        pubMethod = (INTEGER)singlePubInfo.getComponentAt(0);
        // Presence is judged by the component count alone; components after the second are not
        // read.
        if(singlePubInfo.countComponents() > 1) pubLocation = new GeneralName(singlePubInfo.getComponentAt(1));
    }

    public String toString(){
        StringBuffer sb = new StringBuffer("\npubMethod: ");
        sb.append(getPubMethod().getValue().toString());
        sb.append("\npubLocation: ");
        // GeneralName.toString prefixes the name's type number, as the expected string in the CMP
        // test shows.
        if(pubLocation!=null) sb.append(getPubLocation().toString());
        return sb.toString();
    }

}
