/*
 * Carries an error report made of a required PKIStatusInfo, an optional INTEGER error code and
 * optional PKIFreeText details. toASN1Object leaves out absent optional fields. decode tells the
 * optional ones apart by their ASN.1 type, so the order status, code, details must hold.
 */
package pl.pelritec.cmp;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;

/**
ErrorMsgContent ::= SEQUENCE {
        pKIStatusInfo     PKIStatusInfo,
        errorCode         INTEGER           OPTIONAL,
        -- implementation-specific error codes
        errorDetails      PKIFreeText       OPTIONAL
        -- implementation-specific error details
}
 */

public class ErrorMsgContent implements ASN1Type{

    /**
     * Required: toASN1Object and toString use it without a null check.
     */
    private PKIStatusInfo   pKIStatusInfo;
    private INTEGER         errorCode;
    private PKIFreeText     errorDetails;

    public ErrorMsgContent(){}

    public ErrorMsgContent(PKIStatusInfo pKIStatusInfo){
        this.pKIStatusInfo = pKIStatusInfo;
    }

    public ErrorMsgContent(ASN1Object errorMsgContent)
    throws CodingException{
        decode(errorMsgContent);
    }

    public void setErrorCode(INTEGER errorCode){this.errorCode = errorCode;}
    public void setErrorDetails(PKIFreeText errorDetails){this.errorDetails = errorDetails;}

    public PKIStatusInfo getPKIStatusInfo(){return pKIStatusInfo;}
    public INTEGER getErrorCode(){return errorCode;}
    public PKIFreeText getErrorDetails(){return errorDetails;}

    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        sequence.addComponent(pKIStatusInfo.toASN1Object());
        // The INTEGER is added as it stands, without wrapping or copying.
        if(errorCode != null) sequence.addComponent(errorCode);
        if(errorDetails != null) sequence.addComponent(errorDetails.toASN1Object());
        return sequence;
    }

    public void decode(ASN1Object errorMsgContent)
    throws CodingException{
        // i is the next unread component after the status info at index 0.
        int i = 1;
        int size = errorMsgContent.countComponents();
        pKIStatusInfo = new PKIStatusInfo(errorMsgContent.getComponentAt(0));
        // Example: in [status, SEQUENCE], component 1 is not an INTEGER, so i stays 1 and that
        // SEQUENCE becomes errorDetails. In [status, INTEGER, SEQUENCE], i moves to 2 first.
        if(i<size && errorMsgContent.getComponentAt(i) instanceof INTEGER){
            errorCode   = (INTEGER)errorMsgContent.getComponentAt(i);
            i++;
        }
        // Details are recognised only by being a SEQUENCE. Anything else at this position, and any
        // later component, is ignored.
        if(i<size && errorMsgContent.getComponentAt(i) instanceof SEQUENCE){
            errorDetails = new PKIFreeText(errorMsgContent.getComponentAt(i));
        }
    }

    public String toString(){
        StringBuffer sbPKIStatusInfo = new StringBuffer("\npKIStatusInfo: ");
        sbPKIStatusInfo.append(getPKIStatusInfo().toString());
        StringBuffer sbErrorCode = new StringBuffer("\nerrorCode: ");
        if(errorCode!=null){
            // The code is printed as the string form of the INTEGER's value rather than its ASN.1
            // form.
            sbErrorCode.append(getErrorCode().getValue().toString());
        }
        StringBuffer sbErrorDetails = new StringBuffer("\nerrorDetails: ");
        if(errorDetails!=null){
            sbErrorDetails.append(getErrorDetails().toString());
        }
        return sbPKIStatusInfo.toString() + sbErrorCode.toString() + sbErrorDetails.toString();
    }

}
