/*
 * The two nullabilities that a type descriptor reports: nullable or not null.
 */
package io.nn.neun;

public enum NullabilityQualifier {
    NULLABLE,
    NOT_NULL
}
