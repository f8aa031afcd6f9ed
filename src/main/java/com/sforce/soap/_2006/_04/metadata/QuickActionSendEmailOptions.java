/*
 * Carries a quick action's email options, an optional default template name and a flag. Both are
 * bound to XML by field access in propOrder sequence.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuickActionSendEmailOptions", propOrder = {
    "defaultEmailTemplateName",
    "ignoreDefaultEmailTemplateSubject"
})
public class QuickActionSendEmailOptions {

    // May be null, in which case the element is left out of the XML.
    protected String defaultEmailTemplateName;
    // Primitive, so it is always written and defaults to false when never set.
    protected boolean ignoreDefaultEmailTemplateSubject;


    public String getDefaultEmailTemplateName() {
        return defaultEmailTemplateName;
    }


    public void setDefaultEmailTemplateName(String value) {
        this.defaultEmailTemplateName = value;
    }


    public boolean isIgnoreDefaultEmailTemplateSubject() {
        return ignoreDefaultEmailTemplateSubject;
    }


    public void setIgnoreDefaultEmailTemplateSubject(boolean value) {
        this.ignoreDefaultEmailTemplateSubject = value;
    }

}
