package io.nn.neun;

/**
 * The kind of content a row or a category holds.
 */
public enum ContentType {
    CHANNEL, VOD, SHOW
}
