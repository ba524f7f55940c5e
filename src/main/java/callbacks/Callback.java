package callbacks;

/** Marks the owner of a list whose rows the battery saver removes. */
public interface Callback {
}
