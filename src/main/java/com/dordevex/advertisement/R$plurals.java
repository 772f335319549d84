/*
 * No fields are declared here, only an empty public constructor.
 */
package com.dordevex.advertisement;

public final class R$plurals {

  public R$plurals() {
  }
}
