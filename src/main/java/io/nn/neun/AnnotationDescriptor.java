package io.nn.neun;

/** One annotation on a declaration or type. */
public interface AnnotationDescriptor {
}
