/*
 * Empty resource class for the integer type; it declares no members.
 */
package com.dordevex.tools;

public final class R$integer {
}
