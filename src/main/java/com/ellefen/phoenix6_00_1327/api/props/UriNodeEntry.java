package com.ellefen.phoenix6_00_1327.api.props;

import com.fasterxml.jackson.databind.JsonNode;

class UriNodeEntry
{
    String uri;
    JsonNode node;


    UriNodeEntry(String uri, JsonNode node)
    {
        this.uri = uri;
        this.node = node;
    }


    @Override
    public String toString()
    {
        // node must be non-null here.
        return (uri == null ? "" : uri) + '\uffff' + node.toString();
    }
}
