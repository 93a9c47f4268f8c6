package io.nn.neun;

/** The nullability that applies in a scope where no annotation says otherwise. */
public interface NullabilityDefault {
}
