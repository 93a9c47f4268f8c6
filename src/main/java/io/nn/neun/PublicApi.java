package io.nn.neun;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks API that is public but may still change. */
@Retention(RetentionPolicy.CLASS)
public @interface PublicApi {
}
