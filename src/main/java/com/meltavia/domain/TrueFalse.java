/*
 * A class with no fields or methods, so an instance holds no value.
 */
package com.meltavia.domain;

public class TrueFalse {
}
