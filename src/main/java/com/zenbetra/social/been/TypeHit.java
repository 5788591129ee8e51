package com.zenbetra.social.been;

/**
 * What a user hit in the app; its name is sent as the hit type.
 */
public enum TypeHit {
    event_website_click
}
