package io.nn.neun;

/** Thrown when an effect can't be set up or applied. */
public class EffectException extends Exception {
}
