package io.nn.neun;

/** Something that carries annotations. */
public interface AnnotationOwner {
    Iterable<AnnotationDescriptor> getAnnotations();
}
