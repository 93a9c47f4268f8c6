package io.nn.neun;

/** A type in the type system. */
public interface KotlinType {
}
