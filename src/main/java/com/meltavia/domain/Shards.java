/*
 * The same three int counts as Shard, without Serializable and without accessors.
 */
package com.meltavia.domain;

public class Shards {
    private int total;
    private int successful;
    private int failed;
}
