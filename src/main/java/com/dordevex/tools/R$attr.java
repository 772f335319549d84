/*
 * Empty resource class for the attr type; it declares no members.
 */
package com.dordevex.tools;

public final class R$attr {
}
