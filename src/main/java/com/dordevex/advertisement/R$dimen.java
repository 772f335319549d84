/*
 * Holds no fields. Its only member is an empty public constructor.
 */
package com.dordevex.advertisement;

public final class R$dimen {

  public R$dimen() {
  }
}
