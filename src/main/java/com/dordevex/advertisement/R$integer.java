/*
 * Declares no fields at all, only an empty public constructor.
 */
package com.dordevex.advertisement;

public final class R$integer {

  public R$integer() {
  }
}
