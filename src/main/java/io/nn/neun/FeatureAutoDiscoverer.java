/*
 * Registers AutoRegisteredFeature with a Jersey feature context during auto-discovery, unless it
 * is already registered or the static enabled flag is false.
 */
package io.nn.neun;

import javax.annotation.Priority;
import javax.ws.rs.core.FeatureContext;

import org.glassfish.jersey.internal.spi.AutoDiscoverable;

@Priority(1999)
public class FeatureAutoDiscoverer implements AutoDiscoverable {
  /**
   * Volatile, so a change made from another thread is seen by later configure calls.
   */
  public static volatile boolean enabled = true;

  @Override
  public void configure(FeatureContext context) {
    if (!context.getConfiguration().isRegistered(AutoRegisteredFeature.class) && enabled) {
      context.register(AutoRegisteredFeature.class);
    }
  }
}
