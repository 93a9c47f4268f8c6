package io.nn.neun;

/** The constructor of a raw (type-argument-less) Java type. */
public interface RawTypeConstructor {
}
