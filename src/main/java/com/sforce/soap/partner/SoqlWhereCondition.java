package com.sforce.soap.partner;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlSeeAlso;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * <p>
 * Java class for SoqlWhereCondition complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SoqlWhereCondition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SoqlWhereCondition")
@XmlSeeAlso({SoqlCondition.class, SoqlNotCondition.class,
        SoqlConditionGroup.class, SoqlSubQueryCondition.class})
public class SoqlWhereCondition {

}
