package io.nn.neun;

import java.time.ZoneId;
import java.util.Map;

/** A time-zone id, a region ("Europe/Paris") or a fixed offset ("+02:00", "Z"); hands on to java.time.ZoneId. */
public final class ZoneOffsetValue {
    // Short ids such as "EST" or "PST", mapped to the full ids that of(String, Map) accepts.
    public static final Map<String, String> SHORT_IDS = ZoneId.SHORT_IDS;

    final ZoneId zone;

    ZoneOffsetValue(ZoneId zone) {
        this.zone = zone;
    }

    public static ZoneOffsetValue of(String id, Map<String, String> aliases) {
        return new ZoneOffsetValue(ZoneId.of(id, aliases));
    }

    public String getId() {
        return zone.getId();
    }
}
