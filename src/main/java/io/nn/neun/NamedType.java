/*
 * Reflection type whose getTypeName is declared never to return null.
 */
package io.nn.neun;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

@Marker2
public interface NamedType extends Type {
  @NotNull
  @Override
  String getTypeName();
}
