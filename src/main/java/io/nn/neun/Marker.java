/*
 * Empty interface carrying the TypeMarker annotation; implementers gain no methods.
 */
package io.nn.neun;

@TypeMarker
public interface Marker {}
