/*
 * No fields are declared here, only an empty public constructor.
 */
package com.dordevex.advertisement;

public final class R$bool {

  public R$bool() {
  }
}
