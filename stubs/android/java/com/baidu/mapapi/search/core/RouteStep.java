package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's RouteStep, the base of the driving, walking and transit
 * steps: where the step begins ("entrace", spelt as the app calls it) and what to do there.
 */
public class RouteStep {

    private final RouteNode entrance;
    private final String instructions;

    protected RouteStep(RouteNode entrance, String instructions) {
        this.entrance = entrance;
        this.instructions = instructions;
    }

    public RouteNode getEntrace() {
        return entrance;
    }

    public String getInstructions() {
        return instructions;
    }
}
