package io.nn.neun;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Parameters in the annotated scope are non-null unless annotated otherwise. */
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface NonNullDefault {
}
