package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's SearchResult, the base of the route results: error tells
 * whether the search found something.
 */
public class SearchResult {

    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        AMBIGUOUS_ROURE_ADDR
    }
}
