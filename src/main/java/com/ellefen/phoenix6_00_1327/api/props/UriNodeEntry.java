package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.externals.com.fasterxml.jackson_2_6_6.databind.JsonNode;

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
        return (uri == null ? "" : uri) + '\uffff' + node.toString();
    }
}
