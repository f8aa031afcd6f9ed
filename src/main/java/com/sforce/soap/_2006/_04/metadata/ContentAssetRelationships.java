/*
 * Groups a content asset's links by what they attach to: insights applications, networks and
 * workspaces may each hold several ContentAssetLink entries, while organization holds at most one.
 * The three lists are created lazily by their getters and have no setters, so callers fill them
 * through the returned live lists.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAssetRelationships", propOrder = {
    "insightsApplication",
    "network",
    "organization",
    "workspace"
})
public class ContentAssetRelationships {

    protected List<ContentAssetLink> insightsApplication;
    protected List<ContentAssetLink> network;
    // A single value with a setter, unlike the lists; null leaves the organization element out.
    protected ContentAssetLink organization;
    protected List<ContentAssetLink> workspace;

    // Creates an empty list on first access, so callers get an empty list rather than null; JAXB
    // fills the field directly when reading XML.
    public List<ContentAssetLink> getInsightsApplication() {
        if (insightsApplication == null) {
            insightsApplication = new ArrayList<ContentAssetLink>();
        }
        return this.insightsApplication;
    }

    public List<ContentAssetLink> getNetwork() {
        if (network == null) {
            network = new ArrayList<ContentAssetLink>();
        }
        return this.network;
    }

    public ContentAssetLink getOrganization() {
        return organization;
    }

    public void setOrganization(ContentAssetLink value) {
        this.organization = value;
    }

    public List<ContentAssetLink> getWorkspace() {
        if (workspace == null) {
            workspace = new ArrayList<ContentAssetLink>();
        }
        return this.workspace;
    }

}
