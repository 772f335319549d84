/*
 * Contains no fields. It declares just an empty public constructor.
 */
package com.dordevex.advertisement;

public final class R$drawable {

  public R$drawable() {
  }
}
