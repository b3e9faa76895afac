/*
 * A serializable class with no fields or methods, so an instance carries no data.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Question implements Serializable {
}
