package io.nn.neun;

/** An annotation that may carry a migration status. */
public interface MigrationAnnotation extends AnnotationDescriptor {
    boolean isMigrationStatus();
}
