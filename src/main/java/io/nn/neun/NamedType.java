package io.nn.neun;

import java.lang.reflect.Type;

@Marker2
public interface NamedType extends Type {
  @Unstable
  @Override
  String getTypeName();
}
