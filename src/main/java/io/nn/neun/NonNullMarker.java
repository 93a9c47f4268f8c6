/*
 * Empty interface annotated with NonNullDefault and ParametersAreNonnullByDefault; declares no
 * members.
 */
package io.nn.neun;

import javax.annotation.ParametersAreNonnullByDefault;

@NonNullDefault
@ParametersAreNonnullByDefault
public interface NonNullMarker {
}
