package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApexTestSuite", propOrder = {
    "testClassName"
})
public class ApexTestSuite
    extends Metadata
{

    // Stays null until getTestClassName first runs; there is no setter, so names are added to the
    // list that getter returns.
    protected List<String> testClassName;

    /**
     * Gets the value of the testClassName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the testClassName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTestClassName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTestClassName() {
        // Creating the list here means the getter never returns null; an empty list marshals to no
        // testClassName elements at all.
        if (testClassName == null) {
            testClassName = new ArrayList<String>();
        }
        return this.testClassName;
    }

}
