/*
 * A serializable holder of three int counts, total, successful and failed, each 0 by default.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Shard implements Serializable {
    private int total;
    private int successful;
    private int failed;
}
