package io.nn.neun;

/** The declaration behind a type, with the nullability its annotations give it. */
public interface TypeDescriptor {
    NullabilityQualifier getNullability();
}
