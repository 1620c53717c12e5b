/*
 * Carries a PKI status integer with an optional free-text explanation and an optional failure bit
 * string. toASN1Object writes status first, then whichever optional parts are set, in schema
 * order. decode takes the first component as status and sorts the rest by ASN.1 type, since
 * neither optional field carries a tag. toString always prints all three labels and leaves a value
 * blank when its field is absent.
 */
package pl.pelritec.cmp;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.BIT_STRING;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;
import iaik.utils.Util;

/**
PKIStatusInfo ::= SEQUENCE {
        status        PKIStatus,
        statusString  PKIFreeText     OPTIONAL,
        failInfo      PKIFailureInfo  OPTIONAL
        }
PKIStatus ::= INTEGER
PKIFailureInfo ::= BIT STRING
 */

public class PKIStatusInfo implements ASN1Type {

    private INTEGER         status;
    private PKIFreeText     statusString;
    private BIT_STRING      failInfo;

    public PKIStatusInfo(){}

    public PKIStatusInfo(INTEGER status){
        this.status = status;
    }

    public PKIStatusInfo(ASN1Object pKIStatusInfo)
    throws CodingException{
        decode(pKIStatusInfo);
    }

    public void setStatusString(PKIFreeText statusString){this.statusString = statusString;}
    public void setFailInfo(BIT_STRING failInfo){this.failInfo = failInfo;}

    public INTEGER getStatus(){return status;}
    public PKIFreeText getStatusString(){return statusString;}
    public BIT_STRING getFailInfo(){return failInfo;}

    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        // status is added without a check, so it must be set before encoding, through the INTEGER
        // or ASN1Object constructor.
        sequence.addComponent(status);
        // statusString goes before failInfo, as the schema orders them.
        if(statusString != null) sequence.addComponent(statusString.toASN1Object());
        if(failInfo != null) sequence.addComponent(failInfo);
        return sequence;
    }

    public void decode(ASN1Object pKIStatusInfo)
    throws CodingException{
        // The optional fields are told apart by type: statusString is a SEQUENCE, failInfo a BIT STRING.
        status = (INTEGER)pKIStatusInfo.getComponentAt(0);
        // Components of any other type are skipped without error; a second component of the same
        // type replaces the first.
        for(int i = 1; i < pKIStatusInfo.countComponents(); i++){
            ASN1Object component = pKIStatusInfo.getComponentAt(i);
            if(component instanceof SEQUENCE) statusString = new PKIFreeText(component);
            else if(component instanceof BIT_STRING) failInfo = (BIT_STRING)component;
        }
    }

    public String toString(){
        StringBuffer sb = new StringBuffer("\nstatus: ");
        sb.append(getStatus().getValue().toString());
        sb.append("\nstatusString: ");
        if(statusString!=null) sb.append(getStatusString().toString());
        sb.append("\nfailInfo: ");
        // The failure bits are shown as the raw bytes of the BIT STRING via Util.toString.
        if(failInfo!=null) sb.append(Util.toString((byte[])getFailInfo().getValue()));
        return sb.toString();
    }

}
