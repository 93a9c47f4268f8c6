package io.nn.neun;

/** Answers questions about annotations during type enhancement. */
public interface TypeEnhancementContext {
    boolean isRawType(AnnotationDescriptor annotation);
}
