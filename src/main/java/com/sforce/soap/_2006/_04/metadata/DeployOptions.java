package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DeployOptions complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeployOptions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="allowMissingFiles" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="autoUpdatePackage" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="checkOnly" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ignoreWarnings" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="performRetrieve" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="purgeOnDelete" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="rollbackOnError" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="runTests" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="singlePackage" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="testLevel" type="{http://soap.sforce.com/2006/04/metadata}TestLevel"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeployOptions", propOrder = {
    "allowMissingFiles",
    "autoUpdatePackage",
    "checkOnly",
    "ignoreWarnings",
    "performRetrieve",
    "purgeOnDelete",
    "rollbackOnError",
    "runTests",
    "singlePackage",
    "testLevel"
})
public class DeployOptions {

    // Every element except runTests is a primitive boolean, so an unset flag is false and is still
    // written as false. None can be left out.
    protected boolean allowMissingFiles;
    protected boolean autoUpdatePackage;
    // Field names double as element names under field access, so renaming one changes the XML.
    protected boolean checkOnly;
    protected boolean ignoreWarnings;
    protected boolean performRetrieve;
    protected boolean purgeOnDelete;
    protected boolean rollbackOnError;
    // runTests is the only optional element. Each name in the list becomes one runTests element,
    // placed between rollbackOnError and singlePackage as propOrder requires.
    protected List<String> runTests;
    protected boolean singlePackage;
    // Required in the schema and written as its string value. As an object reference, it is the
    // one field here that can still be null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TestLevel testLevel;

    /**
     * Gets the value of the allowMissingFiles property.
     * 
     */
    public boolean isAllowMissingFiles() {
        // Flag getters read the stored primitive and never return null. false means either an
        // explicit false or a flag that was never set.
        return allowMissingFiles;
    }

    /**
     * Sets the value of the allowMissingFiles property.
     * 
     */
    public void setAllowMissingFiles(boolean value) {
        // Setters touch only their own field, and combinations of flags are not checked here.
        this.allowMissingFiles = value;
    }

    /**
     * Gets the value of the autoUpdatePackage property.
     * 
     */
    public boolean isAutoUpdatePackage() {
        return autoUpdatePackage;
    }

    /**
     * Sets the value of the autoUpdatePackage property.
     * 
     */
    public void setAutoUpdatePackage(boolean value) {
        this.autoUpdatePackage = value;
    }

    /**
     * Gets the value of the checkOnly property.
     * 
     */
    public boolean isCheckOnly() {
        return checkOnly;
    }

    /**
     * Sets the value of the checkOnly property.
     * 
     */
    public void setCheckOnly(boolean value) {
        this.checkOnly = value;
    }

    /**
     * Gets the value of the ignoreWarnings property.
     * 
     */
    public boolean isIgnoreWarnings() {
        return ignoreWarnings;
    }

    /**
     * Sets the value of the ignoreWarnings property.
     * 
     */
    public void setIgnoreWarnings(boolean value) {
        this.ignoreWarnings = value;
    }

    /**
     * Gets the value of the performRetrieve property.
     * 
     */
    public boolean isPerformRetrieve() {
        return performRetrieve;
    }

    /**
     * Sets the value of the performRetrieve property.
     * 
     */
    public void setPerformRetrieve(boolean value) {
        this.performRetrieve = value;
    }

    /**
     * Gets the value of the purgeOnDelete property.
     * 
     */
    public boolean isPurgeOnDelete() {
        return purgeOnDelete;
    }

    /**
     * Sets the value of the purgeOnDelete property.
     * 
     */
    public void setPurgeOnDelete(boolean value) {
        this.purgeOnDelete = value;
    }

    /**
     * Gets the value of the rollbackOnError property.
     * 
     */
    public boolean isRollbackOnError() {
        return rollbackOnError;
    }

    /**
     * Sets the value of the rollbackOnError property.
     * 
     */
    public void setRollbackOnError(boolean value) {
        this.rollbackOnError = value;
    }

    /**
     * Gets the value of the runTests property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the runTests property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRunTests().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return
     *     The value of the runTests property.
     */
    public List<String> getRunTests() {
        // Lazily created, so callers never see null. An empty list sends no runTests elements.
        if (runTests == null) {
            runTests = new ArrayList<String>();
        }
        return this.runTests;
    }

    /**
     * Gets the value of the singlePackage property.
     * 
     */
    public boolean isSinglePackage() {
        return singlePackage;
    }

    /**
     * Sets the value of the singlePackage property.
     * 
     */
    public void setSinglePackage(boolean value) {
        this.singlePackage = value;
    }

    /**
     * Gets the value of the testLevel property.
     * 
     * @return
     *     possible object is
     *     {@link TestLevel }
     *     
     */
    public TestLevel getTestLevel() {
        return testLevel;
    }

    /**
     * Sets the value of the testLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link TestLevel }
     *     
     */
    public void setTestLevel(TestLevel value) {
        // Accepts null. Nothing here makes testLevel agree with the runTests list.
        this.testLevel = value;
    }

}
