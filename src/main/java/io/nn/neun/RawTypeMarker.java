package io.nn.neun;

/** Marks a raw type. */
public interface RawTypeMarker {
}
