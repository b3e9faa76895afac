/*
 * Each search builds its made-up route at once and posts only the delivery to the listener. The
 * SDK's search methods return a boolean telling whether the request was sent, but these return
 * nothing.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch. There is no route service: every search
 * answers, on the main thread, with one route line from the start node to the end node in two
 * steps, the first beginning at the start and the second at the point halfway between them.
 */
public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        RouteNode start = new RouteNode(option.from.location);
        RouteNode end = new RouteNode(option.to.location);
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
        RouteNode middle = halfway(start, end);
        steps.add(new DrivingRouteLine.DrivingStep(start, "从起点驾车前往途经点"));
        steps.add(new DrivingRouteLine.DrivingStep(middle, "从途经点驾车前往终点"));
        final DrivingRouteResult result = new DrivingRouteResult(
                Collections.singletonList(new DrivingRouteLine(start, end, steps)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public void transitSearch(TransitRoutePlanOption option) {
        RouteNode start = new RouteNode(option.from.location);
        RouteNode end = new RouteNode(option.to.location);
        List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
        RouteNode middle = halfway(start, end);
        steps.add(new TransitRouteLine.TransitStep(start, "从起点乘车前往途经点"));
        steps.add(new TransitRouteLine.TransitStep(middle, "从途经点乘车前往终点"));
        final TransitRouteResult result = new TransitRouteResult(
                Collections.singletonList(new TransitRouteLine(start, end, steps)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        RouteNode start = new RouteNode(option.from.location);
        RouteNode end = new RouteNode(option.to.location);
        List<WalkingRouteLine.WalkingStep> steps = new ArrayList<WalkingRouteLine.WalkingStep>();
        RouteNode middle = halfway(start, end);
        steps.add(new WalkingRouteLine.WalkingStep(start, "从起点步行前往途经点"));
        steps.add(new WalkingRouteLine.WalkingStep(middle, "从途经点步行前往终点"));
        final WalkingRouteResult result = new WalkingRouteResult(
                Collections.singletonList(new WalkingRouteLine(start, end, steps)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    private static RouteNode halfway(RouteNode start, RouteNode end) {
        return new RouteNode(new LatLng((start.getLocation().latitude + end.getLocation().latitude) / 2,
                (start.getLocation().longitude + end.getLocation().longitude) / 2));
    }

    /** An answer still on its way is dropped. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
