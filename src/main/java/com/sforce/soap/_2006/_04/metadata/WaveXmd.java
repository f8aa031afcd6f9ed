/*
 * Holds one WaveXmd record as a JAXB-bound data object that extends Metadata and stores values
 * without any logic of its own. JAXB reads and writes the fields directly and emits them in
 * propOrder sequence, so the accessors serve only Java callers. Scalar strings have getter and
 * setter pairs. The lists of dates, dimensions, measures and organizations have only getters,
 * which create the list on first use, so callers fill them by adding to the returned list.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * With field access, each propOrder entry must match a field name exactly, or building the JAXB
 * context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WaveXmd", propOrder={"application", "dataset", "datasetConnector", "datasetFullyQualifiedName", "dates", "dimensions", "measures", "organizations", "origin", "type", "waveVisualization"})
public class WaveXmd extends Metadata
{

    protected String application;

    // Marked as required in the schema mapping, but setDataset still accepts null without any
    // check.
    @XmlElement(required=true)
    protected String dataset;

    protected String datasetConnector;

    protected String datasetFullyQualifiedName;
    protected List<WaveXmdDate> dates;
    protected List<WaveXmdDimension> dimensions;
    protected List<WaveXmdMeasure> measures;
    protected List<WaveXmdOrganization> organizations;
    protected String origin;
    protected String type;
    protected String waveVisualization;

    public String getApplication()
    {
        return application;
    }

    public void setApplication(String value)
    {
        application = value;
    }

    public String getDataset()
    {
        return dataset;
    }

    public void setDataset(String value)
    {
        dataset = value;
    }

    public String getDatasetConnector()
    {
        return datasetConnector;
    }

    public void setDatasetConnector(String value)
    {
        datasetConnector = value;
    }

    public String getDatasetFullyQualifiedName()
    {
        return datasetFullyQualifiedName;
    }

    public void setDatasetFullyQualifiedName(String value)
    {
        datasetFullyQualifiedName = value;
    }

    public List<WaveXmdDate> getDates()
    {
        // Creating the list lazily means a fresh object gives an empty list instead of null. Later
        // calls return the same instance, so edits to it change this object.
        if(dates == null)
            dates = new ArrayList();
        return dates;
    }

    public List<WaveXmdDimension> getDimensions()
    {
        if(dimensions == null)
            dimensions = new ArrayList();
        return dimensions;
    }

    public List<WaveXmdMeasure> getMeasures()
    {
        if(measures == null)
            measures = new ArrayList();
        return measures;
    }

    public List<WaveXmdOrganization> getOrganizations()
    {
        if(organizations == null)
            organizations = new ArrayList();
        return organizations;
    }

    public String getOrigin()
    {
        return origin;
    }

    public void setOrigin(String value)
    {
        origin = value;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String value)
    {
        type = value;
    }

    public String getWaveVisualization()
    {
        return waveVisualization;
    }

    public void setWaveVisualization(String value)
    {
        waveVisualization = value;
    }
}
