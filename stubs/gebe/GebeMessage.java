package gebe;

/**
 * Stand-in for the host toolbox's message type, which the font editor takes and ignores.
 */
public class GebeMessage {
}
