/*
 * A class with no fields or methods, so an instance carries no data.
 */
package com.meltavia.domain;

public class WebServiceItem {
}
