package io.nn.neun;

import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;

/** The feature FeatureAutoDiscoverer registers in every configuration it is discovered in. */
public class AutoRegisteredFeature implements Feature {
    @Override
    public boolean configure(FeatureContext context) {
        return true;
    }
}
