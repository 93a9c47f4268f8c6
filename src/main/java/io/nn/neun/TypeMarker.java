package io.nn.neun;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type. It is both an annotation (on Marker) and, as every annotation type is an interface,
 * the parameter type of SignatureParts.isParameterType.
 */
@Target(ElementType.TYPE)
public @interface TypeMarker {
}
