/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.norvovel.cavsmart.bean;

import java.io.Serializable;

public class TableShareInfoBean implements Serializable {
}
