/*
 * Empty class with no members; only its implicit public no-argument constructor exists.
 */
package io.nn.neun;

public class Placeholder {}
