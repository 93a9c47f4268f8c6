/*
 * Empty final class: it cannot be subclassed and declares no fields or methods.
 */
package io.nn.neun;

public final class Utilities {}
