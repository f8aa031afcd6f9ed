/*
 * Holds a single quota display flag bound to XML by field access.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuotasSettings", propOrder = {
    "showQuotas"
})
public class QuotasSettings {

    // Primitive boolean, so it is always written and defaults to false.
    protected boolean showQuotas;


    public boolean isShowQuotas() {
        return showQuotas;
    }


    public void setShowQuotas(boolean value) {
        this.showQuotas = value;
    }

}
