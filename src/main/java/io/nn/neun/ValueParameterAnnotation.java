package io.nn.neun;

/** An annotation on a value parameter, which may declare a default value. */
public interface ValueParameterAnnotation extends AnnotationDescriptor {
    boolean isDefaultValue();
}
