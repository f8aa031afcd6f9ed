package com.ellefen.phoenix6_00_1327.api.io;

/**
 * Category of statement.
 */
public enum StatementCategory {

    /**
     * Data query statement
     */
    DQL, 

    /**
     * Data modification statement
     */
    DML, 

    /**
     * Data definition statement
     */
    DDL


}
