package en;

/**
 * The primary value of a data holder's pair; it carries no members of its own.
 */
public class PrimaryData {
}
