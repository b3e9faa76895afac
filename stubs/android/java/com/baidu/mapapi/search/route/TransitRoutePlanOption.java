package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's TransitRoutePlanOption: the two ends of a transit route
 * search and the city it is in (kept; the stand-in search does not need it).
 */
public class TransitRoutePlanOption {

    PlanNode from;
    PlanNode to;
    String city;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
