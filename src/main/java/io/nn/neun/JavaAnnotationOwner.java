package io.nn.neun;

/** A Java element that carries annotations and may have an annotation value. */
public interface JavaAnnotationOwner extends AnnotationOwner {
    Object getAnnotationValue();
}
