package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.AbstractSession;
import com.ellefen.phoenix6_00_1327.api.RequestPool;
import com.ellefen.phoenix6_00_1327.api.RestSession;

public class SessionRequestFactory extends RequestPool
{
    private SforceNativeAdapter session;
    
	/**
	 * Creates and opens a new web service session for the given REST session.
	 * 
	 * @param restSession the REST session to open the request for
	 * @return the opened web service session
	 */
	protected SfWebServiceSession createRequest(RestSession restSession)
	{
		SfWebServiceSession sfRequest = new SfWebServiceSession(restSession);
		sfRequest.openRequest(restSession);
		// set the static driver version from the last path segment of the endpoint
		String endpoint = sfRequest.endpointAddress;
		// Takes the text after the last '/'. An endpoint with no '/' gives the whole string, and a
		// trailing '/' gives an empty string.
		String version = endpoint.substring(endpoint.lastIndexOf('/')+1); 
		// The version is static, so the most recently created request sets it for all sessions.
		SForceDriver.setVersion(version);
		// The session may not be known yet. setSession registers it on requests that already
		// exist.
		if (session != null)
		{
			sfRequest.registerHandler(session);
		}
		return sfRequest;
	}

	@Override
	protected void closeRequest(RestSession restSession) {}

    void setSession(SforceNativeAdapter session)
	{
	    this.session = session;
	    // When a bootstrap request exists, only it is registered. Pooled entries are registered
	    // only when there is none. Each request is locked while its handler is added.
	    if (getBootstrapRequest() != null)
	    {
	        synchronized (getBootstrapRequest())
	        {
	            ((SfWebServiceSession)getBootstrapRequest()).registerHandler(session);	            
	        }
	    }
	    else
	    {
    	    for (RequestPool.PoolEntry poolEntry : getPooledEntries())
    	    {
        		synchronized (poolEntry.getRequest())
        		{
        			((SfWebServiceSession)poolEntry.getRequest()).registerHandler(session);
        		}
    	    }
	    }
	}

	@Override
    protected AbstractSession openRequest(RestSession restSession)
    {
        return createRequest(restSession);
    }

}
