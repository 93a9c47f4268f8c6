package io.nn.neun;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a type. */
@Target(ElementType.TYPE)
public @interface Marker2 {
}
