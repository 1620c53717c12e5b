/*
 * Stand-in for IAIK-JCE's iaik.asn1.structures.GeneralNames; not IAIK-JCE itself.
 * GeneralNames ::= SEQUENCE SIZE (1..MAX) OF GeneralName
 */
package iaik.asn1.structures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

public class GeneralNames {

    private final List<GeneralName> names = new ArrayList<GeneralName>();

    public GeneralNames(GeneralName... names) { this.names.addAll(Arrays.asList(names)); }

    public GeneralNames(ASN1Object generalNames) throws CodingException {
        for (int i = 0; i < generalNames.countComponents(); i++)
            names.add(new GeneralName(generalNames.getComponentAt(i)));
    }

    public ASN1Object toASN1Object() throws CodingException {
        SEQUENCE seq = new SEQUENCE();
        for (GeneralName name : names) seq.addComponent(name.toASN1Object());
        return seq;
    }

    public String toString() { return names.toString(); }
}
