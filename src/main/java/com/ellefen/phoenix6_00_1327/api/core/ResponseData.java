package com.ellefen.phoenix6_00_1327.api.core;

import org.apache.http.HttpEntity;

/**
 * This class represents the RESTFul data returned from the HTTP method
 *
 */
public class ResponseData
{
    /**
     * The entity and content are independent; setting one never changes the other.
     */
    private HttpEntity entity;
    private String     content;
    private boolean    complete;
    private String     url;
    private String     contentType;

    /**
     * Default constructor
     */
    public ResponseData()
    {
        // no-op
    }

    /**
     * Returns the HttpEntity of the response
     *
     * @return HttpEntity
     */
    public HttpEntity getEntity()
    {
        return this.entity;
    }

    /**
     * Sets the HttpEntity of the response
     * 
     * @param entity
     *            The HttpEntity from calling the HTTP method
     */
    public void setEntity(HttpEntity entity)
    {
        this.entity = entity;
    }

    /**
     * Returns the content of the response.
     * 
     * @return String
     */
    public String getContent()
    {
        return this.content;
    }

    /**
     * Sets the content of the response
     * 
     * @param content
     *            The contents of the RESTFul call
     */
    public void setContent(String content)
    {
        this.content = content;
    }

    /**
     * Returns the completion status of the contents.
     * 
     * @return boolean
     */
    public boolean isComplete()
    {
        return this.complete;
    }

    /**
     * Sets the status of the contents
     * 
     * @param complete
     *            The completion status of the contents
     */
    public void setComplete(boolean complete)
    {
        // Nothing here sets this flag from the content; callers own it.
        this.complete = complete;
    }

    /**
     * Returns the URL of the response
     * 
     * @return String
     */
    public String getUrl()
    {
        return this.url;
    }

    /**
     * Sets the URL of the response
     * 
     * @param url
     *            The URL
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Returns the type of data returned from the RESTFul call.
     * 
     * @return String
     */
    public String getContentType()
    {
        return this.contentType;
    }

    /**
     * Sets the type of data returned
     * 
     * @param contentType
     *            The type of data returned from the RESTFul call
     */
    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }
}
