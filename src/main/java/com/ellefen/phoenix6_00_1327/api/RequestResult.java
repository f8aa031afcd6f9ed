package com.ellefen.phoenix6_00_1327.api;

/**
 *  The interface for the result of a request.
 */
public interface RequestResult {

}
