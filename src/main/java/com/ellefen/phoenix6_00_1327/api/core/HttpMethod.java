package com.ellefen.phoenix6_00_1327.api.core;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;

import java.net.URI;

/**
 * Enumeration of values that are allowed for the HTTP verb/method in a REST call. The enumeration also provides methods for building the Apache Http Request objects for each method.
 */
public enum HttpMethod
{
    /**
     * GET and DELETE build no body; the entity passed to newRequestWithEntity is dropped.
     */
    GET
    {
        @Override public HttpRequestBase newRequest(URI address)
        {
            return new HttpGet(address);
        }

        // The String form is turned into a URI by the request constructor, which rejects malformed
        // addresses with an IllegalArgumentException.
        @Override public HttpRequestBase newRequestWithEntity(String address, HttpEntity entity)
        {
            return new HttpGet(address);
        }
    },
    PUT
    {
        @Override public HttpRequestBase newRequest(URI address)
        {
            return new HttpPut(address);
        }

        @Override public HttpRequestBase newRequestWithEntity(String address, HttpEntity entity)
        {
            HttpPut result = new HttpPut(address);
            // A null entity leaves the request without a body.
            if (entity != null)
            {
                result.setEntity(entity);
            }
            return result;
        }
    },
    POST
    {
        @Override public HttpRequestBase newRequest(URI address)
        {
            return new HttpPost(address);
        }

        @Override public HttpRequestBase newRequestWithEntity(String address, HttpEntity entity)
        {
            HttpPost result = new HttpPost(address);
            if (entity != null)
            {
                result.setEntity(entity);
            }
            return result;
        }
    },
    PATCH
    {
        @Override public HttpRequestBase newRequest(URI address)
        {
            return new HttpPatch(address);
        }

        @Override public HttpRequestBase newRequestWithEntity(String address, HttpEntity entity)
        {
            HttpPatch result = new HttpPatch(address);
            if (entity != null)
            {
                result.setEntity(entity);
            }
            return result;
        }
    },
    DELETE
    {
        @Override public HttpRequestBase newRequest(URI address)
        {
            return new HttpDelete(address);
        }

        @Override public HttpRequestBase newRequestWithEntity(String address, HttpEntity entity)
        {
            return new HttpDelete(address);
        }
    };

    /**
     * Constructs a request object without an entity.
     * 
     * @param address destination for the request
     * @return the newly constructed request base object
     */
    public abstract HttpRequestBase newRequest(URI address);

    /**
     * Constructs a full request object, filled in with the entity where the method supports one
     * 
     * @param address destination for the request
     * @param entity HTTP body entity for the request
     * @return the newly constructed request base object
     */
    public abstract HttpRequestBase newRequestWithEntity(String address, HttpEntity entity);

    /**
     * Only the text before the first space counts, matched without regard to case: "post /items"
     * gives POST and "IDENTITY x" gives GET. Input without a space, null input or an unknown verb
     * gives null.
     */
    public static final HttpMethod parse(String s)
    {
        int p;
        HttpMethod foundMethod = null;
        if (s != null && (p = s.indexOf(' ')) != -1)
        {
            s = s.substring(0, p).toUpperCase();
            for (HttpMethod e : HttpMethod.values())
            {
                if (e.name().equals(s))
                {
                    foundMethod = e;
                    break;
                }
            }
            if (foundMethod == null)
            {
                // an IDENTITY prefix is treated as a GET request
                if (s.equals("IDENTITY"))
                {
                    foundMethod = HttpMethod.GET;
                }
            }
        }
        return foundMethod;
    }
}
