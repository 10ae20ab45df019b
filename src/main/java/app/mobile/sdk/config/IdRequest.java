package app.mobile.sdk.config;

/**
 * Asks for the id of the campaign that moves points from an earlier loyalty program.
 */
public final class IdRequest {
}
